/*
 * Shows a fixed message with only the right button, whose null listener makes it just close the
 * dialog.
 */
package com.valtalia.weearn.popupwindow;

import android.content.Context;

/**
 * 1元提现申请被拒（服务器 code "4000"）时的说明
 */
public class GetOneDialog extends MessageDialog {

    public GetOneDialog(Context context) {
        super(context);
        setMessage("1元提现仅限新用户首次提现，每人只有一次机会，请选择其他金额");
        setRight("我知道了", null);
    }
}
