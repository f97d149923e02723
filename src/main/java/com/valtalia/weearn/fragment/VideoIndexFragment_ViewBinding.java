/*
 * Looks up the seven views VideoIndexFragment uses inside a root view and assigns them to its
 * fields, and sends clicks on iv_open to onViewClicked. unbind sets those fields back to null and
 * removes the click listener. Every lookup is required, so a missing view or a view of the wrong
 * type fails at bind time with the field name in the message.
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

public class VideoIndexFragment_ViewBinding implements Unbinder {
  private VideoIndexFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view after target.ivOpen has
   * been cleared.
   */
  private View ivOpenView;

  @UiThread
  public VideoIndexFragment_ViewBinding(final VideoIndexFragment target, View source) {
    this.target = target;

    View view;
    target.tlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'tlTablayout'", SmartTabLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onViewClicked'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    ivOpenView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap opens search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    // vMyTitle is bound as a plain View, so it gets no type-checked cast.
    target.vMyTitle = Utils.findRequiredView(source, R.id.v_mytitle, "field 'vMyTitle'");
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoIndexFragment target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTablayout = null;
    target.vpViewpager = null;
    target.ivOpen = null;
    target.rlTab = null;
    target.vMyTitle = null;
    target.llAll = null;
    target.llLoadinglayout = null;

    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
  }
}
