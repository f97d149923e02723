/*
 * Connects InviteDiscipleFragment to its inflated layout under ButterKnife's Unbinder contract.
 * The constructor runs on the UI thread against the inflated root. It fills the fragment's only
 * bound field and gives each clickable view a listener that passes the clicked View to the same
 * onViewClicked, so that View is all the fragment gets to tell the sources apart. The view
 * references kept here exist so unbind can detach those listeners later.
 */
package com.valtalia.weearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;

/**
 * Binds InviteDiscipleFragment's view fields and sends clicks on 9 views to onViewClicked. unbind
 * clears them and may run only once.
 */
public class InviteDiscipleFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. unbind nulls it first, so a second unbind finds null
   * and throws instead of clearing again.
   */
  private InviteDiscipleFragment target;

  /**
   * Each clicked view is kept here only so unbind can remove its listener. The fragment has no
   * field of its own for these nine views.
   */
  private View ivSharemeView;
  private View ivQrcodeView;
  private View ivWechatView;
  private View ivPengyouView;
  private View ivQqView;
  private View ivQaView;
  private View ivCopyView;
  private View ivMessageView;
  private View ivQa2View;

  @UiThread
  public InviteDiscipleFragment_ViewBinding(final InviteDiscipleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming 'llLoadinglayout' if the id is
    // absent from source or the view is not a LoadingLayout, so a layout mismatch fails at bind
    // time rather than on first use.
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shareme, "method 'onViewClicked'");
    ivSharemeView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable step it posts to the
    // main thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onViewClicked'");
    ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pengyou, "method 'onViewClicked'");
    ivPengyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qa, "method 'onViewClicked'");
    ivQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qa2, "method 'onViewClicked'");
    ivQa2View = view;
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
    // Copying to a local lets the field be nulled before clearing starts, which is what makes the
    // already-cleared check work.
    InviteDiscipleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoadinglayout = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // fragment no longer calls back into it.
    ivSharemeView.setOnClickListener(null);
    ivSharemeView = null;
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivPengyouView.setOnClickListener(null);
    ivPengyouView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivQaView.setOnClickListener(null);
    ivQaView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivQa2View.setOnClickListener(null);
    ivQa2View = null;
  }
}
