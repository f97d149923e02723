/*
 * Four-page guide shown in a view pager, where each page is advanced by its own iv_ok button. The
 * last page's layout depends on the login type passed to open. Its button copies a fixed text to
 * the clipboard and closes the screen.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.ViewPagerAdapter;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.utils.CommonUtils;
import com.valtalia.weearn.view.UnScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp_viewpager)
    UnScrollViewPager vpViewpager;

    /**
     * Extra key shared by open and init, so the value written by open is the one read back.
     */
    private static final String INTENT_LOGINTYPE = "INTENT_LOGINTYPE";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void initStatusBar() {
        // Makes the status bar transparent with light icons and does not fit system windows, so
        // the guide pages draw beneath the bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        List<View> views = new ArrayList<View>();
        View view = inflater.inflate(R.layout.item_guide1, null);
        // Each page's iv_ok moves to the next index: page 0 to 1, page 1 to 2, and page 2 to 3.
        view.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpViewpager.setCurrentItem(1);
            }
        });

        View view1 = inflater.inflate(R.layout.item_guide2, null);
        view1.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpViewpager.setCurrentItem(2);
            }
        });

        View view2 = inflater.inflate(R.layout.item_guide3, null);
        view2.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpViewpager.setCurrentItem(3);
            }
        });

        // Defaults to 0 when the extra is missing. Only 1 picks item_guide4; any other value picks
        // item_guide5.
        int loginType = getIntent().getIntExtra(INTENT_LOGINTYPE, 0);
        View view3 = inflater.inflate(loginType == 1 ? R.layout.item_guide4 : R.layout.item_guide5, null);
        view3.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is the last page's way out. It copies the same fixed text as iv_copy
                // in GetMoneyActivity before finishing.
                CommonUtils.copyToClipboard(mContext, "demo_service01");
                finish();
            }
        });

        // The order in which views are added sets the page indices that the setCurrentItem calls
        // above rely on.
        views.add(view);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        vpViewpager.setAdapter(new ViewPagerAdapter(mContext, views));
    }

    public static void open(Context context, int loginType) {
        Intent i = new Intent(context, GuideActivity.class);
        i.putExtra(INTENT_LOGINTYPE, loginType);
        context.startActivity(i);
    }
}
