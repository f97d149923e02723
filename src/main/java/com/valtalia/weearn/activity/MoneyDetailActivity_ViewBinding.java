/*
 * Connects MoneyDetailActivity's view fields to the views in its layout. It sends clicks on the
 * withdraw image and on the back button to onViewClicked, which tells them apart by view id. The
 * back button has no field and is looked up only to attach its listener. unbind nulls the fields
 * and removes both listeners, and it fails if called a second time.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MoneyDetailActivity_ViewBinding implements Unbinder {
  private MoneyDetailActivity target;

  /**
   * Views that carry click listeners, kept so that unbind can detach them after the activity's
   * fields are cleared.
   */
  private View ivGetmoneyView;

  /**
   * The only reference to the back button, since the activity has no field for it.
   */
  private View ivBackView;

  @UiThread
  public MoneyDetailActivity_ViewBinding(MoneyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDetailActivity_ViewBinding(final MoneyDetailActivity target, View source) {
    this.target = target;

    target.tlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'tlTablayout'", SmartTabLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvYestoday = Utils.findRequiredViewAsType(source, R.id.tv_yestoday, "field 'tvYestoday'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    target.titlebarAll = Utils.findRequiredViewAsType(source, R.id.titlebar_all, "field 'titlebarAll'", LinearLayout.class);
    target.tvLefttime = Utils.findRequiredViewAsType(source, R.id.tv_lefttime, "field 'tvLefttime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_getmoney, "field 'ivGetmoney' and method 'onViewClicked'");
    target.ivGetmoney = Utils.castView(view, R.id.iv_getmoney, "field 'ivGetmoney'", ImageView.class);
    ivGetmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vfAd = Utils.findRequiredViewAsType(source, R.id.vf_ad, "field 'vfAd'", ViewFlipper.class);
    // Looked up only for its click handler, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    MoneyDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTablayout = null;
    target.vpViewpager = null;
    target.tvToday = null;
    target.tvYestoday = null;
    target.tvLeft = null;
    target.llLoadinglayout = null;
    target.titlebarAll = null;
    target.tvLefttime = null;
    target.ivGetmoney = null;
    target.vfAd = null;

    // Detaching both listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    ivGetmoneyView.setOnClickListener(null);
    ivGetmoneyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
