/*
 * Stand-in for PageIndicatorView (com.rd), a library no registry here serves. Own code written from
 * the app's calls: a row of dots, one per page of the ViewPager it follows; the selected page's dot
 * is drawn dark, the others light.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mSelected;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        mViewPager = pager;
        mSelected = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }
        });
        requestLayout();
        invalidate();
    }

    public void setSelected(int position) {
        mSelected = position;
        invalidate();
    }

    private int count() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (count() * 4 * mRadius), widthMeasureSpec),
                resolveSize((int) (2 * mRadius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float x = (getWidth() - count * 4 * mRadius) / 2 + 2 * mRadius;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mSelected ? 0xFF555555 : 0xFFDDDDDD);
            canvas.drawCircle(x + i * 4 * mRadius, getHeight() / 2f, mRadius, mPaint);
        }
    }
}
