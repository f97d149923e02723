/*
 * Binds GetMoneyActivity's layout. The loading layout, name input, radio group, iv_getmoney,
 * iv_one and two text views become fields, while iv_getmoney, iv_one and iv_copy send clicks to
 * one onViewClicked method, passing the clicked view. iv_copy has a listener but is not stored on
 * the activity. unbind clears the seven fields first, then detaches the three listeners and nulls
 * the private references kept for that purpose.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.valtalia.weearn.view.MyRadioGroup;

/**
 * Binds GetMoneyActivity's view fields and sends clicks on 3 views to onViewClicked. unbind clears
 * them and may run only once.
 */
public class GetMoneyActivity_ViewBinding implements Unbinder {
  private GetMoneyActivity target;

  /**
   * One reference per clickable view, set in the constructor. unbind needs them because iv_copy
   * has no activity field to reach it through.
   */
  private View ivGetmoneyView;
  private View ivOneView;
  private View ivCopyView;

  @UiThread
  public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rgRadiogroup = Utils.findRequiredViewAsType(source, R.id.rg_radiogroup, "field 'rgRadiogroup'", MyRadioGroup.class);
    // The description string names both the field and the method, so an exception for a missing id
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_getmoney, "field 'ivGetmoney' and method 'onViewClicked'");
    target.ivGetmoney = Utils.castView(view, R.id.iv_getmoney, "field 'ivGetmoney'", ImageView.class);
    ivGetmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShouxu = Utils.findRequiredViewAsType(source, R.id.tv_shouxu, "field 'tvShouxu'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Same pattern as iv_getmoney: a single lookup gives the ImageView field and the click source.
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onViewClicked'");
    target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", ImageView.class);
    ivOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only; no field is assigned for iv_copy.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
    ivCopyView = view;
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
    // Copying the target to a local and nulling this.target first makes a second call fail with
    // IllegalStateException.
    GetMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoadinglayout = null;
    target.etName = null;
    target.rgRadiogroup = null;
    target.ivGetmoney = null;
    target.tvShouxu = null;
    target.tvLeft = null;
    target.ivOne = null;

    ivGetmoneyView.setOnClickListener(null);
    ivGetmoneyView = null;
    ivOneView.setOnClickListener(null);
    ivOneView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
  }
}
