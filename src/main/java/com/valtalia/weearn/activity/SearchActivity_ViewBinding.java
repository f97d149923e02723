/*
 * Binds SearchActivity's title bar back icon, search box, right-hand text button, history list,
 * refresh container, result list and loading layout onto the activity. The back icon and the right
 * button both send debounced clicks to the activity's single onViewClicked, which has to branch on
 * the clicked view's id. Those two views are also held privately so unbind can strip their
 * listeners after nulling the activity's fields.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SearchActivity's view fields and sends clicks on 2 views to onViewClicked. unbind clears
 * them and may run only once.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These are the same objects as target.titlebarBack and target.titlebarRigh, kept here because
   * unbind nulls the activity fields before it detaches the listeners.
   */
  private View titlebarBackView;
  private View titlebarRighView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so it is fetched once with
    // findRequiredView and then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.titlebar_back, "field 'titlebarBack' and method 'onViewClicked'");
    target.titlebarBack = Utils.castView(view, R.id.titlebar_back, "field 'titlebarBack'", ImageView.class);
    titlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.titlebar_righ, "field 'titlebarRigh' and method 'onViewClicked'");
    target.titlebarRigh = Utils.castView(view, R.id.titlebar_righ, "field 'titlebarRigh'", TextView.class);
    titlebarRighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // The class passed here must match the field's declared type; if the layout holds a view of
    // another class, castView throws.
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", SmartRefreshLayout.class);
    target.lvListview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lvListview'", ListView.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarBack = null;
    target.etSearch = null;
    target.titlebarRigh = null;
    target.rvHistory = null;
    target.rvRefresh = null;
    target.lvListview = null;
    target.llLoadinglayout = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity.
    titlebarBackView.setOnClickListener(null);
    titlebarBackView = null;
    titlebarRighView.setOnClickListener(null);
    titlebarRighView = null;
  }
}
