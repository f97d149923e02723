/*
 * Butter Knife binding that resolves IndexFragment's views in the constructor and routes clicks on
 * five views to one handler. iv_open is both a field and a click target, so it is found once and
 * cast, while the other click views are click-only. Any missing id or wrong view class throws at
 * bind time. The fragment must declare non-private fields and a method onViewClicked(View) that
 * this class in the same package sets and calls directly.
 */
package com.valtalia.weearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds IndexFragment's view fields and sends clicks on 5 views to onViewClicked. unbind clears
 * them and may run only once.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which uses it to reject a second call.
   */
  private IndexFragment target;

  /**
   * Kept so unbind can remove the listeners from the exact views that received them.
   */
  private View ivOpenView;
  private View ivStandardView;
  private View ivHongbaoView;
  private View ivCloseView;
  private View llSearchView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // Found once because iv_open serves as both field and click target; the description names both
    // uses so an error message covers either one.
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so the field and the listener always
    // share one view.
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    ivOpenView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked, which must branch on the id of the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.tlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'tlTablayout'", SmartTabLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    // vTitlebar is fetched as a plain View, so no type check is made and any widget class is
    // accepted.
    target.vTitlebar = Utils.findRequiredView(source, R.id.v_titlebar, "field 'vTitlebar'");
    target.rlHongbao = Utils.findRequiredViewAsType(source, R.id.rl_hongbao, "field 'rlHongbao'", RelativeLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    // The remaining four ids are click-only and have no fields in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_standard, "method 'onViewClicked'");
    ivStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hongbao, "method 'onViewClicked'");
    ivHongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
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
    // Copied to a local so this.target can be cleared before the fragment's fields are reset.
    IndexFragment target = this.target;
    // Throws on a repeated unbind instead of setting already-cleared fields to null a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared here; the listener on the same iv_open view is removed below
    // through ivOpenView.
    target.ivOpen = null;
    target.tlTablayout = null;
    target.vpViewpager = null;
    target.vTitlebar = null;
    target.rlHongbao = null;
    target.rlTab = null;
    target.llAll = null;
    target.llLoadinglayout = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment, so
    // these views stop keeping it reachable.
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    ivStandardView.setOnClickListener(null);
    ivStandardView = null;
    ivHongbaoView.setOnClickListener(null);
    ivHongbaoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
