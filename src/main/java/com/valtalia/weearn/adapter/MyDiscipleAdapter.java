/*
 * Binds each Disciple in the list to an item_myapprentice row, loading the avatar through
 * GlideUtils and showing the nickname and coin count.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.bean.Disciple;
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.ViewHolder;

import java.util.List;

public class MyDiscipleAdapter extends BaseObjectListAdapter {

    public MyDiscipleAdapter(Context context, List<? extends Object> datas) {
        super(context, datas);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View itemView = getConvertView(convertView, R.layout.item_myapprentice);
        ImageView iv_avatar = ViewHolder.get(itemView,R.id.iv_avatar);
        TextView tv_name = ViewHolder.get(itemView,R.id.tv_name);
        TextView tv_coin = ViewHolder.get(itemView,R.id.tv_coin);
        // Every element must be a Disciple; any other type throws ClassCastException.
        Disciple d = (Disciple)mDatas.get(position);
        GlideUtils.loadAvatar(mContext,d.getAvatar(),iv_avatar);
        tv_name.setText(d.getNickname());
        // Coins get a 金币 suffix, so 15 reads "15金币".
        tv_coin.setText(d.getCoin() + "金币");
        return itemView;
    }

}
