/*
 * JavaScript bridge for an activity web page. share fetches share data through the app's HTTP
 * service behind the progress dialog, then shows a share dialog built from it. goInvite opens the
 * invite screen.
 */
package com.valtalia.weearn.jsinter;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valtalia.weearn.activity.InviteActivity;
import com.valtalia.weearn.bean.activity.ActivityShare;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.KumaDialogFactory;

/**
 * 加载Activity的Js接口
 **/
public class JSActivityInterface {

    private Context mContext;

    public JSActivityInterface(Context context) {
        mContext = context;
    }

    /**
     * 分享活动
     */
    @JavascriptInterface
    public void share() {
        // The request is composed with RxCompos.getBELoginCompos before subscribing, and
        // ProgressObserver shows the dialog while it runs.
        KumaHttp.getService()
                .activityShare()
                .compose(RxCompos.getBELoginCompos())
                .subscribe(new ProgressObserver<ActivityShare>(mContext) {
                    @Override
                    public void onNext(ActivityShare activityShare) {
                        // The cast requires the constructor's Context to be an Activity, or it
                        // throws ClassCastException.
                        KumaDialogFactory.buildActivityShareDialog((Activity) mContext, activityShare).show();
                    }
                });
    }

    /**
     * 邀请好友
     */
    @JavascriptInterface
    public void goInvite() {
        InviteActivity.open(mContext);
    }
}
