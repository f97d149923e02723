/*
 * Shares a web page link to WeChat through its open SDK in one static call. It builds an SDK
 * client from the app id resource and stops early when the activity is gone or WeChat is not
 * installed. Otherwise it wraps the url, title, description and an optional scaled thumbnail into
 * a send request, then reports the outcome both to the listener and as the return value.
 */
package com.valtalia.share.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtalia.share.interfaces.GetResultListener;
import com.valtalia.weearn.R;

import java.lang.ref.WeakReference;

/**
 * 直接用微信开放SDK分享
 */
public class ShareUtils {

    /**
     * 微信缩略图边长，缩略图不能超过32K
     */
    private static final int THUMB_SIZE = 120;

    /**
     * 分享网页到微信
     *
     * @param scene 0: 好友会话, 1: 朋友圈
     * @param thumb 缩略图，调用返回后即可回收
     * @return 微信接下了分享时为true；未安装微信等无法分享时为false，调用方改用别的方式
     */
    public static boolean shareWXReady(WeakReference<Activity> activityRef, String title, String desc, String url,
                                       int scene, Bitmap thumb, GetResultListener listener) {
        // The caller passes only a weak reference, so the activity may already be collected; in
        // that case nothing is sent and the listener is never called.
        Activity activity = activityRef.get();
        if (activity == null) {
            return false;
        }
        String appId = activity.getString(R.string.wechat_app_id);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        api.registerApp(appId);

        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            Bitmap small = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
            msg.setThumbImage(small);
            // createScaledBitmap can hand back the source itself when it is already 120x120, so
            // only a new copy is recycled and the caller's bitmap stays usable.
            if (small != thumb) {
                small.recycle();
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond suffix makes each transaction id distinct, for example "webpage123456";
        // onSuccess receives this same string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1, including 0 and unexpected values, goes to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        boolean sent = api.sendReq(req);
        if (sent) {
            listener.onSuccess(req.transaction);
        } else {
            listener.onError();
        }
        return sent;
    }
}
