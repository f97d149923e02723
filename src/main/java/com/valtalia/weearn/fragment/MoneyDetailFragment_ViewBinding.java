/*
 * Fills MoneyDetailFragment's three view fields with views looked up by id in the given root view,
 * and sets them back to null on unbind.
 */
package com.valtalia.weearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyDetailFragment_ViewBinding implements Unbinder {
  private MoneyDetailFragment target;

  @UiThread
  public MoneyDetailFragment_ViewBinding(MoneyDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of
    // another type.
    target.lvListview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lvListview'", ListView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", SmartRefreshLayout.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvListview = null;
    target.rvRefresh = null;
    target.llLoadinglayout = null;
  }
}
