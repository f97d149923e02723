/*
 * Holds a single page object: each result replaces the stored object whatever isRefresh says, and
 * the page counts as empty while the stored object is null.
 */
package com.valtalia.weearn.utils.listhelper.impl.adapter;

import com.valtalia.weearn.utils.listhelper.inter.IDataAdapter;

public abstract class PageDataAdapter<T> implements IDataAdapter<T> {

    private T t;

    @Override
    public void onGetData(T t, boolean isRefresh) {
        this.t = t;
    }

    @Override
    public boolean isDataEmpty() {
        return t == null;
    }

    @Override
    public T getMyData() {
        return t;
    }
}
