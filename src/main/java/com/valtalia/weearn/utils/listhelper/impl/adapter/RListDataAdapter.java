/*
 * RecyclerView adapter base on BaseQuickAdapter that RefreshHelper feeds with lists of items,
 * replacing the list on refresh and appending it on load-more.
 */
package com.valtalia.weearn.utils.listhelper.impl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.weearn.utils.listhelper.inter.IDataAdapter;

import java.util.List;

public abstract class RListDataAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements IDataAdapter<List<T>> {

    public RListDataAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public RListDataAdapter(@Nullable List<T> data) {
        super(data);
    }

    public RListDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onGetData(List<T> ts, boolean isRefresh) {
        if (isRefresh) setNewData(ts);
        else  addData(ts);
    }

    @Override
    public boolean isDataEmpty() {
        // A null data list is reported as not empty, so RefreshHelper would show content rather
        // than the empty view in that case.
        return (getData() != null && getData().isEmpty());
    }

    @Override
    public List<T> getMyData() {
        return getData();
    }
}
