/*
 * Shows the user's saved articles and videos as two tabs, with a ViewPager driven by a
 * SmartTabLayout. The title-bar "编辑" button does not act on the pages directly. It posts an
 * EDIT_FAVORITE event, leaving any response to subscribers of that tag.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.MyPagerAdapter;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.fragment.FavoriteArticleFragment;
import com.valtalia.weearn.fragment.FavoriteVideoFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class FavoriteActivity extends BaseActivity {

    @BindView(R.id.tl_tablayout)
    SmartTabLayout tlTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;

    private MyPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);
        setTitlebar("我的收藏", true, "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap posts a new event on the "EDIT_FAVORITE" tag. This screen keeps no edit
                // state of its own.
                EventBus.getDefault().post(new EventBean("FavoriteActivity"), "EDIT_FAVORITE");
            }
        });
        initTab();
    }

    private void initTab() {
        // The fragment and title lists are matched by index: position 0 is the article tab and
        // position 1 is the video tab. Their order must stay aligned.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FavoriteArticleFragment());
        fragmentList.add(new FavoriteVideoFragment());

        List<String> titleList = new ArrayList<>();
        titleList.add("文章");
        titleList.add("视频");

        pagerAdapter = new MyPagerAdapter(mContext, getSupportFragmentManager(), fragmentList, titleList);

        vpViewpager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the tab strip can take its titles from the adapter that is
        // already attached.
        tlTablayout.setViewPager(vpViewpager);
    }

    public static void open(Context context) {
        Intent i = new Intent(context, FavoriteActivity.class);
        context.startActivity(i);
    }
}
