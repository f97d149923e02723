/*
 * Lets WebView script share a video page to WeChat, either to the timeline or to a single chat.
 * Both exposed methods take the same path: check login, request share data for the given relation
 * id, load the share image as a Bitmap with Glide, copy it, and try the first share helper. When
 * that helper returns false, they fall back to a second helper that reports the outcome as toasts.
 * The two methods differ only in the scene value (1 or 0) and the fallback they call. The Context
 * is cast to Activity, so it must be one.
 */
package com.valtalia.weearn.jsinter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtalia.share.interfaces.GetResultListener;
import com.valtalia.weearn.activity.LoginActivity;
import com.valtalia.weearn.bean.video.VideoShare;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.UserUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class JSVideoInterface {
    /**
     * Used for the request's progress UI, Glide loading, the Activity cast and the toasts.
     */
    private Context mContext;

    public JSVideoInterface(Context context) {
        mContext = context;
    }

    /**
     * Called from page script with a numeric id. The id is sent to the server as a decimal string,
     * e.g. 42 becomes "42".
     */
    @JavascriptInterface
    public void shareTimeLine(long relationId) {
        // Logged before the login check, so the call shows in the log even when the user is logged
        // out.
        KumaLog.kuma("relationId:" + relationId);
        if (UserUtils.isLogin()) {
            KumaHttp.getService().videoShare(relationId + "")
                    .compose(RxCompos.<VideoShare>getBELoginCompos())
                    .subscribe(new ProgressObserver<VideoShare>(mContext) {
                        @Override
                        public void onNext(final VideoShare videoShare) {
                            // Glide loads the image URL from the response as a Bitmap. This target
                            // only handles a successful load, so a failed load leads to no share
                            // at all.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(videoShare.getImage())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Shares a mutable ARGB_8888 copy instead of Glide's
                                            // own bitmap, so the copy can be recycled below
                                            // without recycling the Bitmap that Glide owns.
                                            Bitmap bitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                                            // Scene value 1 is passed here and 0 in shareFriend.
                                            // The fallback runs only when this helper returns
                                            // false, and its own result listener does nothing.
                                            if (!com.valtalia.share.utils.ShareUtils.shareWXReady(new WeakReference<Activity>((Activity) mContext),
                                                    videoShare.getTitle(), videoShare.getDesc(),
                                                    videoShare.getUrl(), 1, bitmap, new GetResultListener() {
                                                        @Override
                                                        public void onSuccess(Object o) {

                                                        }

                                                        @Override
                                                        public void onError() {

                                                        }
                                                    })) {
                                                // The fallback takes the image URL, not the bitmap,
                                                // and shows a toast on completion, error or cancel.
                                                com.valtalia.weearn.utils.ShareUtils.shareToMomentWebPage(videoShare.getTitle(),
                                                        videoShare.getDesc(), videoShare.getImage(), videoShare.getUrl(), new PlatformActionListener() {
                                                    @Override
                                                    public void onComplete(Platform platform, int i,
                                                                           HashMap<String, Object> hashMap) {
                                                        KumaToast.show(mContext, "分享成功");
                                                    }

                                                    @Override
                                                    public void onError(Platform platform, int i,
                                                                        Throwable throwable) {
                                                        KumaToast.show(mContext, "分享失败");
                                                    }

                                                    @Override
                                                    public void onCancel(Platform platform, int i) {
                                                        KumaToast.show(mContext, "取消分享");
                                                    }
                                                });
                                            }
                                            // The copy is recycled as soon as the share calls
                                            // return, on both paths. The null check covers
                                            // Bitmap.copy returning null.
                                            if (null != bitmap && !bitmap.isRecycled())
                                                bitmap.recycle();
                                        }
                                    });
                        }
                    });
        } else {
            // Logged out: no request is made and the login screen opens instead.
            LoginActivity.open(mContext);
        }
    }

    /**
     * Same flow as shareTimeLine, differing only in scene value 0 and the chat fallback helper.
     */
    @JavascriptInterface
    public void shareFriend(long relationId) {
        KumaLog.kuma("relationId:" + relationId);
        if (UserUtils.isLogin()) {
            KumaHttp.getService().videoShare(relationId + "")
                    .compose(RxCompos.<VideoShare>getBELoginCompos())
                    .subscribe(new ProgressObserver<VideoShare>(mContext) {
                        @Override
                        public void onNext(final VideoShare videoShare) {
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(videoShare.getImage())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            Bitmap bitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                                            // Scene 0 here versus 1 in shareTimeLine. As there,
                                            // only a false result triggers the fallback.
                                            if (!com.valtalia.share.utils.ShareUtils.shareWXReady(new WeakReference<Activity>((Activity) mContext),
                                                    videoShare.getTitle(), videoShare.getDesc(),
                                                    videoShare.getUrl(), 0, bitmap, new GetResultListener() {
                                                        @Override
                                                        public void onSuccess(Object o) {

                                                        }

                                                        @Override
                                                        public void onError() {

                                                        }
                                                    })) {
                                                // Chat fallback, again given the image URL rather
                                                // than the bitmap, with the same three toasts.
                                                com.valtalia.weearn.utils.ShareUtils.shareToWechatWebPage(videoShare.getTitle(),
                                                        videoShare.getDesc(), videoShare.getImage(), videoShare.getUrl(), new PlatformActionListener() {
                                                    @Override
                                                    public void onComplete(Platform platform, int i,
                                                                           HashMap<String, Object> hashMap) {
                                                        KumaToast.show(mContext, "分享成功");
                                                    }

                                                    @Override
                                                    public void onError(Platform platform, int i,
                                                                        Throwable throwable) {
                                                        KumaToast.show(mContext, "分享失败");
                                                    }

                                                    @Override
                                                    public void onCancel(Platform platform, int i) {
                                                        KumaToast.show(mContext, "取消分享");
                                                    }
                                                });
                                            }
                                            // Recycles the copy once both share attempts have
                                            // returned.
                                            if (null != bitmap && !bitmap.isRecycled())
                                                bitmap.recycle();
                                        }
                                    });
                        }
                    });
        } else {
            // Logged out: the user is sent to login without a request.
            LoginActivity.open(mContext);
        }
    }
}
