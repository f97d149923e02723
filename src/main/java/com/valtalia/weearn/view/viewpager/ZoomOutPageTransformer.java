/*
 * Shrinks and fades each page in proportion to its distance from the centre, up to a distance of
 * one page.
 */
package com.valtalia.weearn.view.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页效果：离中间越远的页面越小、越淡
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // position：当前页为 0，左右相邻页为 -1 和 1
        float offset = Math.min(Math.abs(position), 1f);
        // Example: position -0.5 gives offset 0.5, scale 0.925 and alpha 0.75; at 1 or beyond, the
        // scale is 0.85 and the alpha 0.5.
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
