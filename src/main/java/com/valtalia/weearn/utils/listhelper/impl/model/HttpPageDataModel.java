/*
 * Runs one unpaged HTTP request. refresh and loadMore both call fetch with no page number, and
 * hasMore is always true, so the caller decides when to stop loading. Each emitted value goes
 * unchanged to the sender after the observer's own onNext runs.
 */
package com.valtalia.weearn.utils.listhelper.impl.model;

import android.content.Context;

import com.valtalia.weearn.http.observer.inter.IRefreshObserver;
import com.valtalia.weearn.utils.listhelper.inter.IDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;

import io.reactivex.Observable;

public abstract class HttpPageDataModel<T> implements IDataModel<T> {

    private Context mContext;

    public HttpPageDataModel(Context context) {
        mContext = context;
    }

    @Override
    public void refresh(ResponseSender<T> responseSender) {
        fetch(responseSender);
    }

    @Override
    public void loadMore(ResponseSender<T> responseSender) {
        fetch(responseSender);
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    /**
     * Each call asks getObservable for an observable again and subscribes to it.
     */
    public void fetch(final ResponseSender<T> responseSender) {
        Observable<T> observable = getObservable();

        observable.subscribe(new IRefreshObserver<T>(mContext, responseSender) {
            @Override
            public void onNext(T t) {
                super.onNext(t);
                responseSender.sendData(t);
            }
        });
    }

    public abstract Observable<T> getObservable();

}
