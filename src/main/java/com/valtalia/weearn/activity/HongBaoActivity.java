/*
 * A thin host screen: it sets the title bar and places a HongBaoFragment into the fl_all
 * container, and open() starts it with no extras.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.fragment.HongBaoFragment;

/**
 * 红包，页面内容都在HongBaoFragment里
 */
public class HongBaoActivity extends BaseActivity {

    @BindView(R.id.fl_all)
    FrameLayout flAll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongbao);
        // Binding must come before the fragment transaction, which reads flAll's id.
        ButterKnife.bind(this);
        setTitlebar("红包", true);
        // After recreation the fragment manager restores the existing fragment, so the replace
        // runs only on a first start and does not swap the restored fragment for a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(flAll.getId(), new HongBaoFragment()).commit();
        }
    }

    public static void open(Context context) {
        Intent i = new Intent(context, HongBaoActivity.class);
        context.startActivity(i);
    }
}
