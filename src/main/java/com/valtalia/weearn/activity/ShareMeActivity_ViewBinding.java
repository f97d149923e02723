/*
 * Binds ShareMeActivity's view pager and its page indicator, and forwards debounced clicks on the
 * share button to onViewClicked. The button is held privately for unbind, which nulls the two
 * activity fields, detaches the listener and refuses a second call.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.rd.PageIndicatorView;

/**
 * Binds ShareMeActivity's view fields and sends clicks on 1 view to onViewClicked. unbind clears
 * them and may run only once.
 */
public class ShareMeActivity_ViewBinding implements Unbinder {
  private ShareMeActivity target;

  private View btnShareView;

  @UiThread
  public ShareMeActivity_ViewBinding(ShareMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMeActivity_ViewBinding(final ShareMeActivity target, View source) {
    this.target = target;

    View view;
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    // PageIndicatorView comes from the com.rd library; the id must resolve to that class or
    // binding throws.
    target.piIndicator = Utils.findRequiredViewAsType(source, R.id.pi_indicator, "field 'piIndicator'", PageIndicatorView.class);
    // The share button has no activity field, so it is fetched without a cast.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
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
    ShareMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat unbind throw.
    this.target = null;

    target.vpViewpager = null;
    target.piIndicator = null;

    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
