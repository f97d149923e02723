/*
 * Wires PersonalInfoActivity's profile views. Text and image views are looked up by id and stored
 * on the activity. Seven views (avatar, WeChat, name, sex, birthday, profession and phone rows)
 * get debounced click listeners that all forward to the activity's single onViewClicked, which
 * must tell them apart by view id. Each clickable view is also kept in a private field so unbind
 * can detach its listener, and a missing id throws during construction.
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
 * Binds PersonalInfoActivity's view fields and sends clicks on 7 views to onViewClicked. unbind
 * clears them and may run only once.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * These are kept only so unbind can remove the listeners; rows bound just for clicks, such as
   * the name row, have no matching field on the activity.
   */
  private View ivAvatarView;
  private View rlWechatView;
  private View rlNameView;
  private View rlSexView;
  private View rlBirthdayView;
  private View rlProfessionView;
  private View rlPhoneView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The decor view is the search root, so every id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so the layout must contain iv_avatar.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field name if it is
    // not; the same view object then receives the listener below.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click before the
    // main thread re-enables clicks, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWechatArrow = Utils.findRequiredViewAsType(source, R.id.iv_wechat_arrow, "field 'ivWechatArrow'", ImageView.class);
    // The name, sex, birthday, profession and phone rows are bound for clicks only; the activity
    // holds no field for them.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profession, "method 'onViewClicked'");
    rlProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    rlPhoneView = view;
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
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so a repeat call throws at the check
    // above.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvProfession = null;
    target.tvPhone = null;
    target.tvWechat = null;
    target.llLoadinglayout = null;
    target.rlWechat = null;
    target.ivWechatArrow = null;

    // Each anonymous listener holds the activity as target, so detaching them stops these views
    // from keeping the activity reachable.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlProfessionView.setOnClickListener(null);
    rlProfessionView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
  }
}
