/*
 * Toast helpers that do nothing when the context is null. show and test both show a short toast,
 * showLong shows a long one, and showError shows a short one prefixed with 异常：.
 */
package com.valtalia.weearn.utils;

import android.content.Context;
import android.widget.Toast;

public class KumaToast {
    public static void show(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void showError(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, "异常：" + msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void test(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
