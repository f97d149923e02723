/*
 * Uses the same two-button pattern as MissionHongBaoDialog. The right button calls
 * LoginActivity.open with the dialog's context and MessageDialog then dismisses, while the left
 * button only closes the dialog.
 */
package com.valtalia.weearn.popupwindow;

import android.content.Context;
import android.view.View;

import com.valtalia.weearn.activity.LoginActivity;

/**
 * 未登录用户首次打开时的新人红包提示，按钮去登录
 */
public class UnLoginHongBaoDialog extends MessageDialog {

    public UnLoginHongBaoDialog(final Context context) {
        super(context);
        setMessage("新用户登录即送现金红包，最高66元");
        setLeft("稍后再说", null);
        setRight("立即领取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.open(context);
            }
        });
    }
}
