/*
 * Butter Knife binding that runs in the constructor on the UI thread and fails fast: if any of the
 * six ids is missing from the layout or points to a view of the wrong class, it throws at bind
 * time rather than later. The fragment must declare non-private fields rcRecyclerview, rvRefresh,
 * llLoadinglayout and llControl and a method onViewClicked(View), because this class in the same
 * package writes and calls them directly.
 */
package com.valtalia.weearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds FavoriteArticleFragment's view fields and sends clicks on 2 views to onViewClicked. unbind
 * clears them and may run only once.
 */
public class FavoriteArticleFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; null marks bindings that are already
   * cleared.
   */
  private FavoriteArticleFragment target;

  /**
   * Kept so unbind can detach the click listeners from exactly the views that received them.
   */
  private View tvCancelView;
  private View tvDeleteView;

  @UiThread
  public FavoriteArticleFragment_ViewBinding(final FavoriteArticleFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a missing or wrongly typed view is reported under
    // that name.
    target.rcRecyclerview = Utils.findRequiredViewAsType(source, R.id.rc_recyclerview, "field 'rcRecyclerview'", RecyclerView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", SmartRefreshLayout.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    // One local view variable is reused for each clickable lookup before being stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // being handled, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel and delete share one handler, which has to tell them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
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
    FavoriteArticleFragment target = this.target;
    // Guards against a second unbind; target is copied to a local first so the field can be
    // cleared before the fragment's fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcRecyclerview = null;
    target.rvRefresh = null;
    target.llLoadinglayout = null;
    target.llControl = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment, so
    // these views no longer keep it reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
