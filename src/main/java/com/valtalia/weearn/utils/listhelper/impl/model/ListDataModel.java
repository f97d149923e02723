/*
 * Keeps the same page counters as the HTTP list model but leaves loading to subclasses. refresh
 * asks for page 1, loadMore asks for the page after mPage, and hasMore allows more while that page
 * is no greater than mMaxPage.
 */
package com.valtalia.weearn.utils.listhelper.impl.model;

import com.valtalia.weearn.utils.listhelper.inter.IDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;

import java.util.List;

public abstract class ListDataModel<T extends List> implements IDataModel<T> {

    public int mPage = 1;
    public int mMaxPage = 1;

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
        return mPage + 1 <= mMaxPage;
    }

    /**
     * Implementations have to update mPage and mMaxPage, for example through the setters.
     * Otherwise mPage stays 1 and loadMore keeps asking for page 2.
     */
    public abstract void fetch(ResponseSender<T> responseSender, int pageNo);

    public int getmPage() {
        return mPage;
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }

    public int getmMaxPage() {
        return mMaxPage;
    }

    public void setmMaxPage(int mMaxPage) {
        this.mMaxPage = mMaxPage;
    }
}
