/*
 * Connects MissionActivity's view fields to the views in its layout, sends clicks on the sign
 * button to its onViewClicked method, and undoes both on unbind. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one accepts any root view. If a
 * required view is absent or has another type, the lookup fails with an error that names the
 * field. unbind may run only once: afterwards the activity's view fields are null and the button
 * no longer holds a listener.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.ExpandableLayout;
import com.valtalia.weearn.view.LoadingLayout;

public class MissionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MissionActivity target;

  /**
   * Kept apart from target.btnSign so that unbind can still remove the click listener after the
   * activity's field has been cleared.
   */
  private View btnSignView;

  @UiThread
  public MissionActivity_ViewBinding(MissionActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionActivity_ViewBinding(final MissionActivity target, View source) {
    this.target = target;

    target.elNew1 = Utils.findRequiredViewAsType(source, R.id.el_new_1, "field 'elNew1'", ExpandableLayout.class);
    target.elNew2 = Utils.findRequiredViewAsType(source, R.id.el_new_2, "field 'elNew2'", ExpandableLayout.class);
    target.elNew3 = Utils.findRequiredViewAsType(source, R.id.el_new_3, "field 'elNew3'", ExpandableLayout.class);
    target.elEveryday1 = Utils.findRequiredViewAsType(source, R.id.el_everyday_1, "field 'elEveryday1'", ExpandableLayout.class);
    target.elEveryday2 = Utils.findRequiredViewAsType(source, R.id.el_everyday_2, "field 'elEveryday2'", ExpandableLayout.class);
    target.elEveryday3 = Utils.findRequiredViewAsType(source, R.id.el_everyday_3, "field 'elEveryday3'", ExpandableLayout.class);
    target.elEveryday4 = Utils.findRequiredViewAsType(source, R.id.el_everyday_4, "field 'elEveryday4'", ExpandableLayout.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.ivDay1 = Utils.findRequiredViewAsType(source, R.id.iv_day1, "field 'ivDay1'", ImageView.class);
    target.ivDay2 = Utils.findRequiredViewAsType(source, R.id.iv_day2, "field 'ivDay2'", ImageView.class);
    target.ivDay3 = Utils.findRequiredViewAsType(source, R.id.iv_day3, "field 'ivDay3'", ImageView.class);
    target.ivDay4 = Utils.findRequiredViewAsType(source, R.id.iv_day4, "field 'ivDay4'", ImageView.class);
    target.ivDay5 = Utils.findRequiredViewAsType(source, R.id.iv_day5, "field 'ivDay5'", ImageView.class);
    target.ivDay6 = Utils.findRequiredViewAsType(source, R.id.iv_day6, "field 'ivDay6'", ImageView.class);
    target.ivDay7 = Utils.findRequiredViewAsType(source, R.id.iv_day7, "field 'ivDay7'", ImageView.class);
    View view;
    // The button is found once as a plain View and then cast, because the same view fills a field
    // and also carries the click listener. The description names both uses, so an error points at
    // each.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    btnSignView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLuckmoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_luckmoney_hint, "field 'tvLuckmoneyHint'", TextView.class);
    target.ivLuckmoney = Utils.findRequiredViewAsType(source, R.id.iv_luckmoney, "field 'ivLuckmoney'", ImageView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.tvDay1Coin = Utils.findRequiredViewAsType(source, R.id.tv_day1_coin, "field 'tvDay1Coin'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
    target.tvDay2Coin = Utils.findRequiredViewAsType(source, R.id.tv_day2_coin, "field 'tvDay2Coin'", TextView.class);
    target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", TextView.class);
    target.tvDay3Coin = Utils.findRequiredViewAsType(source, R.id.tv_day3_coin, "field 'tvDay3Coin'", TextView.class);
    target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tvDay4'", TextView.class);
    target.tvDay4Coin = Utils.findRequiredViewAsType(source, R.id.tv_day4_coin, "field 'tvDay4Coin'", TextView.class);
    target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tvDay5'", TextView.class);
    target.tvDay5Coin = Utils.findRequiredViewAsType(source, R.id.tv_day5_coin, "field 'tvDay5Coin'", TextView.class);
    target.tvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tvDay6'", TextView.class);
    target.tvDay6Coin = Utils.findRequiredViewAsType(source, R.id.tv_day6_coin, "field 'tvDay6Coin'", TextView.class);
    target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", TextView.class);
    target.tvDay7Coin = Utils.findRequiredViewAsType(source, R.id.tv_day7_coin, "field 'tvDay7Coin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer refers to the activity.
    this.target = null;

    target.elNew1 = null;
    target.elNew2 = null;
    target.elNew3 = null;
    target.elEveryday1 = null;
    target.elEveryday2 = null;
    target.elEveryday3 = null;
    target.elEveryday4 = null;
    target.llLoadinglayout = null;
    target.llNew = null;
    target.tvDay = null;
    target.ivDay1 = null;
    target.ivDay2 = null;
    target.ivDay3 = null;
    target.ivDay4 = null;
    target.ivDay5 = null;
    target.ivDay6 = null;
    target.ivDay7 = null;
    target.btnSign = null;
    target.tvLuckmoneyHint = null;
    target.ivLuckmoney = null;
    target.tvDay1 = null;
    target.tvDay1Coin = null;
    target.tvDay2 = null;
    target.tvDay2Coin = null;
    target.tvDay3 = null;
    target.tvDay3Coin = null;
    target.tvDay4 = null;
    target.tvDay4Coin = null;
    target.tvDay5 = null;
    target.tvDay5Coin = null;
    target.tvDay6 = null;
    target.tvDay6Coin = null;
    target.tvDay7 = null;
    target.tvDay7Coin = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which the
    // button would otherwise keep reachable.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
  }
}
