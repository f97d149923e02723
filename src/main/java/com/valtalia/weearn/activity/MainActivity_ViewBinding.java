/*
 * Looks up MainActivity's bottom tab strip, view pager and root layout in a given view tree and
 * writes them into the activity's fields; unbind later sets those fields back to null. Construct
 * it only after the layout is set, because a missing id throws.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.UnScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds MainActivity's view fields by id. unbind clears them and may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's content
    // view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tlBottom'", SmartTabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", UnScrollViewPager.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks the binding as cleared, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBottom = null;
    target.vpMain = null;
    target.ll_all = null;
  }
}
