/*
 * Bridges a JavaScript call from a WebView page into a native share flow. If the user is logged
 * in, it fetches an index record from the server and then shows a share dialog with three buttons,
 * each sharing that record to a different platform. If not, it opens the login screen. The Context
 * given at construction is cast to Activity when the dialog is built, so it must be an Activity.
 */
package com.valtalia.weearn.jsinter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valtalia.weearn.activity.LoginActivity;
import com.valtalia.weearn.bean.user.DiscipleIndex;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.KumaDialogFactory;
import com.valtalia.weearn.utils.ShareUtils;
import com.valtalia.weearn.utils.UserUtils;

public class JSDrawInterface {
    private Context mContext;

    public JSDrawInterface(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void share() {
        if (UserUtils.isLogin()) {
            // The request goes through the project's login-aware transformer and is subscribed by
            // a ProgressObserver on the same context. The dialog is built only in onNext, so a
            // request that errors out shows no dialog.
            KumaHttp.getService().discipleIndex().compose(RxCompos.<DiscipleIndex>getBELoginCompos())
                    .subscribe(new ProgressObserver<DiscipleIndex>(mContext) {
                        @Override
                        public void onNext(final DiscipleIndex discipleIndex) {
                            // discipleIndex is final so the three click listeners can capture it.
                            // The listeners are passed in the order Wechat friends, Wechat
                            // moments, QQ, and differ only in the platform name given to
                            // shareForAddFriends.
                            KumaDialogFactory.buildShareDialog(((Activity) mContext),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ShareUtils.shareForAddFriends(mContext,discipleIndex, Wechat.NAME);

                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ShareUtils.shareForAddFriends(mContext,discipleIndex, WechatMoments.NAME);

                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ShareUtils.shareForAddFriends(mContext,discipleIndex, QQ.NAME);
                                        }
                                    }).show();
                        }
                    });
        } else {
            // When logged out nothing is fetched; the user is sent to login and has to trigger
            // share again afterwards.
            LoginActivity.open(mContext);
        }
    }
}
