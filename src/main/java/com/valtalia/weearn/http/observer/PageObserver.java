/*
 * Refresh observer for paged responses: after the parent's onNext handling, it forwards each
 * emitted value whole and unchanged to the ResponseSender given at construction.
 */
package com.valtalia.weearn.http.observer;

import android.content.Context;

import com.valtalia.weearn.http.observer.inter.IRefreshObserver;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;

/**
 * 分页Refresh观察者
 **/
public class PageObserver<T> extends IRefreshObserver<T> {

    public PageObserver(Context context, ResponseSender responseSender) {
        super(context, responseSender);
    }

    @Override
    public void onNext(T value) {
        super.onNext(value);
        mResponseSender.sendData(value);
    }
}
