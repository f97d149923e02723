/*
 * Multi-item-type counterpart of RListDataAdapter built on BaseMultiItemQuickAdapter, where each
 * item supplies its own view type through MultiItemEntity.
 */
package com.valtalia.weearn.utils.listhelper.impl.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtalia.weearn.utils.listhelper.inter.IDataAdapter;

import java.util.List;

public abstract class RMultiListDataAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> implements IDataAdapter<List<T>> {

    public RMultiListDataAdapter(List<T> data) {
        super(data);
    }


    @Override
    public void onGetData(List<T> ts, boolean isRefresh) {
        // Refresh replaces the whole list with setNewData; load-more appends through addData.
        if (isRefresh) setNewData(ts);
        else  addData(ts);

    }

    @Override
    public boolean isDataEmpty() {
            // Empty only when the list exists and has no items; a null list counts as not empty.
            return (getData() != null && getData().isEmpty());
    }

    @Override
    public List<T> getMyData() {
            return getData();
    }

}
