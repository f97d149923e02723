/*
 * Wraps ShareSDK calls for WeChat chat, WeChat Moments and QQ sharing and for third-party login,
 * and builds share images from downloaded QR codes. Each basic share method fills a
 * Platform.ShareParams, fetches the platform by name, attaches the caller's listener and then
 * calls share. The composing methods download a QR image through KumaHttp and decode it. They draw
 * it into an offscreen layout or onto a background drawable, then route the bitmap to one of the
 * basic methods by comparing the platform name. The public shareHongBao entry points first request
 * income data, then hand amounts and the QR URL to the private shareHongBao along with a listener
 * that makes a follow-up request on completion. QQ image shares go through one ACache file under
 * the key SHARE_QQ, so each QQ share overwrites the previous cached image.
 */
package com.valtalia.weearn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valtalia.weearn.R;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.lucky.LuckyShareIncome;
import com.valtalia.weearn.bean.user.DiscipleIndex;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

/**
 * 分享、登录 工具类 <br>
 */
public class ShareUtils {

    /**
     * 分享网页/视频类型消息
     *
     * @param title  标题
     * @param desc   描述
     * @param image  缩略图链接
     * @param url    网页或视频的链接地址
     */
    public static void shareToWechatWebPage(String title, String desc, String image, String url, PlatformActionListener platformActionListener) {
        // Uses the thumbnail as a URL; the overload further down takes the same arguments but
        // passes the thumbnail as in-memory bitmap data instead.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(desc);
        sp.setImageUrl(image);
        sp.setUrl(url);
        // SHARE_WEBPAGE sends a link card assembled from title, text, image and url rather than a
        // bare image.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The listener is attached before share() so that this call's completion, error or cancel
        // callbacks reach it.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // 设置分享事件回调
        wechat.setPlatformActionListener(platformActionListener);
        // 执行分享
        wechat.share(sp);
    }

    /**
     * 分享小程序
     */
    public static void shareToWechatMini(String title, String username, String path, String url, String desc, String image, PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        // The WeChat user name and path select the mini program and the page inside it; url, text
        // and image are set alongside them.
        sp.setWxUserName(username);
        sp.setWxPath(path);
        sp.setUrl(url);
        sp.setText(desc);
        sp.setImageUrl(image);
        sp.setShareType(Platform.SHARE_WXMINIPROGRAM);  //赋值为此字段，表示为微信小程序的分享
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // 设置分享事件回调
        wechat.setPlatformActionListener(platformActionListener);
        // 执行分享
        wechat.share(sp);
    }

    /**
     * 分享网页/视频类型消息
     *
     * @param title  标题
     * @param desc   描述
     * @param bitmap 缩略图数据
     * @param url    网页或视频的链接地址
     */
    public static void shareToWechatWebPage(String title, String desc, Bitmap bitmap, String url, PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(desc);
        // The only difference from the URL overload: the thumbnail bitmap is handed over directly
        // via setImageData.
        sp.setImageData(bitmap);
        sp.setUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // 设置分享事件回调
        wechat.setPlatformActionListener(platformActionListener);
        // 执行分享
        wechat.share(sp);
    }

    /**
     * 分享网页/视频类型消息
     *
     * @param title   标题
     * @param desc    描述
     * @param bitmap  缩略图数据
     * @param titleUrl 网页或视频的链接地址
     */
    public static void shareToQQWebPage(Context context, String title, String desc, Bitmap bitmap, String titleUrl, PlatformActionListener platformActionListener) {
        // QQ needs the image as a file path, so the bitmap is written to the cache first and the
        // path of that same entry is read back.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(desc);
        // 图片先存入缓存，再以文件路径分享
        ACache.get(context).put("SHARE_QQ", bitmap);
        // The path is taken from the key just written, so put must run before file; a second QQ
        // share replaces this file before or during the first one's use of it.
        sp.setImagePath(ACache.get(context).file("SHARE_QQ").getPath());
        // QQ carries the link in setTitleUrl, where the WeChat methods use setUrl; no share type
        // is set here.
        sp.setTitleUrl(titleUrl);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // 设置分享事件回调
        qq.setPlatformActionListener(platformActionListener);
        // 执行分享
        qq.share(sp);
    }

    /**
     * 分享网页/视频类型消息
     *
     * @param title  标题
     * @param desc   描述
     * @param image  缩略图链接
     * @param url    网页或视频的链接地址
     */
    public static void shareToMomentWebPage(String title, String desc, String image, String url, PlatformActionListener platformActionListener) {
        // Same parameters as the URL-thumbnail shareToWechatWebPage, but sent to WeChat Moments
        // instead of a chat.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(desc);
        sp.setImageUrl(image);
        sp.setUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform moment = ShareSDK.getPlatform(WechatMoments.NAME);
        moment.setPlatformActionListener(platformActionListener);
        moment.share(sp);
    }

