/*
 * Both touch hooks return false, so the pager never takes a drag, touches still reach the pages'
 * children, and setCurrentItem still switches pages.
 */
package com.valtalia.weearn.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手指滑动翻页的 ViewPager，只能由代码（如底部 Tab）切换
 */
public class UnScrollViewPager extends ViewPager {

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
