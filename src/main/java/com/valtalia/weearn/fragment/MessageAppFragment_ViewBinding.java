/*
 * Puts MessageAppFragment's three views into its fields by id. Each lookup is required, so a
 * missing id or a wrong view type fails at bind time. unbind clears the fields once.
 */
package com.valtalia.weearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageAppFragment_ViewBinding implements Unbinder {
  private MessageAppFragment target;

  @UiThread
  public MessageAppFragment_ViewBinding(MessageAppFragment target, View source) {
    this.target = target;

    target.rcRecyclerview = Utils.findRequiredViewAsType(source, R.id.rc_recyclerview, "field 'rcRecyclerview'", RecyclerView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", SmartRefreshLayout.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAppFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call always throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcRecyclerview = null;
    target.rvRefresh = null;
    target.llLoadinglayout = null;
  }
}
