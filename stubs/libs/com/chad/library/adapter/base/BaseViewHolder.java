/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), a library no
 * registry here serves. Own code written from the app's calls. A RecyclerView.ViewHolder that finds
 * and caches its row's views, sets their texts, and reports clicks on chosen child views to its
 * adapter's OnItemChildClickListener.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.onChildClick(v, getAdapterPosition());
            }
        });
        return this;
    }
}
