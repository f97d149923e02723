/*
 * Binds the tab layout and pager of MessageCenterActivity by resource id, searching the window's
 * decor view when no source view is given. Each lookup fails if the view is missing or of another
 * type.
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

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", SmartTabLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.tlTab = null;
    target.vpViewpager = null;
  }
}
