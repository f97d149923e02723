/*
 * Connects InviteFragment to its layout. The constructor finds five required views by id, stores
 * them in the fragment's fields, and makes iv_standard call onViewClicked through a debounced
 * listener. unbind reverses this: it clears those fields and the listener, then drops the fragment
 * reference so the binding cannot be used again.
 */
package com.valtalia.weearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.jude.rollviewpager.RollPagerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.rd.PageIndicatorView;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View standardView;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type, so a layout mismatch shows up at bind time.
    target.tlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'tlTablayout'", SmartTabLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", RollPagerView.class);
    target.piIndicator = Utils.findRequiredViewAsType(source, R.id.pi_indicator, "field 'piIndicator'", PageIndicatorView.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_standard, "method 'onViewClicked'");
    standardView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // The target is cleared first, so a second unbind call throws here instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTablayout = null;
    target.vpViewpager = null;
    target.vpBanner = null;
    target.piIndicator = null;
    target.llLoadinglayout = null;

    standardView.setOnClickListener(null);
    standardView = null;
  }
}
