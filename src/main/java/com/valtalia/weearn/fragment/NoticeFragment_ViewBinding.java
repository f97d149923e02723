/*
 * Binds three views of NoticeFragment's layout: a RecyclerView, a SmartRefreshLayout and a
 * LoadingLayout. There are no click bindings, so unbind only resets those three fields to null
 * after its one-time guard.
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

/**
 * Binds NoticeFragment's view fields by id. unbind clears them and may run only once.
 */
public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the field, during
    // binding rather than on first use.
    target.rcRecyclerview = Utils.findRequiredViewAsType(source, R.id.rc_recyclerview, "field 'rcRecyclerview'", RecyclerView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", SmartRefreshLayout.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind throws instead of running again.
    this.target = null;

    target.rcRecyclerview = null;
    target.rvRefresh = null;
    target.llLoadinglayout = null;
  }
}
