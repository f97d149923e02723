/*
 * Supplies SmartTabLayout with one tab view per page, inflated from item_messagecenter_tab and
 * titled with the pager adapter's page title for that position.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 消息中心的 Tab：标题和红点 iv_red（默认隐藏，由 MessageCenterActivity 控制）
 */
public class MessageCenterTabProvider implements SmartTabLayout.TabProvider {

    private Context mContext;

    public MessageCenterTabProvider(Context context) {
        mContext = context;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Inflates against the container without attaching, so the layout params suit the tab
        // strip while SmartTabLayout adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_messagecenter_tab, container, false);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_tabtitle);
        tv_title.setText(adapter.getPageTitle(position));
        return view;
    }
}
