/*
 * Stand-in for RollViewPager (com.jude.rollviewpager), a library no registry here serves. Own code
 * written from the app's calls: a ViewPager that moves on to the next page (after the last, back to
 * the first) every play delay while it is attached to a window. It draws no hint view: the app
 * passes setHintView(null) to have none.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RollPagerView extends RelativeLayout {

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mDelay;

    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            mHandler.postDelayed(this, mDelay);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }

    public void setPlayDelay(int delay) {
        mDelay = delay;
        schedule();
    }

    public void setHintView(View hintView) {
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    private void schedule() {
        mHandler.removeCallbacks(mRoll);
        if (mDelay > 0 && isAttachedToWindow()) mHandler.postDelayed(mRoll, mDelay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mRoll);
        super.onDetachedFromWindow();
    }
}
