/*
 * JavaScript bridge for article pages that shares to WeChat friends or Moments. Each method first
 * logs the relation id and checks UserUtils.isLogin, opening the login screen when logged out. The
 * web-page shares fetch ArticleShare data for the id, load its image as a Bitmap with Glide, and
 * try ShareUtils.shareWXReady with a copy. When that returns false they fall back to the app's
 * ShareSDK-based ShareUtils. A ShareSDK success reports the matching task through taskFinishTask
 * with no progress dialog. The mini-program shares skip the Glide step, and shareMiniToWechat also
 * skips the fetch.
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
import com.valtalia.share.utils.ShareUtils;
import com.valtalia.weearn.activity.LoginActivity;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.article.ArticleShare;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.UserUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 加载Article的Js接口
 **/
public class JSArticleInterface {

    /**
     * Used for Glide, toasts, observers and the Activity casts, so it must be an Activity.
     */
    private Context mContext;

    public JSArticleInterface(Context context) {
        mContext = context;
    }

    /**
     * 分享到微信朋友圈
     *
     * @param relationId 文章关联id
     */
    @JavascriptInterface
    public void shareTimeLine(long relationId) {
        // Logged before the login check, so it is recorded even for logged-out callers.
        KumaLog.kuma("relationId:" + relationId);

        // When logged out nothing is fetched. LoginActivity opens instead, and the share is not
        // resumed afterwards.
        if (UserUtils.isLogin()) {
            // The long id is sent as a decimal string, for example 123 becomes "123". The progress
            // dialog stays up until the request completes or fails.
            KumaHttp.getService().articleShare(relationId + "").compose(RxCompos.getBELoginCompos()).subscribe(new ProgressObserver<ArticleShare>(mContext) {
                @Override
                public void onNext(final ArticleShare articleShare) {
                    // The image loads asynchronously, so the share happens later in
                    // onResourceReady. Only that callback is overridden, so if the image fails to
                    // load no share is attempted and nothing is reported.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(articleShare.getImage())
                            .into(new SimpleTarget<Bitmap>() {
                                // Copies Glide's bitmap into a mutable ARGB_8888 bitmap owned by
                                // this method. The copy is handed to shareWXReady and recycled
                                // here, while Glide's resource is left untouched.
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                    // 复制Bitmap
                                    Bitmap bitmap = resource.copy(Bitmap.Config.ARGB_8888, true);

                                    // 1: 朋友圈
                                    boolean sent = ShareUtils.shareWXReady(new WeakReference<>((Activity) mContext), articleShare.getTitle(), articleShare.getDesc(), articleShare.getUrl(), 1, bitmap, new GetResultListener() {
                                        // Both listener callbacks are empty, so a share sent this
                                        // way gives no toast and no task report. Only the ShareSDK
                                        // fallback reports the task.
                                        @Override
                                        public void onSuccess(Object obj) {

                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });

                                    // The fallback runs only when shareWXReady returns false, and
                                    // it shares by the image URL, not the bitmap.
                                    if (!sent) {
                                        // Arguments are title, desc, image URL and page URL, in
                                        // that order.
                                        com.valtalia.weearn.utils.ShareUtils.shareToMomentWebPage(articleShare.getTitle(), articleShare.getDesc(), articleShare.getImage(), articleShare.getUrl(), new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                KumaToast.show(mContext, "分享成功");

                                                // Reported with the Moments task name, whereas
                                                // shareFriend reports SHAREARTICLE. false hides the
                                                // progress dialog and onNext ignores the reply, so
                                                // only BaseObserver's error toasts can appear.
                                                KumaHttp.getService().taskFinishTask("SHAREARTICLECIRCLE")
                                                        .compose(RxCompos.getBEAllLoginCompos())
                                                        .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext, false) {
                                                            @Override
                                                            public void onNext(BaseEntity<Long> longBaseBean) {
                                                            }
                                                        });
                                            }

                                            // Failure and cancel only toast, and no task is
                                            // reported.
                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                KumaToast.show(mContext, "分享失败");
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                KumaToast.show(mContext, "取消分享");
                                            }
                                        });
                                    }

                                    // Frees the copy once the share calls return. The checks skip
                                    // a copy that is null or already recycled.
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                }
                            });
                }
            });
        } else {
            // Login opens with the same Context, and JavaScript has to call this method again
            // after logging in.
            LoginActivity.open(mContext);
        }
    }

    /**
     * 分享到微信好友
     *
     * @param relationId 文章关联id
     */
    @JavascriptInterface
    public void shareFriend(long relationId) {
        KumaLog.kuma("relationId:" + relationId);

        // Same flow as shareTimeLine, except shareWXReady gets target 0 and the fallback shares to
        // WeChat friends.
        if (UserUtils.isLogin()) {
            // Same request, id conversion and progress dialog as in shareTimeLine.
            KumaHttp.getService().articleShare(relationId + "").compose(RxCompos.getBELoginCompos()).subscribe(new ProgressObserver<ArticleShare>(mContext) {
                @Override
                public void onNext(final ArticleShare articleShare) {
                    // Same Glide load, so no share happens unless the image loads.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(articleShare.getImage())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                    // 复制Bitmap
                                    Bitmap bitmap = resource.copy(Bitmap.Config.ARGB_8888, true);

                                    // 0: 好友会话
                                    boolean sent = ShareUtils.shareWXReady(new WeakReference<>((Activity) mContext), articleShare.getTitle(), articleShare.getDesc(), articleShare.getUrl(), 0, bitmap, new GetResultListener() {
                                        // These callbacks are also empty, so a share sent through
                                        // shareWXReady reports no task.
                                        @Override
                                        public void onSuccess(Object obj) {

                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });

                                    if (!sent) {
                                        // The fallback uses shareToWechatWebPage and reports
                                        // SHAREARTICLE on success.
                                        com.valtalia.weearn.utils.ShareUtils.shareToWechatWebPage(articleShare.getTitle(), articleShare.getDesc(), articleShare.getImage(), articleShare.getUrl(), new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                KumaToast.show(mContext, "分享成功");

                                                KumaHttp.getService().taskFinishTask("SHAREARTICLE")
                                                        .compose(RxCompos.getBEAllLoginCompos())
                                                        .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext, false) {
                                                            @Override
                                                            public void onNext(BaseEntity<Long> longBaseBean) {
                                                            }
                                                        });
                                            }

                                            // Failure and cancel toast only, with no task report.
                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                KumaToast.show(mContext, "分享失败");
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                KumaToast.show(mContext, "取消分享");
                                            }
                                        });
                                    }

                                    // As in shareTimeLine, the copy is freed after the share calls
                                    // return.
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                }
                            });
                }
            });
        } else {
            LoginActivity.open(mContext);
        }
    }

    /**
     * 分享到微信好友小程序
     *
     * @param relationId 文章关联id
     */
    @JavascriptInterface
    public void shareMiniToWechat(long relationId, String userName, String path, String title, String desc, String image, String url) {
        KumaLog.kuma("relationId:" + relationId);

        // Unlike the other shares nothing is fetched. Every share field comes from the JavaScript
        // arguments, and relationId only appears in the log line.
        if (UserUtils.isLogin()) {
            // Passes title, userName, path, url, desc and image in that order. A success reports
            // the SHAREARTICLE task, like a friend web-page share.
            com.valtalia.weearn.utils.ShareUtils.shareToWechatMini(title, userName, path, url, desc, image, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    KumaToast.show(mContext, "分享成功");

                    // Runs after the success toast, with the progress dialog off.
                    KumaHttp.getService().taskFinishTask("SHAREARTICLE")
                            .compose(RxCompos.getBEAllLoginCompos())
                            .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext, false) {
                                @Override
                                public void onNext(BaseEntity<Long> longBaseBean) {
                                }
                            });
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    KumaToast.show(mContext, "分享失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    KumaToast.show(mContext, "取消分享");
                }
            });
        } else {
            LoginActivity.open(mContext);
        }
    }

    /**
     * 分享小程序图片到微信朋友圈
     *
     * @param relationId 文章关联id
     */
    @JavascriptInterface
    public void shareMiniToMoment(long relationId, String url) {
        KumaLog.kuma("relationId:" + relationId);
        // Fetches ArticleShare for the id, then shares its title and mpImage as an image to
        // Moments, with no Glide load and no shareWXReady attempt.
        if (UserUtils.isLogin()) {
            // The progress dialog shows until the fetch ends. If the fetch fails, only
            // BaseObserver's error handling runs and nothing is shared.
            KumaHttp.getService().articleShare(relationId + "").compose(RxCompos.getBELoginCompos()).subscribe(new ProgressObserver<ArticleShare>(mContext) {
                @Override
                public void onNext(ArticleShare articleShare) {
                    com.valtalia.weearn.utils.ShareUtils.shareToMomentImage(articleShare.getTitle(), articleShare.getMpImage(), new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            KumaToast.show(mContext, "分享成功");

                            // Success reports SHAREARTICLECIRCLE, the same task as a Moments
                            // web-page share.
                            KumaHttp.getService().taskFinishTask("SHAREARTICLECIRCLE")
                                    .compose(RxCompos.getBEAllLoginCompos())
                                    .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext, false) {
                                        @Override
                                        public void onNext(BaseEntity<Long> longBaseBean) {
                                        }
                                    });
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            KumaToast.show(mContext, "分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            KumaToast.show(mContext, "取消分享");
                        }
                    });
                }
            });
        } else {
            LoginActivity.open(mContext);
        }
    }
}
