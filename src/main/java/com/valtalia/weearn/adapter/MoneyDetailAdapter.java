/*
 * Binds each ProfitProfit in the list to an item_moneydetail row, the layout GetMoneyAdapter also
 * uses, showing creation time, type and a coin amount.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.bean.profit.ProfitProfit;
import com.valtalia.weearn.utils.ViewHolder;

import java.util.List;

public class MoneyDetailAdapter extends BaseObjectListAdapter {

    public MoneyDetailAdapter(Context context, List<? extends Object> datas) {
        super(context, datas);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View itemView = getConvertView(convertView, R.layout.item_moneydetail);
        TextView tv_date = ViewHolder.get(itemView, R.id.tv_date);
        TextView tv_desc = ViewHolder.get(itemView,R.id.tv_desc);
        TextView tv_money = ViewHolder.get(itemView,R.id.tv_money);
        ProfitProfit md = (ProfitProfit)mDatas.get(position);
        tv_date.setText(md.getCreateTime());
        tv_desc.setText(md.getType());
        // The amount is shown as a gain, so a coin value of 30 reads "+30金币".
        tv_money.setText("+" + md.getCoin() + "金币");
        return itemView;
    }

}
