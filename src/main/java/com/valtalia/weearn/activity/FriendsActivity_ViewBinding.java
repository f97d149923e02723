/*
 * Connects FriendsActivity's three view fields to the views found by id in a given root, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsActivity_ViewBinding implements Unbinder {
  private FriendsActivity target;

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The string
    // names the field for its error message if that fails.
    target.rcRecyclerview = Utils.findRequiredViewAsType(source, R.id.rc_recyclerview, "field 'rcRecyclerview'", RecyclerView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", SmartRefreshLayout.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsActivity target = this.target;
    // A second unbind finds target already null and throws, so clearing can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcRecyclerview = null;
    target.rvRefresh = null;
    target.llLoadinglayout = null;
  }
}
