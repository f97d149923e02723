/*
 * Builds the invite screen: an auto-playing two-image banner above two tabs, one for inviting and
 * one for the user's disciples. The second tab needs a session. Selecting it while logged out
 * snaps back to the first tab and opens login. A banner click opens login, or for a logged-in user
 * posts a bus event tagged "InviteDiscipleFragment" that makes that tab share to WeChat. A bus
 * event tagged "InviteFragment" with code 1 also returns to the first tab.
 */
package com.valtalia.weearn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.activity.LoginActivity;
import com.valtalia.weearn.adapter.MyPagerAdapter;
import com.valtalia.weearn.adapter.ViewPagerAdapter;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.activity.ActivityStatus;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.UserUtils;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.view.LoadingLayout;
import com.jude.rollviewpager.RollPagerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.rd.PageIndicatorView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class InviteFragment extends EventFragment {
    @BindView(R.id.tl_tablayout)
    SmartTabLayout tlTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.vp_banner)
    RollPagerView vpBanner;
    @BindView(R.id.pi_indicator)
    PageIndicatorView piIndicator;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    private TextView tv_lefttime;
    private ImageView iv_huodong;
    private Disposable mDisposable;
    private RefreshHelper<ActivityStatus> refreshHelper;
    MyPagerAdapter pagerAdapter;
    private boolean mCanShowActivity = false;
    private boolean mIsShow = false;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.fragment_invite);

        initTab();
        initGallery();
    }

    private void initGallery() {
        //Banner
        List<View> views = new ArrayList<>();
        // Both banner pages inflate the same layout. The first keeps the layout's own image, and
        // the second swaps in the second banner drawable.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_gallary, null);
        view.setOnClickListener(new OnClickBanner());
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_invite_gallary, null);
        ImageView iv_bg2 = (ImageView) view2.findViewById(R.id.iv_bg);
        iv_bg2.setImageResource(R.drawable.shoutu_banner02);
        view2.setOnClickListener(new OnClickBanner());
        views.add(view);
        views.add(view2);
        vpBanner.setAdapter(new ViewPagerAdapter(mContext, views));
        // Each banner page shows for 10000 ms (10 s). The built-in hint is removed because
        // piIndicator, linked to the same inner ViewPager, shows the position instead.
        vpBanner.setPlayDelay(10000);
        vpBanner.setHintView(null);
        // With only two pages, a limit of 2 keeps both alive.
        vpBanner.getViewPager().setOffscreenPageLimit(2);
        piIndicator.setViewPager(vpBanner.getViewPager());
    }



    private void initTab() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Order matters: index 1 must be the disciple list, because onPageSelected guards position
        // 1.
        fragmentList.add(new InviteDiscipleFragment());
        fragmentList.add(new MyDiscipleFragment());

        List<String> titleList = new ArrayList<>();
        titleList.add("邀请收徒");
        titleList.add("我的徒弟");

        pagerAdapter = new MyPagerAdapter(mContext, getChildFragmentManager(), fragmentList, titleList);
        vpViewpager.setAdapter(pagerAdapter);
        tlTablayout.setViewPager(vpViewpager);
        // The listener is registered through the tab layout, which was attached to the pager on
        // the line above.
        tlTablayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The disciple list requires a logged-in user
                if (position == 1 && !UserUtils.isLogin()) {
                    vpViewpager.setCurrentItem(0);
                    LoginActivity.open(mContext);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.iv_standard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_standard:
                AgentWebActivity.openForMoneyCheats(mContext);
                break;
        }
    }


    @Subscriber(tag = "InviteFragment")
    private void onEvent(EventBean eb) {
        // Only code 1 is handled, and it returns to the invite tab. Any other code is ignored.
        switch (eb.getCode()) {
            case 1:
                vpViewpager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Disposes mDisposable only if it was set and is still active, then runs the base
        // teardown.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            KumaLog.kuma("mDisposable");
            mDisposable.dispose();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause to time this screen in analytics.
        MobclickAgent.onPageStart("InviteFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InviteFragment");
    }

    /**
     * Shared by both banner pages, so either image triggers the same login check or share event.
     */
    private class OnClickBanner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!UserUtils.isLogin()) {
                LoginActivity.open(mContext);
            } else {
                // An empty EventBean is enough, because the receiving fragment ignores its
                // contents.
                EventBus.getDefault().post(new EventBean(), "InviteDiscipleFragment");
            }
        }
    }
}
