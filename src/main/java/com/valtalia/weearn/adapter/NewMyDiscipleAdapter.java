/*
 * Binds each Disciple to an item_newmyapprentice row. Besides the avatar, nickname and coins that
 * MyDiscipleAdapter shows, the row also shows activation status and creation time.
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

// 新版的我的徒弟
public class NewMyDiscipleAdapter extends BaseObjectListAdapter {

    public NewMyDiscipleAdapter(Context context, List<? extends Object> datas) {
        super(context, datas);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View itemView = getConvertView(convertView, R.layout.item_newmyapprentice);
        ImageView iv_avatar = ViewHolder.get(itemView,R.id.iv_avatar);
        TextView tv_name = ViewHolder.get(itemView,R.id.tv_name);
        TextView tv_coin = ViewHolder.get(itemView,R.id.tv_coin);
        TextView tv_activeuser = ViewHolder.get(itemView,R.id.tv_activeuser);
        TextView tv_time = ViewHolder.get(itemView,R.id.tv_time);
        Disciple d = (Disciple)mDatas.get(position);
        GlideUtils.loadAvatar(mContext,d.getAvatar(),iv_avatar);
        tv_name.setText(d.getNickname());
        // Coins get a 金币 suffix, so 15 reads "15金币".
        tv_coin.setText(d.getCoin() + "金币");
        // Only an isActivate value of 1 counts as active, and every other value shows 待激活用户. The
        // same test drives the selected state, so the text and the selection always agree.
        tv_activeuser.setText(d.getIsActivate() == 1 ? "有效用户" : "待激活用户");
        tv_activeuser.setSelected(d.getIsActivate() == 1);
        tv_time.setText(d.getCreateTime());
        return itemView;
    }

}
