/*
 * Binds HongBaoActivity's flAll field to the fl_all view and clears it again on unbind. The
 * one-argument constructor looks the view up under the activity window's decor view. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;

public class HongBaoActivity_ViewBinding implements Unbinder {
  private HongBaoActivity target;

  @UiThread
  public HongBaoActivity_ViewBinding(HongBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HongBaoActivity_ViewBinding(HongBaoActivity target, View source) {
    this.target = target;

    target.flAll = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'flAll'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HongBaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAll = null;
  }
}
