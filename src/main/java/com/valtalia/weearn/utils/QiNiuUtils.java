/*
 * Holds one shared Qiniu UploadManager. init builds it for a single configured host, and
 * getUploadManager returns null until init has run.
 */
package com.valtalia.weearn.utils;

import android.content.Context;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.valtalia.weearn.R;

/**
 * 七牛云存储工具
 */

public class QiNiuUtils {
    private static UploadManager uploadManager;

    private QiNiuUtils() {
    }

    /**
     * 上传地址取自设置 R.string.qiniu_upload_host（七牛按 http:// 加在地址前），应用启动时调用
     */
    public static void init(Context context) {
        String host = context.getString(R.string.qiniu_upload_host).replaceFirst("^http://", "");
        uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host})).build());
    }

    /**
     * 获取七牛的上传管理实例
     */
    public static UploadManager getUploadManager() {
        return uploadManager;
    }
}
