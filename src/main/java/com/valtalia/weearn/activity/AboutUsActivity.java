/*
 * Shows one static text page in two variants. A boolean intent extra, set only by openForComeOn,
 * picks both the title bar text and the string resource that fills tv_content.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;

/**
 * 关于我们 / 加入我们：同一个页面，两段文字
 */
public class AboutUsActivity extends BaseActivity {

    private static final String INTENT_COMEON = "INTENT_COMEON";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // A missing extra defaults to false, so open() and any other launcher get the about-us
        // variant.
        boolean comeOn = getIntent().getBooleanExtra(INTENT_COMEON, false);
        setTitlebar(comeOn ? "加入我们" : "关于我们", true);
        ((TextView) findViewById(R.id.tv_content)).setText(comeOn ? R.string.aboutus_comeon : R.string.aboutus_content);
    }

    public static void open(Context context) {
        Intent i = new Intent(context, AboutUsActivity.class);
        context.startActivity(i);
    }

    /**
     * Same activity as open(); the extra alone switches the page to its second text.
     */
    public static void openForComeOn(Context context) {
        Intent i = new Intent(context, AboutUsActivity.class);
        i.putExtra(INTENT_COMEON, true);
        context.startActivity(i);
    }
}
