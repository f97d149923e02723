/*
 * Observer that ends a SmartRefreshLayout's pull-refresh or load-more, then sets a LoadingLayout
 * from the size of a watched list. Either view may be null and is then skipped. On error the
 * layout keeps content if the list has items and otherwise shows error. On completion an empty
 * list shows the empty state.
 */
package com.valtalia.weearn.http.observer.bad;

import android.content.Context;

import com.valtalia.weearn.http.observer.inter.BaseObserver;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新列表BadRefresh观察者
 **/
public abstract class BadRefreshObserver<T> extends BaseObserver<T> {

    private SmartRefreshLayout mRefreshView;
    private LoadingLayout mLoadingLayout;
    /**
     * Read only when the request ends, so its size at that moment picks the state. A null list
     * gives error on failure and content on completion.
     */
    private List mData;

    public BadRefreshObserver(Context context, SmartRefreshLayout refreshView, LoadingLayout loadingLayout, List data) {
        super(context);
        mRefreshView = refreshView;
        mLoadingLayout = loadingLayout;
        mData = data;
    }

    public BadRefreshObserver(Context context, SmartRefreshLayout refreshView, LoadingLayout loadingLayout) {
        super(context);
        mRefreshView = refreshView;
        mLoadingLayout = loadingLayout;
        // With no list given, a one-element placeholder is used. Then error ends in showContent
        // and completion ends in showContent, never showEmpty.
        List<String> list = new ArrayList<>();
        list.add("");
        mData = list;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);

        if (mRefreshView != null) {
            // Any request that is not refreshing is treated as load-more, so finishLoadmore also
            // runs when neither was active.
            if (mRefreshView.isRefreshing()) {
                mRefreshView.finishRefresh();
            } else {
                mRefreshView.finishLoadmore();
            }
        }

        if (mLoadingLayout != null) {
            if (mData != null && mData.size() > 0) {
                mLoadingLayout.showContent();
            } else {
                mLoadingLayout.showError();
            }
        }
    }

    @Override
    public void onComplete() {
        if (mRefreshView != null) {
            if (mRefreshView.isRefreshing()) {
                mRefreshView.finishRefresh();
            } else {
                mRefreshView.finishLoadmore();
            }
        }

        if (mLoadingLayout != null) {
            if (mData != null && mData.size() == 0) {
                mLoadingLayout.showEmpty();
            } else {
                mLoadingLayout.showContent();
            }
        }
    }
}
