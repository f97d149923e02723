/*
 * The coin count is appended after a line break, so a coin of 500 shows "+500金币" on the second
 * line. The right button is set up only when setOnClickGetMoneyListener is called.
 */
package com.valtalia.weearn.popupwindow;

import android.content.Context;
import android.view.View;

/**
 * 领取幸运红包后显示获得的金币，按钮去提现
 */
public class NewHongBaoDialog extends MessageDialog {

    public NewHongBaoDialog(Context context, long coin) {
        super(context);
        setMessage("恭喜您获得幸运红包\n+" + coin + "金币");
        setLeft("我知道了", null);
    }

    public void setOnClickGetMoneyListener(View.OnClickListener onClickListener) {
        setRight("去提现", onClickListener);
    }
}
