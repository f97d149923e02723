/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), a library no registry here serves. Own code
 * written from the app's calls: init() lays the activity out behind the status bar, colours the bar
 * (transparent unless statusBarColor names a colour), gives it dark or light icons, and makes the
 * content view fit below it or not.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity mActivity;
    private int mColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private boolean mFits;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar transparentStatusBar() {
        mColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(String color) {
        mColor = Color.parseColor(color);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags = mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        View root = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        root.setFitsSystemWindows(mFits);
        root.requestApplyInsets();
    }
}