    /**
     * 分享小程序
     */
    public static void shareToMomentMini(String title, String desc, String image, String url, PlatformActionListener platformActionListener) {
        // Unlike shareToWechatMini, no WeChat user name or path is set here, only title, url, text
        // and image with the mini-program share type.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setUrl(url);
        sp.setText(desc);
        sp.setImageUrl(image);
        sp.setShareType(Platform.SHARE_WXMINIPROGRAM);  //赋值为此字段，表示为微信小程序的分享
        Platform wxMoment = ShareSDK.getPlatform(WechatMoments.NAME);
        // 设置分享事件回调
        wxMoment.setPlatformActionListener(platformActionListener);
        // 执行分享
        wxMoment.share(sp);
    }

    /**
     * 纯图片分享方法
     */
    public static void shareToWechatImage(String url, PlatformActionListener platformActionListener) {
        // Only the image URL and SHARE_IMAGE are set, so the picture is sent with no title, text
        // or link.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageUrl(url);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(platformActionListener);
        wechat.share(sp);
    }

    /**
     * 纯图片分享方法
     */
    public static void shareToWechatImage(Bitmap bitmap, PlatformActionListener platformActionListener) {
        // Bitmap overload; shareActivityResult and the private shareHongBao call it with images
        // rendered offscreen.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageData(bitmap);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(platformActionListener);
        wechat.share(sp);
    }

    /**
     * 纯图片分享到朋友圈
     */
    public static void shareToMomentImage(String desc, Bitmap bitmap, PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Text travels with the image; the callers in this class pass an empty string, so their
        // Moments posts carry only the picture.
        sp.setText(desc);
        sp.setImageData(bitmap);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform moment = ShareSDK.getPlatform(WechatMoments.NAME);
        moment.setPlatformActionListener(platformActionListener);
        moment.share(sp);
    }

    /**
     * 纯图片分享到朋友圈
     */
    public static void shareToMomentImage(String title, String url, PlatformActionListener platformActionListener) {
        // URL overload of the Moments image share, carrying a title instead of text.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setImageUrl(url);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform moment = ShareSDK.getPlatform(WechatMoments.NAME);
        moment.setPlatformActionListener(platformActionListener);
        moment.share(sp);
    }

    /**
     * 纯图片分享到QQ
     */
    public static void shareToQQImage(Context context, Bitmap bitmap, PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Same SHARE_QQ cache key as shareToQQWebPage; only the image path is set, with no title,
        // text or share type.
        ACache.get(context).put("SHARE_QQ", bitmap);
        sp.setImagePath(ACache.get(context).file("SHARE_QQ").getPath());
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(platformActionListener);
        qq.share(sp);
    }

    /**
     * 第三方登录
     * @param plat               当前需要登录的平台类型，如微信、QQ、新浪微博
     * @param platformActionListener  第三方登录回调监听器
     */
    public static void thirdLogin(Platform plat, PlatformActionListener platformActionListener) {
        // A null platform is skipped silently and the listener is never called.
        if(plat != null) {
            // 判断指定账号是否授权
            if(plat.isAuthValid()) {
                // Dropping a still-valid authorization makes showUser authorize again instead of
                // reusing stored credentials.
                plat.removeAccount(true); // 移除安全缓存
            }
            // 设置第三方登录的回调监听器
            plat.setPlatformActionListener(platformActionListener); // 设置授权事件回调
            // Passing null asks for the authorizing account's own info; the result arrives through
            // the listener set just above, which is why it is attached first.
            plat.showUser(null); // 调用获取信息方法，将会重新授权
        }
    }

