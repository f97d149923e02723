/*
 * Looks up the five views VideoCategoryFragment uses inside a given root view and assigns them to
 * its fields, and unbind sets those fields back to null. Every lookup is required, so a missing
 * view or a view of the wrong type fails at bind time with the field name in the message.
 */
package com.valtalia.weearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoCategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the binding has already been
   * released.
   */
  private VideoCategoryFragment target;

  @UiThread
  public VideoCategoryFragment_ViewBinding(VideoCategoryFragment target, View source) {
    this.target = target;

    target.lvListview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lvListview'", ListView.class);
    target.rv_refresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rv_refresh'", SmartRefreshLayout.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    target.tvNonet = Utils.findRequiredViewAsType(source, R.id.tv_nonet, "field 'tvNonet'", TextView.class);
    target.tvOngetdata = Utils.findRequiredViewAsType(source, R.id.tv_ongetdata, "field 'tvOngetdata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCategoryFragment target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvListview = null;
    target.rv_refresh = null;
    target.llLoadinglayout = null;
    target.tvNonet = null;
    target.tvOngetdata = null;
  }
}
