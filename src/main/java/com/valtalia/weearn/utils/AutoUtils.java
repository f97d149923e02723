/*
 * Converts sizes written in design pixels to screen pixels. setSize stores one horizontal and one
 * vertical factor in static fields, and auto walks a view tree applying them. Every caller shares
 * these factors, so the last setSize call decides how later auto calls scale. auto scales the
 * values as they are at call time, so a second call on the same tree scales them again.
 */
package com.valtalia.weearn.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 按设计稿（如 750x1334）等比缩放：代码和布局里的尺寸按设计稿的像素写，
 * auto(View) 把它们换算成屏幕像素。横向尺寸和字号按宽度比例，纵向尺寸按高度比例。
 */
public class AutoUtils {

    private static float mScaleX;
    private static float mScaleY;

    /**
     * hasStatusBar 为 true 时，状态栏占去的高度不算在可用高度内
     */
    public static void setSize(Activity activity, boolean hasStatusBar, int designWidth, int designHeight) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        if (hasStatusBar) {
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                height -= activity.getResources().getDimensionPixelSize(resId);
            }
        }
        // Example: a 1080x1920 screen with a 72 px status bar and a 750x1334 design gives mScaleX
        // 1080/750 = 1.44 and mScaleY 1848/1334 ≈ 1.385.
        mScaleX = dm.widthPixels / (float) designWidth;
        mScaleY = height / (float) designHeight;
    }

    /**
     * 缩放 view 及其所有子控件的宽高、边距、内边距和字号
     */
    public static void auto(View view) {
        // Zero here means that neither setSize nor an earlier auto call has set the factors yet.
        if (mScaleX == 0) {
            // 未调用 setSize 时按 750x1334 和整个屏幕计算
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            mScaleX = dm.widthPixels / 750f;
            mScaleY = dm.heightPixels / 1334f;
        }
        scale(view);
    }

    private static void scale(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // 只缩放具体数值，MATCH_PARENT/WRAP_CONTENT 为负数
            if (lp.width > 0) lp.width = x(lp.width);
            if (lp.height > 0) lp.height = y(lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = x(mlp.leftMargin);
                mlp.rightMargin = x(mlp.rightMargin);
                mlp.topMargin = y(mlp.topMargin);
                mlp.bottomMargin = y(mlp.bottomMargin);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(x(view.getPaddingLeft()), y(view.getPaddingTop()),
                x(view.getPaddingRight()), y(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // getTextSize is already in pixels, so it is multiplied by the width factor and set
            // back in pixels; 28 px at 1.44, for example, becomes 40.32 px.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * mScaleX);
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                scale(vg.getChildAt(i));
            }
        }
    }

    private static int x(int px) {
        // Math.round takes the nearest whole pixel: 25 × 1.44 = 36.0 gives 36, and 10 × 1.385 =
        // 13.85 gives 14.
        return Math.round(px * mScaleX);
    }

    private static int y(int px) {
        return Math.round(px * mScaleY);
    }
}
