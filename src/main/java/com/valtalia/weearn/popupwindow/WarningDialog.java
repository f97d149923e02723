/*
 * Shows an account warning through MessageDialog, with either a fixed default message or one the
 * caller supplies, and a single acknowledge button on the right.
 */
package com.valtalia.weearn.popupwindow;

import android.content.Context;

/**
 * 账号警告（服务器消息 101001 用默认文字，103001 用服务器给的文字）
 */
public class WarningDialog extends MessageDialog {

    public WarningDialog(Context context) {
        this(context, "系统检测到您的账号存在异常操作，请规范使用，否则将冻结账号及收益");
    }

    public WarningDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setRight("我知道了", null);
    }
}
