/*
 * Hands the outcome of a list request to a ResponseSender. onError and onComplete each end in
 * exactly one ResponseSender call, and Rx ends a stream with only one of them. So a request
 * finishes with either sendError or finishContent, never both.
 */
package com.valtalia.weearn.http.observer.inter;

import android.content.Context;

import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;

import io.reactivex.annotations.NonNull;

/**
 * 列表刷新用的观察者：数据由子类在 onNext 里交给 mResponseSender，
 * 错误先按 BaseObserver 提示，再交给 mResponseSender
 */
public abstract class IRefreshObserver<T> extends BaseObserver<T> {

    protected ResponseSender mResponseSender;

    public IRefreshObserver(Context context, ResponseSender responseSender) {
        super(context);
        mResponseSender = responseSender;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        mResponseSender.sendError((Exception) e);
    }

    /**
     * 成功但没有数据时（没有 onNext）也要结束加载状态
     */
    @Override
    public void onComplete() {
        mResponseSender.finishContent();
    }
}