    /**
     * Downloads the QR image, draws it into the activity share layout offscreen, and shares the
     * result as a pure image. platform must be non-null and equal Wechat.NAME or
     * WechatMoments.NAME; any other value only shows the unknown-platform toast, and QQ is not
     * handled here, unlike the private shareHongBao.
     */
    public static void shareActivityResult(Context context, String money, String qrCodeUrl, String platform) {
        // Everything below runs in onNext, so nothing is drawn or shared unless the download emits
        // a response body.
        KumaHttp.getService().downloadFile(qrCodeUrl).compose(RxCompos.<ResponseBody>getHttpCompos())
                .subscribe(new ProgressObserver<ResponseBody>(context, true) {
                    @Override
                    public void onNext(ResponseBody body) {
                        // decodeStream returns null when the bytes are not a decodable image,
                        // which leads to the failure toast at the end.
                        Bitmap qrBitmap = BitmapFactory.decodeStream(body.byteStream());
                        if (qrBitmap != null) {
                            // Inflated with no parent, so the view is never attached to a window
                            // and has to be measured and laid out by hand before it can be drawn.
                            View shareView = LayoutInflater.from(context).inflate(R.layout.view_activityshare, null);
                            TextView tv_money = (TextView) shareView.findViewById(R.id.tv_money);
                            ImageView iv_qrcode = (ImageView) shareView.findViewById(R.id.iv_qrcode);
                            // money is shown exactly as passed, with 元 appended and no formatting
                            // applied.
                            tv_money.setText(money + "元");
                            iv_qrcode.setImageBitmap(qrBitmap);
                            // EXACTLY specs force a 750×1334 pixel size whatever the layout
                            // declares, so the measured size and the bitmap below are 750×1334.
                            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY);
                            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1334, View.MeasureSpec.EXACTLY);
                            shareView.layout(0, 0, 750, 1334);
                            //获得View组件的实际设计宽度
                            shareView.measure(widthMeasureSpec, heightMeasureSpec);
                            //获得View组件的实际的宽和高
                            shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
                            //定义一个bitmap，把显示的图片view生成一张bitmap图片
                            Bitmap bitmap = Bitmap.createBitmap(shareView.getMeasuredWidth(), shareView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                            // The Canvas wraps the ARGB_8888 bitmap so draw() renders the whole
                            // view tree into it; at 750×1334 that bitmap holds 750*1334*4 =
                            // 4,002,000 bytes.
                            Canvas canvas = new Canvas(bitmap);
                            shareView.draw(canvas);
                            // Routing compares against the SDK platform names; both branches
                            // attach inline listeners that show the same three toasts
                            // SimplePlatformListener would.
                            if (platform.equals(Wechat.NAME)) {
                                shareToWechatImage(bitmap, new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        KumaToast.show(context, "分享完成");
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        KumaToast.show(context, "分享失败");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        KumaToast.show(context, "分享取消");
                                    }
                                });
                            } else if (platform.equals(WechatMoments.NAME)) {
                                // Empty text means the Moments post carries only the rendered
                                // image.
                                shareToMomentImage("", bitmap, new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        KumaToast.show(context, "分享完成");
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        KumaToast.show(context, "分享失败");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        KumaToast.show(context, "分享取消");
                                    }
                                });
                            } else {
                                // Any other name shares nothing, and the rendered bitmap is simply
                                // dropped.
                                KumaToast.show(context, "未知平台");
                            }
                        } else {
                            KumaToast.show(context, "分享失败");
                        }
                    }
                });
    }

    /**
     * Two chained requests: luckyShareIncome supplies the amounts and QR URL, then the private
     * shareHongBao renders and shares them with the listener built here.
     */
    public static void shareHongBao(Context context, String platform) {
        // Extends SimplePlatformListener, so error and cancel still only toast; on completion it
        // toasts through super and then calls luckyReback.
        final PlatformActionListener platformActionListener = new SimplePlatformListener(context) {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                super.onComplete(platform, i, hashMap);
                KumaHttp.getService().luckyReback().compose(RxCompos.<BaseEntity>getBEAll2LoginCompos())
                        .subscribe(new ProgressObserver<BaseEntity>(context, false) {
                            @Override
                            public void onNext(BaseEntity entity) {
                                // Posted only when luckyReback emits, with the tag
                                // HongBaoFragment, so only EventBus subscribers registered under
                                // that tag receive it.
                                EventBus.getDefault().post(new EventBean(5, "KumaDialogFactory"), "HongBaoFragment");
                            }
                        });
            }
        };
        KumaHttp.getService().luckyShareIncome().compose(RxCompos.<LuckyShareIncome>getBELoginCompos())
                .subscribe(new ProgressObserver<LuckyShareIncome>(context) {
                    @Override
                    public void onNext(LuckyShareIncome income) {
                        // Coin counts are turned into display strings by MoneyUtils.coin2Money
                        // before they reach the layout text.
                        shareHongBao(context, MoneyUtils.coin2Money(income.getLuckyCoinCount()), MoneyUtils.coin2Money(income.getFriendLuckyCoinCount()), income.getQrCode(), platform, platformActionListener);
                    }
                });
    }

    /**
     * Same flow as shareHongBao(Context, String); the only difference is the follow-up request
     * made after a completed share.
     */
    public static void shareHongBaoFriend(Context context, long id, String platform, boolean isReBack) {
        final PlatformActionListener platformActionListener = new SimplePlatformListener(context) {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                super.onComplete(platform, i, hashMap);
                // id is captured by the listener, so the request after completion uses the id
                // passed to this call.
                KumaHttp.getService().luckyReBackFriend(id).compose(RxCompos.<BaseEntity>getBEAll2LoginCompos())
                        .subscribe(new ProgressObserver<BaseEntity>(context, false) {
                            @Override
                            public void onNext(BaseEntity entity) {
                                EventBus.getDefault().post(new EventBean(5, "KumaDialogFactory"), "HongBaoFragment");
                            }
                        });
            }
        };
        KumaHttp.getService().luckyShareIncome().compose(RxCompos.<LuckyShareIncome>getBELoginCompos())
                .subscribe(new ProgressObserver<LuckyShareIncome>(context) {
                    @Override
                    public void onNext(LuckyShareIncome income) {
                        shareHongBao(context, MoneyUtils.coin2Money(income.getLuckyCoinCount()), MoneyUtils.coin2Money(income.getFriendLuckyCoinCount()), income.getQrCode(), platform, platformActionListener);
                    }
                });
    }

    /**
     * Used by both public shareHongBao entry points; unlike shareActivityResult it also routes QQ
     * and uses the caller's listener, so any follow-up after completion comes from that listener.
     */
    private static void shareHongBao(Context context, String money, String friendMoney, String qrCodeUrl, String platform, PlatformActionListener platformActionListener) {
        KumaHttp.getService().downloadFile(qrCodeUrl).compose(RxCompos.<ResponseBody>getHttpCompos())
                .subscribe(new ProgressObserver<ResponseBody>(context, true) {
                    @Override
                    public void onNext(ResponseBody body) {
                        Bitmap qrBitmap = BitmapFactory.decodeStream(body.byteStream());
                        if (qrBitmap != null) {
                            // Same offscreen render as shareActivityResult, but with view_hongbao
                            // and two amount lines.
                            View shareView = LayoutInflater.from(context).inflate(R.layout.view_hongbao, null);
                            TextView tv_money = (TextView) shareView.findViewById(R.id.tv_money);
                            TextView tv_moneyfriend = (TextView) shareView.findViewById(R.id.tv_moneyfriend);
                            ImageView iv_qrcode = (ImageView) shareView.findViewById(R.id.iv_qrcode);
                            // Both amounts are inserted as already-converted strings between fixed
                            // prefix and 元 suffix.
                            tv_money.setText("我已收获红包" + money + "元");
                            tv_moneyfriend.setText("抢得好友红包" + friendMoney + "元");
                            iv_qrcode.setImageBitmap(qrBitmap);
                            // Fixed 750×1334 output, as in shareActivityResult.
                            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY);
                            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1334, View.MeasureSpec.EXACTLY);
                            shareView.layout(0, 0, 750, 1334);
                            //获得View组件的实际设计宽度
                            shareView.measure(widthMeasureSpec, heightMeasureSpec);
                            //获得View组件的实际的宽和高
                            shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
                            //定义一个bitmap，把显示的图片view生成一张bitmap图片
                            Bitmap bitmap = Bitmap.createBitmap(shareView.getMeasuredWidth(), shareView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            shareView.draw(canvas);
                            if (platform.equals(Wechat.NAME)) {
                                shareToWechatImage(bitmap, platformActionListener);
                            } else if (platform.equals(WechatMoments.NAME)) {
                                shareToMomentImage("", bitmap, platformActionListener);
                            } else if(platform.equals(QQ.NAME)){
                                shareToQQImage(context, bitmap, platformActionListener);
                            }else {
                                KumaToast.show(context, "未知平台");
                            }
                        } else {
                            KumaToast.show(context, "分享失败");
                        }
                    }
                });
    }

    /**
     * Each platform takes a different route: WeChat chat sends a link card with a bundled drawable
     * thumbnail and downloads nothing, while Moments and QQ download the QR image and stamp it
     * onto a background drawable.
     */
    public static void shareForAddFriends(Context context, DiscipleIndex mIndex, String platform) {
        if(platform.equals(Wechat.NAME)){
            // The link target comes from mIndex.getWxShareUrl(); the thumbnail drawable is decoded
            // again on every call.
            shareToWechatWebPage("[微信红包]红包雨派发中，等你来领取！", "我正在抢现金红包，真金白银1元就可以提现哦～", BitmapFactory.decodeResource(context.getResources(), R.drawable.share_wechathongbao),
                    mIndex.getWxShareUrl(), new SimplePlatformListener(context));
        }else if(platform.equals(WechatMoments.NAME)){
            KumaHttp.getService().downloadFile(mIndex.getQrCodeImageUrl()).compose(RxCompos.<ResponseBody>getHttpCompos())
                    .subscribe(new ProgressObserver<ResponseBody>(context, true) {
                        @Override
                        public void onNext(ResponseBody body) {
                            Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                            if (bitmap != null) {
                                // decodeResource gives an immutable bitmap, and a Canvas needs a
                                // mutable one, hence copy(ARGB_8888, true).
                                Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pengyouquan_bb).copy(Bitmap.Config.ARGB_8888, true);
                                Canvas canvas = new Canvas(mBitmap);

                                int width = mBitmap.getWidth();
                                int height = mBitmap.getHeight();
                                // The QR side is a fixed fraction of the background width; a width
                                // of 1000 gives 0.4293*1000 = 429.3, truncated to 429.
                                int newBitmapWh = (int) (0.4293 * width);
                                // filter false scales without bilinear smoothing, keeping the QR's
                                // edges hard.
                                bitmap = Bitmap.createScaledBitmap(bitmap, newBitmapWh, newBitmapWh, false);

                                // For a 1000×2000 background the square lands at left 288
                                // (1000*0.2880), top 751 (2000*0.3757, truncated), right 717 and
                                // bottom 1180.
                                Rect rect = new Rect();
                                rect.left = (int) (width * 0.2880f);
                                rect.top = (int) (height * 0.3757f);
                                rect.right = rect.left + newBitmapWh;
                                rect.bottom = rect.top + newBitmapWh;
                                // A null source rect draws the whole scaled QR into rect; rect
                                // matches the scaled size, so no further scaling happens.
                                canvas.drawBitmap(bitmap, null, rect, null);
                                // These are the same params shareToMomentImage(String, Bitmap,
                                // ...) would build: fixed text, the composited background and
                                // SHARE_IMAGE.
                                Platform.ShareParams sp = new Platform.ShareParams();
                                sp.setText("【喜赚】分享就能赚钱，每天签到赚钱倍增，天天都有幸运红包一元就可提现，收徒更有30%奖励提成，现在下载注册最高可送66元现金，亲测绝对真实哦");
                                sp.setImageData(mBitmap);
                                sp.setShareType(Platform.SHARE_IMAGE);
                                Platform moment = ShareSDK.getPlatform(WechatMoments.NAME);
                                // Inline listener with the same three toasts as
                                // SimplePlatformListener.
                                moment.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        KumaToast.show(context, "分享完成");
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        KumaToast.show(context, "分享失败");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        KumaToast.show(context, "分享取消");
                                    }
                                });
                                moment.share(sp);
                            } else {
                                KumaToast.show(context, "分享失败");
                            }
                        }
                    });
        }else if(platform.equals(QQ.NAME)){
            KumaHttp.getService().downloadFile(mIndex.getQrCodeImageUrl()).compose(RxCompos.<ResponseBody>getHttpCompos())
                    .subscribe(new ProgressObserver<ResponseBody>(context, true) {
                        @Override
                        public void onNext(ResponseBody body) {
                            Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                            if (bitmap != null) {
                                // QQ uses a different background and puts the QR lower, at 69% of
                                // the height; a 1000×2000 background puts its top at 1380.
                                Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg15).copy(Bitmap.Config.ARGB_8888, true);
                                Canvas canvas = new Canvas(mBitmap);

                                int width = mBitmap.getWidth();
                                int height = mBitmap.getHeight();
                                int newBitmapWh = (int) (0.4293 * width);
                                bitmap = Bitmap.createScaledBitmap(bitmap, newBitmapWh, newBitmapWh, false);

                                Rect rect = new Rect();
                                rect.left = (int) (width * 0.2880f);
                                rect.top = (int) (height * 0.6900f);
                                rect.right = rect.left + newBitmapWh;
                                rect.bottom = rect.top + newBitmapWh;
                                canvas.drawBitmap(bitmap, null, rect, null);
                                // The composited background, not the scaled QR alone, goes out
                                // through the SHARE_QQ cache file.
                                shareToQQImage(context, mBitmap, new SimplePlatformListener(context));
                            } else {
                                KumaToast.show(context, "分享失败");
                            }
                        }
                    });
        }else {
            // Any other platform name shares nothing.
            KumaToast.show(context, "未知平台");
        }
    }
}
