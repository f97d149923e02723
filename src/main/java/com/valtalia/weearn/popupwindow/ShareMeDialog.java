/*
 * Shows a bottom sheet of share targets built from dialog_shareme. When isShowAll is false,
 * tv_wechat and tv_qq are set to GONE, leaving tv_moment and tv_cancel. Callers attach one
 * listener per target, while cancel only dismisses.
 */
package com.valtalia.weearn.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valtalia.weearn.R;

/**
 * 晒收入的分享方式：朋友圈、微信、QQ（isShowAll 为 false 时只有朋友圈）
 */
public class ShareMeDialog extends Dialog {

    public ShareMeDialog(@NonNull Context context, boolean isShowAll) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_shareme);
        if (!isShowAll) {
            findViewById(R.id.tv_wechat).setVisibility(View.GONE);
            findViewById(R.id.tv_qq).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 从底部弹出
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT widens the sheet to the full window width, while the height follows the
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnClickMomentListener(View.OnClickListener onClickListener) {
        setOnClick(R.id.tv_moment, onClickListener);
    }

    public void setOnClickWechatListener(View.OnClickListener onClickListener) {
        setOnClick(R.id.tv_wechat, onClickListener);
    }

    public void setOnClickQQListener(View.OnClickListener onClickListener) {
        setOnClick(R.id.tv_qq, onClickListener);
    }

    /**
     * Unlike MessageDialog, the dialog is dismissed before the caller's listener runs. Each call
     * replaces the view's earlier listener.
     */
    private void setOnClick(int id, final View.OnClickListener onClickListener) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickListener.onClick(v);
            }
        });
    }
}
