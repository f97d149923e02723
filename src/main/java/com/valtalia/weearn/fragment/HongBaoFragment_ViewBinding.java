/*
 * Butter Knife binding that resolves the red packet screen's views in the constructor and routes
 * clicks on six of them to onViewClicked. Every lookup is required, so a missing id or a wrongly
 * typed view throws at bind time. HongBaoFragment must declare non-private fields for all the
 * bound views and a method onViewClicked(View), because this class in the same package writes and
 * calls them directly. The iv_active view is used twice: once as the field ivActive and once as a
 * click source with its own reference, and unbind handles each separately.
 */
package com.valtalia.weearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HongBaoFragment's view fields and sends clicks on 6 views to onViewClicked. unbind clears
 * them and may run only once.
 */
public class HongBaoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null after unbind marks the bindings as
   * cleared.
   */
  private HongBaoFragment target;

  /**
   * One reference per clickable view, kept only so unbind can remove each listener from the exact
   * view it was set on.
   */
  private View ivOpenView;
  private View ivHealthView;
  private View ivActiveView;
  private View ivAddfriendView;
  private View tvRuleView;
  private View tvMyfriendsView;

  @UiThread
  public HongBaoFragment_ViewBinding(final HongBaoFragment target, View source) {
    this.target = target;

    // A single local reused for every clickable lookup before the result is stored in its own
    // field.
    View view;
    // Field lookups come first and each throws if its id is missing or the view has the wrong
    // class, naming the field in the message.
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    // ivActive is bound as an ImageView here and looked up again further down as a click target.
    target.ivActive = Utils.findRequiredViewAsType(source, R.id.iv_active, "field 'ivActive'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'tvHealth'", TextView.class);
    // Typed as ProgressBar, so a layout change to another widget class fails at this cast.
    target.pbHealth = Utils.findRequiredViewAsType(source, R.id.pb_health, "field 'pbHealth'", ProgressBar.class);
    target.tvLefttime = Utils.findRequiredViewAsType(source, R.id.tv_lefttime, "field 'tvLefttime'", TextView.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    // Refresh layout and recycler view are separate fields, so the fragment can handle
    // pull-to-refresh and list content independently.
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", SmartRefreshLayout.class);
    // A second LoadingLayout under its own id, separate from llLoadinglayout, so the two areas can
    // show loading states independently.
    target.llLoadinglayoutFriends = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout_friends, "field 'llLoadinglayoutFriends'", LoadingLayout.class);
    // Click-only lookup: iv_open has no field in the fragment, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onViewClicked'");
    ivOpenView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, which must tell the views apart by the id
        // of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_health, "method 'onViewClicked'");
    ivHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_active is looked up a second time, returning the same view that fills target.ivActive;
    // ivActiveView keeps a separate reference so unbind can remove its listener after the field is
    // set to null.
    view = Utils.findRequiredView(source, R.id.iv_active, "method 'onViewClicked'");
    ivActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click sources only; none of them is assigned to a fragment field.
    view = Utils.findRequiredView(source, R.id.iv_addfriend, "method 'onViewClicked'");
    ivAddfriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myfriends, "method 'onViewClicked'");
    tvMyfriendsView = view;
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
    // Copied to a local so the instance field can be cleared before the fragment's fields are
    // reset.
    HongBaoFragment target = this.target;
    // A second call finds target already null and throws instead of failing halfway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.llNormal = null;
    // Only the field is cleared here; the listener on the same view is removed below through
    // ivActiveView.
    target.ivActive = null;
    target.ivBg = null;
    target.tvHongbao = null;
    target.tvHealth = null;
    target.pbHealth = null;
    target.tvLefttime = null;
    target.llLoadinglayout = null;
    target.rvRecyclerview = null;
    target.rvRefresh = null;
    // The fields are set to null in the same order they were bound, so every bound field is
    // released.
    target.llLoadinglayoutFriends = null;

    // Removing each listener drops the anonymous class that captured the fragment, so detached
    // views no longer keep it reachable.
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    ivHealthView.setOnClickListener(null);
    ivHealthView = null;
    ivActiveView.setOnClickListener(null);
    ivActiveView = null;
    ivAddfriendView.setOnClickListener(null);
    ivAddfriendView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    // tvMyfriendsView is the last of the six; each view is both detached and set to null so
    // nothing here still refers to the layout.
    tvMyfriendsView.setOnClickListener(null);
    tvMyfriendsView = null;
  }
}
