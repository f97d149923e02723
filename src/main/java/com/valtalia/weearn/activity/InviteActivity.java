/*
 * Hosts InviteFragment in the fl_all container under a fixed title; open() launches it without
 * extras.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.fragment.InviteFragment;

/**
 * 邀请收徒，页面内容都在InviteFragment里
 */
public class InviteActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        setTitlebar("邀请收徒", true);
        // Runs only on a first creation. After a configuration change the fragment manager brings
        // back the existing fragment, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_all, new InviteFragment()).commit();
        }
    }

    public static void open(Context context) {
        Intent i = new Intent(context, InviteActivity.class);
        context.startActivity(i);
    }
}
