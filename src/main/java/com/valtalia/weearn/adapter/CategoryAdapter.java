/*
 * Lists categories as text rows from item_category and marks as selected the row whose id matches
 * the id of the category passed to the constructor.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.bean.Category;
import com.valtalia.weearn.utils.ViewHolder;

import java.util.List;

public class CategoryAdapter extends BaseObjectListAdapter {

    private Category mWhich;
    
    public CategoryAdapter(Context context, List datas,Category which) {
        super(context, datas);
        mWhich = which;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View itemView = getConvertView(convertView, R.layout.item_category);
        TextView tv_category = ViewHolder.get(itemView,R.id.tv_category);
        Category c = (Category)mDatas.get(position);
        tv_category.setText(c.getName());
        // Selection is set on every bind, true or false, so a recycled row never keeps the
        // selected state of the row it showed before.
        tv_category.setSelected(mWhich.getId() == c.getId());
        return itemView;
    }

}
