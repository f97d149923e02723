/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), a library no registry
 * here serves. Own code written from the app's calls. A ViewGroup whose children are its content,
 * laid over each other at full size. Pulling down where the content cannot scroll up starts a
 * refresh, pulling up where it cannot scroll down starts a load-more (each when enabled), once the
 * content has followed the finger 60 dp; it then springs back. autoRefresh/autoLoadmore start them
 * from code; the listener is called at once, and the state lasts until finishXxx.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mTrigger = DensityUtil.dp2px(60);
    private OnRefreshLoadmoreListener mListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private float mOffset;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
    }

    @Override
    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) return false;
        mRefreshing = true;
        if (mListener != null) mListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (mRefreshing || mLoading) return false;
        mLoading = true;
        if (mListener != null) mListener.onLoadmore(this);
        return true;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        // The real library draws a header and animates it closed when a refresh finishes; this
        // stub draws none, so it only clears the flag and tells the listener, at once or after the
        // delay.
        later(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) return;
                mRefreshing = false;
                if (mMultiPurposeListener != null) mMultiPurposeListener.onHeaderFinish(null, true);
            }
        }, delayed);
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(0);
    }

    @Override
    public void finishLoadmore(int delayed) {
        later(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
    }

    private void later(Runnable r, int delayed) {
        if (delayed > 0) mHandler.postDelayed(r, delayed);
        else r.run();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            w = Math.max(w, child.getMeasuredWidth());
            h = Math.max(h, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) startPull(dy);
                if (mPull != 0) {
                    mOffset = mPull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                    setContentOffset(mOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(mOffset) >= mTrigger && ev.getActionMasked() == MotionEvent.ACTION_UP;
                setContentOffset(0);
                if (far && mPull > 0) autoRefresh();
                else if (far && mPull < 0) autoLoadmore();
                mPull = 0;
                mOffset = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startPull(float dy) {
        if (mRefreshing || mLoading) return false;
        if (dy > mTouchSlop && mEnableRefresh && !canScroll(this, -1)) mPull = 1;
        else if (dy < -mTouchSlop && mEnableLoadmore && !canScroll(this, 1)) mPull = -1;
        return mPull != 0;
    }

    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                if (canScroll(vg.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
