/*
 * Base for ListView adapters whose backing list is BaseObjectListAdapter's mDatas, letting
 * RefreshHelper replace or append a page of items and test for emptiness.
 */
package com.valtalia.weearn.utils.listhelper.impl.adapter;

import android.content.Context;

import com.valtalia.weearn.adapter.BaseObjectListAdapter;
import com.valtalia.weearn.utils.listhelper.inter.IDataAdapter;

import java.util.List;

public abstract class ListDataAdapter<T extends List> extends BaseObjectListAdapter implements IDataAdapter<T> {

    public ListDataAdapter(Context context, List<?> datas) {
        super(context, datas);
    }

    @Override
    public void onGetData(T data, boolean isRefresh) {
        if (isRefresh) mDatas.clear();
        // On refresh the list is cleared first. A null data throws here.
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public boolean isDataEmpty() {
        return (mDatas == null || mDatas.size() == 0);
    }

    @Override
    public T getMyData() {
        // Unchecked cast that returns the backing list itself, so changes made through it alter
        // what the adapter shows.
        return (T) mDatas;
    }
}
