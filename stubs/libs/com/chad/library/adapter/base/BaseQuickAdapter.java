/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), a library no
 * registry here serves. Own code written from the app's calls. A RecyclerView.Adapter over a list
 * of items, one layout per row bound in convert(), with optional header and footer views (each kept
 * in one vertical row above and below the items) and an empty view shown alone while the list is
 * empty. Click listeners get the item's index in getData().
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapts a list to a RecyclerView. When a header view exists, position 0 is the header row; then
 * comes one row per item, bound through convert, and then the footer row. While an empty view is
 * set and the list is empty, the empty view is the only row. Row clicks and child clicks report
 * the item's index in getData(), which is the adapter position minus the header row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x10000111;
    private static final int FOOTER_VIEW = 0x10000333;
    private static final int EMPTY_VIEW = 0x10000555;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    public void addHeaderView(View header) {
        mHeaderLayout = addTo(mHeaderLayout, header);
    }

    public void addFooterView(View footer) {
        mFooterLayout = addTo(mFooterLayout, footer);
    }

    private LinearLayout addTo(LinearLayout layout, View view) {
        if (layout == null) {
            layout = new LinearLayout(view.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyDataSetChanged();
        return layout;
    }

    /** Inflated against the bound RecyclerView, so bindToRecyclerView comes first. */
    public void setEmptyView(int layoutResId) {
        mEmptyView = LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    private boolean showsEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    private int headerCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) return 1;
        // The library also counts a load-more row after the footer when load-more is enabled. This
        // stub has no load-more, so its count is only the header row, the items and the footer
        // row.
        return headerCount() + mData.size() + (mFooterLayout == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return EMPTY_VIEW;
        if (position < headerCount()) return HEADER_VIEW;
        int index = position - headerCount();
        return index < mData.size() ? getDefItemViewType(index) : FOOTER_VIEW;
    }

    int getDefItemViewType(int index) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(mHeaderLayout);
            case FOOTER_VIEW:
                return createBaseViewHolder(mFooterLayout);
            case EMPTY_VIEW:
                return createBaseViewHolder(mEmptyView);
        }
        final K holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        holder.mAdapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition() - headerCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type != HEADER_VIEW && type != FOOTER_VIEW && type != EMPTY_VIEW) {
            convert(holder, mData.get(position - headerCount()));
        }
    }

    void onChildClick(View view, int adapterPosition) {
        if (mOnItemChildClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, adapterPosition - headerCount());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
