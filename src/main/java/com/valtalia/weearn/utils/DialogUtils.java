/*
 * Shows and closes one shared progress dialog. Both calls are posted to a main-looper Handler, so
 * they run on the main thread in the order they were made, whichever thread made them.
 */
package com.valtalia.weearn.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 网络请求时的进度框。两个方法都转到主线程执行，WebView 的 JS 线程里也可以调用
 */
public class DialogUtils {

    private static ProgressDialog mProgressDialog;
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void showNetWorkAccess(final Context context) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Dismissing the previous dialog first keeps at most one dialog referenced and
                // showing.
                dismiss();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("加载中...");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            }
        });
    }

    public static void closeProgressDialog() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a later close finds
        // nothing to dismiss.
        mProgressDialog = null;
    }
}
