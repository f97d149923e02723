/*
 * Small stateless helpers built on Android system services and formatting: money rounding, the
 * soft keyboard, the device ID, channel meta-data, the clipboard and a prefilled SMS.
 */
package com.valtalia.weearn.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 金额保留两位小数，多余的位数舍去，如 2.999 显示 2.99
     */
    public static String formatMoney(double money) {
        // valueOf goes through the double's shortest decimal text, so 0.1 + 0.2 formats as 0.30
        // without a long tail. DOWN cuts toward zero, so -1.239 gives -1.23, and 2.5 is padded to
        // 2.50.
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // 设备ID
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 渠道号，读取 Manifest 中的 UMENG_CHANNEL，没有配置时为空
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the value is stored as another type, such as a
            // purely numeric meta-data value, so that case also ends in the empty string.
            if (ai.metaData != null && ai.metaData.getString("UMENG_CHANNEL") != null) {
                return ai.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    // 打开短信界面，内容已填好，由用户选择联系人
    public static void sendSMS(Context context, String body) {
        // smsto: with no number opens the composer without a recipient; sms_body carries the
        // prefilled text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }
}
