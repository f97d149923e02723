/*
 * Observer that drives a LoadingLayout for a whole-page load. A first load shows the layout's own
 * loading state, while a later load may show the progress dialog instead. When the request ends,
 * the layout switches to error or to content.
 */
package com.valtalia.weearn.http.observer.bad;

import android.content.Context;

import com.valtalia.weearn.http.observer.inter.BaseObserver;
import com.valtalia.weearn.utils.DialogUtils;
import com.valtalia.weearn.view.LoadingLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 页面BadLoading观察者
 **/
public abstract class BadPageObserver<T> extends BaseObserver<T> {

    private LoadingLayout mLoadingLayout;
    private boolean mIsFirst;
    private boolean mIsShowDialog;

    public BadPageObserver(Context context, LoadingLayout loadingLayout, boolean isFirst, boolean isShowDialog) {
        super(context);
        mLoadingLayout = loadingLayout;
        mIsFirst = isFirst;
        mIsShowDialog = isShowDialog;
    }

    public BadPageObserver(Context context, LoadingLayout loadingLayout, boolean isFirst) {
        this(context, loadingLayout, isFirst, true);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        super.onSubscribe(d);
        // A first load uses the in-layout loading view. Later loads keep the current content
        // visible and open the dialog only when mIsShowDialog is set.
        if (mIsFirst) {
            mLoadingLayout.showLoading();
        } else {
            if (mIsShowDialog) {
                DialogUtils.showNetWorkAccess(mOContext);
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        mLoadingLayout.showError();
        // The dialog is closed on every outcome, even when none was opened.
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void onComplete() {
        mLoadingLayout.showContent();
        DialogUtils.closeProgressDialog();
    }
}
