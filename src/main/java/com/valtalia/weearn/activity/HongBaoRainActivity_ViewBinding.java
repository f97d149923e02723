/*
 * Binds HongBaoRainActivity's rain view and its two TextViews, tv_lefttime and tv_count, to fields
 * and nulls them on unbind. No click listeners are set, so unbind only clears fields after its
 * once-only check.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.HongBaoRainView;

/**
 * Binds HongBaoRainActivity's view fields by id. unbind clears them and may run only once.
 */
public class HongBaoRainActivity_ViewBinding implements Unbinder {
  private HongBaoRainActivity target;

  @UiThread
  public HongBaoRainActivity_ViewBinding(HongBaoRainActivity target) {
    // The decor view is the search root, so all three ids must already be in the window, which
    // means setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HongBaoRainActivity_ViewBinding(HongBaoRainActivity target, View source) {
    this.target = target;

    target.hbRain = Utils.findRequiredViewAsType(source, R.id.hb_rain, "field 'hbRain'", HongBaoRainView.class);
    target.tvLefttime = Utils.findRequiredViewAsType(source, R.id.tv_lefttime, "field 'tvLefttime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HongBaoRainActivity target = this.target;
    // A second unbind finds target null here and throws, because the first call cleared it before
    // touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hbRain = null;
    target.tvLefttime = null;
    target.tvCount = null;
  }
}
