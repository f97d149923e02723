/*
 * Refresh observer for paged list responses. For each emitted Page it sends only the page's list
 * to the ResponseSender, then writes the page number and page count back into the shared
 * ListDataModel.
 */
package com.valtalia.weearn.http.observer.bad;

import android.content.Context;

import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.http.observer.inter.IRefreshObserver;
import com.valtalia.weearn.utils.listhelper.impl.model.ListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;

import java.util.List;

/**
 * 列表BadRefresh观察者
 **/
public class BadListObserver<T extends Page> extends IRefreshObserver<T> {

    private ListDataModel mModel;

    public BadListObserver(Context context, ResponseSender responseSender, ListDataModel model) {
        super(context, responseSender);
        mModel = model;
    }

    @Override
    public void onNext(T value) {
        super.onNext(value);
        List list = value.getList();
        mResponseSender.sendData(list);
        // These fields are set after the list is sent, so the model's paging state always matches
        // the page just delivered.
        mModel.mPage = value.getPageNo();
        mModel.mMaxPage = value.getPageNum();
    }
}
