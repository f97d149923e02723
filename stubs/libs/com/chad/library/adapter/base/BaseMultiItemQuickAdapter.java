/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), a library no
 * registry here serves. Own code written from the app's calls. A BaseQuickAdapter whose rows take
 * the layout registered with addItemType for their item's getItemType().
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int index) {
        return getData().get(index).getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        return mLayouts.get(viewType);
    }
}
