/*
 * Base class for ListView adapters backed by a raw List. Count, item and id come straight from the
 * list, and getView hands each row to the subclass's getItemView, which can call getConvertView to
 * reuse a recycled row or inflate a new one.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：数据在 mDatas，子类在 getItemView 里用 getConvertView 取得行布局
 */
public abstract class BaseObjectListAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * The list is a raw List, so subclasses cast items themselves. The adapter stores the caller's
     * list as given, so after changing it the caller must call notifyDataSetChanged.
     */
    protected List mDatas;

    public BaseObjectListAdapter(Context context, List<?> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to items when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    /**
     * 有可复用的行时直接返回，否则加载 layoutId
     */
    protected View getConvertView(View convertView, int layoutId) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, null);
        }
        return convertView;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
