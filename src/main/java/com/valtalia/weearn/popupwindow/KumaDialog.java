/*
 * Full-screen popup whose content is a box of a given pixel size, onto which callers stack views
 * placed by RelativeLayout rules. A caller builds it with the box size, may set a background
 * image, adds widgets described by DialogView objects, then calls show(). show() dims the Activity
 * window to 0.4 alpha until dismissal restores it. Each widget with a click listener closes the
 * popup before running that listener, and each added view is passed through AutoUtils.auto.
 */
package com.valtalia.weearn.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.valtalia.weearn.R;
import com.valtalia.weearn.utils.AutoUtils;

public class KumaDialog extends PopupWindow {
    private Activity mContext;
    private RelativeLayout rl_all;
    private ImageView iv_background;
    /**
     * Size of the rl_all box, written into its existing layout params during init.
     */
    private int width, height;
    private LayoutInflater inflater;

    public KumaDialog(Activity context, int width, int height) {
        this.mContext = context;
        this.width = width;
        this.height = height;
        init();
    }

    private void init() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_kuma, null);
        rl_all = (RelativeLayout) contentView.findViewById(R.id.rl_all);
        iv_background = (ImageView) contentView.findViewById(R.id.iv_background);
        // Reuses the params from the inflated layout, so any rules it has stay and only width and
        // height change. The cast requires rl_all's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_all.getLayoutParams();
        lp.width = width;
        lp.height = height;
        rl_all.setLayoutParams(lp);
        AutoUtils.auto(contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    public KumaDialog setBackground(int resourceId) {
        iv_background.setImageResource(resourceId);
        return this;
    }

    /**
     * Dims to 0.4, darker than AppDialog's 0.5. The dismiss listener set in init restores 1.0.
     */
    public void show() {
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Adds one widget to the box and returns this for chaining. Widgets are added in call order,
     * so later ones draw above earlier ones where they overlap.
     */
    public KumaDialog addWidget(final DialogView dialogView) {
        View v;
        // With no view given, an empty View is created. For example, new DialogView(200, 80) with
        // a click listener becomes an invisible 200×80 tap area over the background.
        if (dialogView.view == null) {
            v = new View(mContext);
        } else {
            v = dialogView.view;
        }
        // Fresh params on each call, so the rules below start empty. Unset margins are 0. The
        // one-argument DialogView constructor gives WRAP_CONTENT for both sizes.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dialogView.width, dialogView.height);

        lp.leftMargin = dialogView.marginLeft;
        lp.topMargin = dialogView.marginTop;
        lp.rightMargin = dialogView.marginRight;
        lp.bottomMargin = dialogView.marginBottom;
        // The flags are independent and combine. For example, isBottom together with isRight
        // places the view in the bottom-right corner, offset by its margins.
        if (dialogView.isCenter)
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (dialogView.isBottom)
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (dialogView.isRight)
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        if (dialogView.isCenterHorizontal) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        if (dialogView.isCenterVertical) {
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        v.setLayoutParams(lp);
        if (dialogView.onClickListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed first, then the caller's listener runs with the
                    // tapped view.
                    dismiss();
                    dialogView.onClickListener.onClick(view);
                }
            });
        }
        AutoUtils.auto(v);
        rl_all.addView(v);
        return this;
    }

    /**
     * Describes one widget for addWidget: an optional view, its size, margins, placement flags and
     * an optional click listener. Setters return this for chaining. No flag is set by default, so
     * a view with none sits at the box's top-left, shifted by its margins.
     */
    public static class DialogView {
        private View view;
        private int width, height, marginLeft, marginTop, marginRight, marginBottom;
        private boolean isCenter;
        private boolean isBottom;
        private boolean isRight;

        private boolean isCenterHorizontal;
        private boolean isCenterVertical;

        private View.OnClickListener onClickListener;
        /**
         * Shorthand for ViewGroup.LayoutParams.WRAP_CONTENT, used as both sizes by
         * DialogView(View).
         */
        public static int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

        public DialogView(View view) {
            this.view = view;
            this.width = WRAP_CONTENT;
            this.height = WRAP_CONTENT;
        }

        /**
         * With no view, addWidget creates an empty one of this size.
         */
        public DialogView(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public DialogView(View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }

        public DialogView setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public DialogView setMarginLeft(int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public DialogView setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public DialogView setMarginRight(int marginRight) {
            this.marginRight = marginRight;
            return this;
        }

        public DialogView setMarginBottom(int marginBottom) {
            this.marginBottom = marginBottom;
            return this;
        }

        public DialogView setCenter(boolean center) {
            isCenter = center;
            return this;
        }


        public DialogView setRight(boolean right) {
            isRight = right;
            return this;
        }

        public DialogView setBottom(boolean bottom) {
            isBottom = bottom;
            return this;
        }

        public DialogView setCenterVertical(boolean centerVertical) {
            isCenterVertical = centerVertical;
            return this;
        }

        public DialogView setCenterHorizontal(boolean centerHorizontal) {
            isCenterHorizontal = centerHorizontal;
            return this;
        }
    }
}
