/*
 * Default ShareSDK callback that only shows a toast on completion, failure or cancel; ShareUtils
 * uses it directly and also subclasses it, calling super.onComplete before adding follow-up
 * requests.
 */
package com.valtalia.weearn.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class SimplePlatformListener implements PlatformActionListener {

    private Context context;

    public SimplePlatformListener(Context context) {
        this.context = context;
    }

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
}
