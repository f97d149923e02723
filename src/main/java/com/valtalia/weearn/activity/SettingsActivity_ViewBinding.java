/*
 * Attaches debounced click listeners to four SettingsActivity views (together, agreement, us and
 * logout), all calling onViewClicked; none of these views is stored on the activity itself. The
 * private view fields exist only so unbind can remove those listeners, and unbind throws if called
 * a second time.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;

/**
 * Sends clicks on SettingsActivity's 4 views to onViewClicked. unbind clears them and may run only
 * once.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View rlTogetherView;
  private View rlAgreementView;
  private View rlUsView;
  private View btnLogoutView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // A missing rl_together id fails here with an IllegalStateException naming the method, because
    // the view is required.
    view = Utils.findRequiredView(source, R.id.rl_together, "method 'onViewClicked'");
    rlTogetherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onViewClicked'");
    rlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_us, "method 'onViewClicked'");
    rlUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    btnLogoutView = view;
    // All four listeners share one handler, so onViewClicked decides what to do from the view
    // passed in, here the logout button.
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
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no activity fields to null here; only the listener references below point to the
    // activity.
    this.target = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // into the activity.
    rlTogetherView.setOnClickListener(null);
    rlTogetherView = null;
    rlAgreementView.setOnClickListener(null);
    rlAgreementView = null;
    rlUsView.setOnClickListener(null);
    rlUsView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
