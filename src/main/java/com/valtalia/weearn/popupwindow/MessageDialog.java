/*
 * Serves as the base for the app's fixed-text dialogs. The constructor inflates dialog_message
 * with the MyDialog style and caches its three TextViews. Subclasses then call setMessage, setLeft
 * and setRight from their own constructors, and those setters return this so calls can be chained.
 */
package com.valtalia.weearn.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.valtalia.weearn.R;

/**
 * 提示框：一段消息和左右两个按钮，按钮设置了文字才显示；点击按钮先执行操作再关闭
 */
public class MessageDialog extends Dialog {

    private TextView tv_message, tv_left, tv_right;

    public MessageDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_message);
        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
    }

    public MessageDialog setMessage(String message) {
        tv_message.setText(message);
        return this;
    }

    /**
     * onClickListener 可为 null，只关闭
     */
    public MessageDialog setLeft(String text, View.OnClickListener onClickListener) {
        setButton(tv_left, text, onClickListener);
        return this;
    }

    public MessageDialog setRight(String text, View.OnClickListener onClickListener) {
        setButton(tv_right, text, onClickListener);
        return this;
    }

    /**
     * Each call replaces the button's earlier listener. The wrapper runs the caller's listener
     * before dismiss, so the listener still sees the dialog open. A button never passed here keeps
     * whatever visibility the layout gives it.
     */
    private void setButton(TextView button, String text, final View.OnClickListener onClickListener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }
}
