/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), a library no registry
 * here serves. Own code written from the app's calls. The refresh layout as RefreshHelper drives
 * it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {

    void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    /** The layout itself, whose children are its content. */
    ViewGroup getLayout();

    boolean isRefreshing();

    boolean isLoading();

    /** Starts a refresh as a pull down would; false while a refresh or load-more is running. */
    boolean autoRefresh();

    /** Starts a load-more as a pull up would; false while a refresh or load-more is running. */
    boolean autoLoadmore();

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadmore();

    void finishLoadmore(int delayed);
}
