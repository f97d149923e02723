/*
 * Binds each ProfitCashApply in the list to an item_moneydetail row, showing its creation time,
 * type and coin value.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.bean.profit.ProfitCashApply;
import com.valtalia.weearn.utils.ViewHolder;

import java.util.List;

public class GetMoneyAdapter extends BaseObjectListAdapter {

    public GetMoneyAdapter(Context context, List<? extends Object> datas) {
        super(context, datas);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View itemView = getConvertView(convertView, R.layout.item_moneydetail);
        TextView tv_date = ViewHolder.get(itemView, R.id.tv_date);
        TextView tv_desc = ViewHolder.get(itemView,R.id.tv_desc);
        TextView tv_money = ViewHolder.get(itemView,R.id.tv_money);
        // Every element must be a ProfitCashApply; any other type throws ClassCastException here.
        ProfitCashApply md = (ProfitCashApply)mDatas.get(position);
        tv_date.setText(md.getCreateTime());
        tv_desc.setText(md.getType());
        // The coin value goes to setText unchanged, unlike MoneyDetailAdapter, which adds a plus
        // sign and a 金币 suffix in the same layout.
        tv_money.setText(md.getCoin());
        return itemView;
    }

}
