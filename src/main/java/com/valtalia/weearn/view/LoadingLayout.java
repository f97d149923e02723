/*
 * Switches a FrameLayout between its own content and three generated views: a progress spinner, an
 * empty message and an error message. show makes exactly one state view visible, or, when given
 * null, only the children that are not state views. Taps on the empty and error texts go to
 * listeners looked up at click time, so those listeners can be set or replaced at any point.
 */
package com.valtalia.weearn.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载状态布局：XML 里的子控件是内容，加载中、空数据、出错三种状态的视图由代码生成。
 * 初始显示内容
 */
public class LoadingLayout extends FrameLayout {

    private View mLoadingView;
    private TextView mEmptyView;
    private TextView mErrorView;
    private OnClickListener mOnRetryClickListener;
    private OnClickListener mOnRetryEmptyClickListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        // The state views are added here, before any XML children, so they are drawn beneath the
        // content.
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // 空数据：点击交给 setOnRetryEmptyClickListener 设置的操作
        mEmptyView = createStateText("暂无数据");
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRetryEmptyClickListener != null) {
                    mOnRetryEmptyClickListener.onClick(v);
                }
            }
        });
        // 出错：点击重试
        mErrorView = createStateText("加载失败，点击重试");
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRetryClickListener != null) {
                    mOnRetryClickListener.onClick(v);
                }
            }
        });
        // At this point only the three state views exist, so this call hides them; XML children
        // are added after construction and keep their own visibility.
        show(null);
    }

    private TextView createStateText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setGravity(Gravity.CENTER);
        // MATCH_PARENT lets the text fill the layout, so with its click listener a tap anywhere on
        // the layout reaches it.
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showError() {
        show(mErrorView);
    }

    public void showContent() {
        show(null);
    }

    /**
     * state 为 null 时显示内容（三个状态视图以外的子控件）
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mLoadingView || child == mEmptyView || child == mErrorView;
            // Example: showError hides every content child (state is not null) and shows only the
            // child equal to mErrorView; showContent hides the three state views and shows every
            // other child.
            child.setVisibility((isState ? child == state : state == null) ? VISIBLE : GONE);
        }
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public void setOnRetryEmptyClickListener(OnClickListener onRetryEmptyClickListener) {
        mOnRetryEmptyClickListener = onRetryEmptyClickListener;
    }
}
