/*
 * Binds GetMoneyAlipayActivity's views. A loading layout, the name and phone texts, the Alipay
 * icon, a radio group and three radio buttons become fields, and only iv_getmoney gets a click
 * listener, which forwards to onViewClicked. iv_alipay is a field without a listener, and
 * iv_getmoney is a listener without a field. unbind nulls all eight fields, then detaches the one
 * listener.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.valtalia.weearn.view.MyRadioGroup;

/**
 * Binds GetMoneyAlipayActivity's view fields and sends clicks on 1 view to onViewClicked. unbind
 * clears them and may run only once.
 */
public class GetMoneyAlipayActivity_ViewBinding implements Unbinder {
  private GetMoneyAlipayActivity target;

  /**
   * The only view with a listener, kept so unbind can clear it.
   */
  private View ivGetmoneyView;

  @UiThread
  public GetMoneyAlipayActivity_ViewBinding(GetMoneyAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyAlipayActivity_ViewBinding(final GetMoneyAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.rgRadiogroup = Utils.findRequiredViewAsType(source, R.id.rg_radiogroup, "field 'rgRadiogroup'", MyRadioGroup.class);
    // The radio buttons are bound one by one as well as through their group, so the activity can
    // reach each option directly.
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_getmoney, "method 'onViewClicked'");
    ivGetmoneyView = view;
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
    GetMoneyAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind throws at the check above.
    this.target = null;

    target.llLoadinglayout = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivAlipay = null;
    target.rgRadiogroup = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;

    ivGetmoneyView.setOnClickListener(null);
    ivGetmoneyView = null;
  }
}
