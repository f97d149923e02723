/*
 * Looks up FavoriteActivity's tab strip and ViewPager by id and stores them in its fields; unbind
 * sets both back to null. No listeners are attached, so unbind only has fields to clear.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds FavoriteActivity's view fields by id. unbind clears them and may run only once.
 */
public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // The decor view is the lookup root, so both views must already be in the window's content
    // when this runs, which means after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.tlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'tlTablayout'", SmartTabLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any repeat unbind fail at the check above.
    this.target = null;

    target.tlTablayout = null;
    target.vpViewpager = null;
  }
}
