/*
 * Pages through a list fetched over HTTP: refresh asks for page 1, loadMore asks for the page
 * after the last one received, and hasMore checks that next page against the page count in the
 * response. Subclasses build the request for a page number. fetch subscribes to it, hands the
 * page's list to the ResponseSender, then stores the returned page number and page count, which
 * later loadMore and hasMore calls read.
 */
package com.valtalia.weearn.utils.listhelper.impl.model;

import android.content.Context;

import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.http.observer.inter.IRefreshObserver;
import com.valtalia.weearn.utils.listhelper.inter.IDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;

import io.reactivex.Observable;

import java.util.List;

public abstract class HttpListDataModel<T extends List> implements IDataModel<T> {

    public int mPage = 1;
    public int mMaxPage = 1;
    private Context mContext;

    public HttpListDataModel(Context context) {
        mContext = context;
    }

    @Override
    public void refresh(ResponseSender<T> responseSender) {
        fetch(responseSender, 1);
    }

    @Override
    public void loadMore(ResponseSender<T> responseSender) {
        fetch(responseSender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // Example: after page 2 of 5 arrives, 3 <= 5 is true; after page 5, 6 <= 5 is false.
        // Before any response both counters are 1, so this is false.
        return mPage + 1 <= mMaxPage;
    }

    public void fetch(ResponseSender<T> responseSender, int pageNo) {
        Observable<? extends Page> observable = getObservable(responseSender, pageNo);

        observable.subscribe(new IRefreshObserver<Page>(mContext, responseSender) {
            @Override
            public void onNext(Page tPage) {
                super.onNext(tPage);
                final List list = tPage.getList();
                mResponseSender.sendData((T) list);
                // The counters change only after sendData returns, so a receiver that reads
                // hasMore inside sendData still sees the previous page's values.
                mPage = tPage.getPageNo();
                mMaxPage = tPage.getPageNum();
            }
        });
    }

    public abstract Observable<? extends Page> getObservable(ResponseSender<T> responseSender, int pageNo);

}
