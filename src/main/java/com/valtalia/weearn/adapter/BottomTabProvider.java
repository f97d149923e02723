/*
 * Builds each bottom tab for a SmartTabLayout from item_tab, taking the icon and title at the
 * tab's position from the pager adapter, which must be a BottomPagerAdapter or the cast throws.
 * Each tab also has a refresh area holding a GIF that starts out stopped. Tapping that area
 * replays the GIF. For positions 0 and 1 it also posts an EventBean with code 2 on the default
 * EventBus, tagged CategoryFragment or VideoCategoryFragment. Tapping at any other position only
 * animates.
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
import com.valtalia.weearn.entity.EventBean;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.simple.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BottomTabProvider implements SmartTabLayout.TabProvider{

    private Context mContext;
    
    public BottomTabProvider(Context context){
        mContext = context;
    }
    
    @Override
    public View createTabView(final ViewGroup container, final int position, PagerAdapter adapter) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab, container, false);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        LinearLayout ll_refresh = (LinearLayout) view.findViewById(R.id.ll_refresh);
        GifImageView iv_refresh = (GifImageView) view.findViewById(R.id.iv_refresh);
        BottomPagerAdapter pba = (BottomPagerAdapter) adapter;
        iv_icon.setImageResource(pba.getIconList().get(position));
        tv_name.setText(pba.getTitleList().get(position));
        // The drawable must be a GifDrawable for this cast to succeed; stopping it here keeps the
        // GIF frozen until the first tap.
        final GifDrawable drawable = (GifDrawable)iv_refresh.getDrawable();
        drawable.stop();
        ll_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reset() rewinds to the first frame before start(), so each tap replays the whole
                // animation instead of resuming where it stopped.
                drawable.reset();
                drawable.start();
                switch(position){
                    case 0:
                        EventBus.getDefault().post(new EventBean(2, "BottomTabProvider"),"CategoryFragment");
                        break;
                    case 1:
                        EventBus.getDefault().post(new EventBean(2, "BottomTabProvider"),"VideoCategoryFragment");
                        break;
                }
            }
        });
        return view;
    }

}
