/*
 * Base observer that wraps a request in the network progress dialog. It opens the dialog when the
 * subscription starts and closes it on error or completion, while BaseObserver still does the
 * error dispatch. Subclasses supply onNext, and passing false for isShowProgress gives a silent
 * request with no dialog.
 */
package com.valtalia.weearn.http.observer;

import android.content.Context;

import com.valtalia.weearn.http.observer.inter.BaseObserver;
import com.valtalia.weearn.utils.DialogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 进度条RefreshDialog
 **/
public abstract class ProgressObserver<T> extends BaseObserver<T> {

    private boolean mIsShowProgress = true;

    public ProgressObserver(Context context, boolean isShowProgress) {
        super(context);
        mIsShowProgress = isShowProgress;
    }

    public ProgressObserver(Context context) {
        this(context, true);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        super.onSubscribe(d);
        if (mIsShowProgress) {
            DialogUtils.showNetWorkAccess(mOContext);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        if (mIsShowProgress) {
            DialogUtils.closeProgressDialog();
        }
    }

    @Override
    public void onComplete() {
        if (mIsShowProgress) {
            DialogUtils.closeProgressDialog();
        }
    }
}
