package com.valtalia.weearn.utils;

import com.qiniu.android.storage.UploadManager;

/**
 * 七牛云存储工具
 */

public class QiNiuUtils {
    private static UploadManager uploadManager = new UploadManager();

    private QiNiuUtils() {
    }

    /**
     * 获取七牛的上传管理实例
     */
    public static UploadManager getUploadManager() {
        return uploadManager;
    }
}
