/*
 * Shows a two-tab message centre for app messages and notices, with a title-bar action that clears
 * messages on the server after the user confirms. A successful clear is posted on the EventBus tag
 * ON_CLEAR_MESSAGE for subscribers to react to. The red dot on the notice tab shows only when the
 * launcher passed INTENT_RED as true, and it is hidden when an ON_DEAL_NOTICE event arrives.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.MessageCenterTabProvider;
import com.valtalia.weearn.app.EventActivity;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.fragment.MessageAppFragment;
import com.valtalia.weearn.fragment.NoticeFragment;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.popupwindow.AppDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MessageCenterActivity extends EventActivity {

    /**
     * Boolean extra read once in initTab; when it is missing the value is false and the dot stays
     * hidden.
     */
    public static final String INTENT_RED = "INTENT_RED";

    @BindView(R.id.tl_tab)
    SmartTabLayout tlTab;

    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;

    private ImageView ivRed;
    private boolean mIsRed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagecenter);
        ButterKnife.bind(this);
        setTitlebar("消息中心", true, "清空", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppDialog(mContext)
                        .setTitle("温馨提示")
                        .setMessage("是否清空？")
                        .setOnClickOKListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Starts only from the dialog's OK button; the clear event is
                                // posted only if the request succeeds and onNext runs.
                                KumaHttp.getService().messageCleanNews()
                                        .compose(RxCompos.<BaseEntity>getBEAll2LoginCompos())
                                        .subscribe(new ProgressObserver<BaseEntity>(mContext) {
                                            @Override
                                            public void onNext(BaseEntity baseEntity) {
                                                EventBus.getDefault().post(new EventBean(), "ON_CLEAR_MESSAGE");
                                            }
                                        });
                            }
                        })
                        .show();
            }
        });
        initTab();
    }

    private void initTab() {
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(mContext)
                        .add("通知", MessageAppFragment.class)
                        .add("公告", NoticeFragment.class)
                        .create());
        // ViewPager raises values below 1 to its default of 1, so the adjacent page is still kept.
        vpViewpager.setOffscreenPageLimit(0);
        vpViewpager.setAdapter(adapter);
        tlTab.setCustomTabView(new MessageCenterTabProvider(mContext));
        tlTab.setViewPager(vpViewpager);
        // Tab 1 is the notice tab; its view exists only after the setViewPager call above.
        ivRed = (ImageView) tlTab.getTabAt(1).findViewById(R.id.iv_red);
        ivRed.setVisibility(getIntent().getBooleanExtra(INTENT_RED, false) ? View.VISIBLE : View.GONE);
        // Set on the tab layout, which passes on page changes from the pager it drives.
        tlTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the notice tab clears the dot's selected state; its visibility changes
                // only through the intent extra and the ON_DEAL_NOTICE event.
                if (position == 1) {
                    ivRed.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Opens the message centre; isRed decides whether the notice tab starts with its dot.
     */
    public static void openRed(Context context, boolean isRed) {
        Intent i = new Intent(context, MessageCenterActivity.class);
        i.putExtra(INTENT_RED, isRed);
        context.startActivity(i);
    }


    /**
     * Called for posts tagged ON_DEAL_NOTICE; it hides the dot whatever the event holds.
     */
    @Subscriber(tag = "ON_DEAL_NOTICE")
    private void onEventRefreshMine(EventBean eb) {
        ivRed.setVisibility(View.GONE);
    }
}
