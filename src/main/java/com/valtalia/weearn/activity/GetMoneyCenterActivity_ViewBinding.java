/*
 * Binds GetMoneyCenterActivity's layout. The loading layout, the WeChat text and arrow, the WeChat
 * row, tv_left and tv_alipay become fields. The WeChat row, the money-detail row, the Alipay row
 * and the contact-service text all send clicks to one onViewClicked, which receives the clicked
 * view. Only the WeChat row is both a field and a click source. unbind clears the six fields, then
 * removes the four listeners in the order they were added.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;

/**
 * Binds GetMoneyCenterActivity's view fields and sends clicks on 4 views to onViewClicked. unbind
 * clears them and may run only once.
 */
public class GetMoneyCenterActivity_ViewBinding implements Unbinder {
  private GetMoneyCenterActivity target;

  /**
   * Kept for unbind, since three of these four views have no activity field through which their
   * listener could be removed.
   */
  private View rlWechatView;
  private View rlMoneydetailView;
  private View rlAlipayView;
  private View tvContactserviceView;

  @UiThread
  public GetMoneyCenterActivity_ViewBinding(GetMoneyCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyCenterActivity_ViewBinding(final GetMoneyCenterActivity target, View source) {
    this.target = target;

    View view;
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.ivWechatArrow = Utils.findRequiredViewAsType(source, R.id.iv_wechat_arrow, "field 'ivWechatArrow'", ImageView.class);
    // Looked up once, then cast to RelativeLayout for the field and given the listener, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_moneydetail, "method 'onViewClicked'");
    rlMoneydetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_alipay only gets a listener; tv_alipay is a separate view bound above.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four listeners call the same method, so that method must tell them apart by the view it
    // is passed.
    view = Utils.findRequiredView(source, R.id.tv_contactservice, "method 'onViewClicked'");
    tvContactserviceView = view;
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
    GetMoneyCenterActivity target = this.target;
    // this.target was cleared on the previous line, so a second unbind throws here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoadinglayout = null;
    target.tvWechat = null;
    target.ivWechatArrow = null;
    target.rlWechat = null;
    target.tvLeft = null;
    target.tv_alipay = null;

    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlMoneydetailView.setOnClickListener(null);
    rlMoneydetailView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    tvContactserviceView.setOnClickListener(null);
    tvContactserviceView = null;
  }
}
