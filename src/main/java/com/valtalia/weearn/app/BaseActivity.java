/*
 * Base class for the app's screens. onCreate records the activity and its simple class name for
 * subclasses, every setContentView call styles the status bar through ImmersionBar, and the
 * setTitlebar helpers fill in a shared title bar layout.
 */
package com.valtalia.weearn.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.valtalia.weearn.R;

/**
 * 所有界面的基类
 */
public class BaseActivity extends AppCompatActivity {

    protected Activity mContext;
    protected String mClassName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mClassName = getClass().getSimpleName();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is set so the fitsSystemWindows setting applies to the new
        // content; a subclass that overrides initStatusBar gets its version on every
        // setContentView.
        initStatusBar();
    }

    /**
     * 设置好布局后调用；默认浅色状态栏、深色字体，内容在状态栏之下。需要沉浸式的界面覆写
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#ffffff")
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 标题栏（布局 include 了 titlebar）：设置标题，showBack 时显示返回键，点击关闭界面
     */
    public void setTitlebar(String title, boolean showBack) {
        ((TextView) findViewById(R.id.titlebar_title)).setText(title);
        // The layout must contain titlebar_back; findViewById returns null otherwise and the calls
        // below would fail.
        View back = findViewById(R.id.titlebar_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 同上，并在右侧显示文字按钮 right
     */
    public void setTitlebar(String title, boolean showBack, String right, View.OnClickListener onClickRight) {
        setTitlebar(title, showBack);
        // Only this variant makes the right-hand button visible; the two-argument form leaves its
        // visibility as the layout defines it.
        TextView titlebarRigh = (TextView) findViewById(R.id.titlebar_righ);
        titlebarRigh.setVisibility(View.VISIBLE);
        titlebarRigh.setText(right);
        titlebarRigh.setOnClickListener(onClickRight);
    }
}
