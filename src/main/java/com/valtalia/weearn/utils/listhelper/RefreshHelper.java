/*
 * Drives a list screen by linking a data model that fetches data, an adapter that holds it, a
 * LoadingLayout that shows loading, empty, error or content states, and an optional
 * pull-to-refresh layout. Pull, load-more, retry and the public refresh and loadMore calls set
 * mControl and ask the model to fetch, passing this helper as the ResponseSender. The model
 * answers through sendData or sendError, which lead to finishContent or finishError; these stop
 * any refresh animation, choose the LoadingLayout state from the adapter and close the progress
 * dialog. setDataModel and setDataAdapter must both be called before any fetch starts, since the
 * callbacks use them without null checks.
 */
package com.valtalia.weearn.utils.listhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtalia.weearn.utils.DialogUtils;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.listhelper.inter.IDataAdapter;
import com.valtalia.weearn.utils.listhelper.inter.IDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class RefreshHelper<T> implements ResponseSender<T> {

    public static final int CONTROL_LOADING = 0;
    public static final int CONTROL_REFRESH = 1;
    public static final int CONTROL_LOADMORE = 2;

    private IDataAdapter<T> mDataAdapter;
    private IDataModel<T> mDataModel;
    /**
     * Records which action started the current fetch; sendData reads it to decide between
     * replacing and appending data.
     */
    private int mControl = CONTROL_LOADING;

    private LoadingLayout mLoadingLayout;
    private RefreshLayout mRefreshLayout;
    private Context mContext;

    public RefreshHelper(Context context, LoadingLayout loadingLayout, RefreshLayout refreshLayout) {
        mLoadingLayout = loadingLayout;
        mRefreshLayout = refreshLayout;
        mContext = context;
        init();
    }

    /**
     * Without a refresh layout only the retry listener is set; the LoadingLayout is used with no
     * null check.
     */
    private void init() {
        if (mRefreshLayout != null)
            mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    mControl = CONTROL_REFRESH;
                    mDataModel.refresh(RefreshHelper.this);
                }

                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    mControl = CONTROL_LOADMORE;
                    // With nothing more to load, the load-more animation is stopped at once
                    // instead of calling the model.
                    if (!mDataModel.hasMore()) {
                        KumaToast.show(mContext, "暂无数据");
                        finishContent();
                    }
                    else mDataModel.loadMore(RefreshHelper.this);
                }
            });
        mLoadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from the start in loading mode, so the result replaces the
                // adapter's data.
                mControl = CONTROL_LOADING;
                mLoadingLayout.showLoading();
                mDataModel.refresh(RefreshHelper.this);
            }
        });
    }

    public IDataModel<T> getDataModel() {
        return mDataModel;
    }

    public void setDataModel(IDataModel<T> mDataModel) {
        this.mDataModel = mDataModel;
    }

    public IDataAdapter getDataAdapter() {
        return mDataAdapter;
    }

    /**
     * Binds the adapter to the first direct child of the refresh layout's content that is a
     * ListView or RecyclerView; the adapter must then be a ListAdapter or a BaseQuickAdapter
     * respectively, or the cast throws.
     */
    public void setDataAdapter(IDataAdapter<T> mDataAdapter) {
        this.mDataAdapter = mDataAdapter;
        if (mRefreshLayout != null) {
            ViewGroup vg = mRefreshLayout.getLayout();
            for (int i = 0; i < vg.getChildCount(); i++) {
                if (vg.getChildAt(i) instanceof ListView) {
                    ListView lv = (ListView) vg.getChildAt(i);
                    lv.setAdapter((ListAdapter) mDataAdapter);
                    break;
                } else if (vg.getChildAt(i) instanceof RecyclerView) {
                    RecyclerView rc = (RecyclerView) vg.getChildAt(i);
                    ((BaseQuickAdapter) mDataAdapter).bindToRecyclerView(rc);
                    break;
                }
            }
        }
    }

    /**
     * Same binding, but finds the list by id anywhere under the refresh layout, so a nested list
     * works; a missing id or another view type leaves the adapter unbound.
     */
    public void setDataAdapter(IDataAdapter<T> mDataAdapter, int listViewId) {
        this.mDataAdapter = mDataAdapter;
        if (mRefreshLayout != null) {
            View list = mRefreshLayout.getLayout().findViewById(listViewId);
            if (list instanceof ListView) {
                ListView lv = (ListView) list;
                lv.setAdapter((ListAdapter) mDataAdapter);
            } else if (list instanceof RecyclerView) {
                RecyclerView rc = (RecyclerView) list;
                ((BaseQuickAdapter) mDataAdapter).bindToRecyclerView(rc);
            }
        }

    }

    @Override
    public void sendError(Exception e) {
        finishError();
    }

    @Override
    public void sendData(T t) {
        //首次加载或没有刷新控件时替换数据，否则只有下拉刷新时才替换
        mDataAdapter.onGetData(t, mRefreshLayout != null && mControl != CONTROL_LOADING ? mRefreshLayout.isRefreshing() : true);
        // A zero delay finishes the refresh animation right away.
        finishContent(0);
    }

    @Override
    public void finishContent() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh();
            else if (mRefreshLayout.isLoading()) mRefreshLayout.finishLoadmore();
        }
        if (mDataAdapter.isDataEmpty()) mLoadingLayout.showEmpty();
        else mLoadingLayout.showContent();
        DialogUtils.closeProgressDialog();
    }

    /**
     * The delay applies only to finishing a refresh; load-more is finished immediately.
     */
    public void finishContent(int delay) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh(delay);
            else if (mRefreshLayout.isLoading()) mRefreshLayout.finishLoadmore();
        }
        if (mDataAdapter.isDataEmpty()) mLoadingLayout.showEmpty();
        else mLoadingLayout.showContent();
        DialogUtils.closeProgressDialog();
    }

    public void finishContent(int delayRefresh, int delayLoadmore) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh(delayRefresh);
            else if (mRefreshLayout.isLoading()) mRefreshLayout.finishLoadmore(delayLoadmore);
        }
        if (mDataAdapter.isDataEmpty()) mLoadingLayout.showEmpty();
        else mLoadingLayout.showContent();
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void finishError() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh();
            else if (mRefreshLayout.isLoading()) mRefreshLayout.finishLoadmore();
        }
        // The error state is shown even when the adapter still holds earlier data.
        mLoadingLayout.showError();
        DialogUtils.closeProgressDialog();
    }

    /**
     * Without a refresh layout the loading view appears only when the list is empty. With one, an
     * empty list uses the full-screen loading view, while a filled list triggers the pull
     * animation, whose onRefresh listener then starts the fetch.
     */
    public void refresh() {
        if (mRefreshLayout == null) {
            mControl = CONTROL_LOADING;
            if (mDataAdapter.isDataEmpty()) mLoadingLayout.showLoading();
            mDataModel.refresh(this);
        } else if (mDataAdapter.isDataEmpty()) {
            mControl = CONTROL_LOADING;
            mLoadingLayout.showLoading();
            mDataModel.refresh(this);
        } else {
            mControl = CONTROL_REFRESH;
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * With no refresh layout there is no paging: it reloads from the start under a progress
     * dialog, and sendData replaces the data because mControl is CONTROL_LOADING.
     */
    public void loadMore() {
        if (mRefreshLayout == null) {
            mControl = CONTROL_LOADING;
            DialogUtils.showNetWorkAccess(mContext);
            mDataModel.refresh(this);
        }
        else if (!mDataModel.hasMore()) {
            KumaToast.show(mContext, "暂无数据");
            finishContent();
        } else mRefreshLayout.autoLoadmore();
    }

    public void setOnRetryEmptyListener(View.OnClickListener onRetryEmptyListener) {
        mLoadingLayout.setOnRetryEmptyClickListener(onRetryEmptyListener);
    }

    public int getControl() {
        return mControl;
    }

    /**
     * Drops the LoadingLayout reference; any later callback that reaches mLoadingLayout would
     * dereference null, so this call belongs after every pending fetch has finished.
     */
    public void destroy() {
        mLoadingLayout = null;
    }

}
