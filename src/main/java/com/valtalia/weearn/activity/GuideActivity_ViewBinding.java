/*
 * Sets GuideActivity's vpViewpager field to the view found by id and clears it on unbind; there
 * are no listeners to manage.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.UnScrollViewPager;

/**
 * Binds GuideActivity's view fields by id. unbind clears them and may run only once.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // The type check is against UnScrollViewPager, so the view at this id must be an
    // UnScrollViewPager, not a plain ViewPager, or binding throws.
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", UnScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.vpViewpager = null;
  }
}
