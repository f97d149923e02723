/*
 * Pages through share cards that all show the same user's avatar, name, converted coin amount and
 * QR code, differing only in background image and money text color. The page count is the length
 * of backgrounds, and colors is read at the same position, so it needs at least as many entries.
 * instantiateItem inflates, binds and adds each page, and destroyItem removes it. The inflated
 * view itself is the key that isViewFromObject compares.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.entity.UserInfo;
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.MoneyUtils;

public class SharePagerAdapter extends PagerAdapter {

    private int[] backgrounds;
    private UserInfo ui;
    private Context context;
    private int[] colors;
    
    public SharePagerAdapter(Context context, UserInfo ui, int[] backgrounds , int[] colors) {
        this.backgrounds = backgrounds;
        this.ui = ui;
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return backgrounds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied and the container supplies its own when addView runs.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_shareme, null);
        ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        ImageView iv_background = (ImageView) view.findViewById(R.id.iv_background);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_moneyunit = (TextView) view.findViewById(R.id.tv_moneyunit);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        GlideUtils.loadAvatar(context, ui.getAvatar(), iv_avatar);
        tv_money.setText(MoneyUtils.coin2Money(ui.getCoin()));
        tv_name.setText(ui.getName());
        iv_background.setImageResource(backgrounds[position]);
        GlideUtils.loadNews(context,ui.getQrcode(), iv_qrcode);
        
        // colors holds color resource ids resolved through getColor, while backgrounds holds
        // drawable resource ids.
        tv_money.setTextColor(context.getResources().getColor(colors[position]));
        tv_moneyunit.setTextColor(context.getResources().getColor(colors[position]));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // item_shareme's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout view = (LinearLayout) object;
        container.removeView(view);
    }

}
