/*
 * Connects MineFragment to its inflated layout. Eleven views become fields that the fragment reads
 * and updates, and fifteen views send clicks to the single onViewClicked with the clicked View as
 * argument. Two of them, iv_avatar and iv_message, are both a field and a click source. The
 * constructor runs on the UI thread against the inflated root, and unbind may follow at most once,
 * after which every fragment field set here is null again.
 */
package com.valtalia.weearn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MineFragment's view fields and sends clicks on 15 views to onViewClicked. unbind clears
 * them and may run only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Nulling it in unbind is what makes a second unbind
   * throw.
   */
  private MineFragment target;

  /**
   * These fifteen references exist only so unbind can detach each listener. The fragment keeps its
   * own separate field for just two of these views.
   */
  private View ivAvatarView;
  private View ivMessageView;
  private View rlQaView;
  private View rlRankView;
  private View ivInviteView;
  private View ivShoucangView;
  private View rlDrawView;
  private View rlMissionView;
  private View rlShowView;
  private View rlQqView;
  private View tvLoginView;
  private View ivWalletView;
  private View ivSignView;
  private View ivUsView;
  private View ivSettingsView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Where a view is both a field and a click target, one lookup serves both uses.
    // findRequiredView finds it and castView then checks the type. The description names the field
    // and the method, so a missing-id error points at both uses.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // The debouncing listener ignores further clicks until its posted re-enable step runs on the
    // main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are looked up and cast in one step. A missing id or a wrong widget type throws
    // IllegalStateException here, while the fragment is being bound, not later when it is first
    // used.
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.rlHeaderLogin = Utils.findRequiredViewAsType(source, R.id.rl_header_login, "field 'rlHeaderLogin'", RelativeLayout.class);
    target.llHeaderUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_header_unlogin, "field 'llHeaderUnlogin'", LinearLayout.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", SmartRefreshLayout.class);
    target.llLoadinglayout = Utils.findRequiredViewAsType(source, R.id.ll_loadinglayout, "field 'llLoadinglayout'", LoadingLayout.class);
    // Same pattern as iv_avatar: one looked-up view goes both into the fragment's ivMessage and
    // into ivMessageView, and unbind clears each reference separately.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // From here on the views are click sources only. The fragment has no field for them, and
    // onViewClicked receives the View to tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_qa, "method 'onViewClicked'");
    rlQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rank, "method 'onViewClicked'");
    rlRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite, "method 'onViewClicked'");
    ivInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "method 'onViewClicked'");
    ivShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_draw, "method 'onViewClicked'");
    rlDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mission, "method 'onViewClicked'");
    rlMissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show, "method 'onViewClicked'");
    rlShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onViewClicked'");
    rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wallet, "method 'onViewClicked'");
    ivWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign, "method 'onViewClicked'");
    ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_us, "method 'onViewClicked'");
    ivUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onViewClicked'");
    ivSettingsView = view;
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
    // Taking a local copy lets the field be nulled before anything else, so the guard above trips
    // on any repeated call.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, then each listener is detached and its reference dropped.
    // ivAvatar and ivMessage end up cleared on both sides.
    target.ivAvatar = null;
    target.ivMedal = null;
    target.tvMoney = null;
    target.tvCoin = null;
    target.rlHeaderLogin = null;
    target.llHeaderUnlogin = null;
    target.rvRefresh = null;
    target.llLoadinglayout = null;
    target.ivMessage = null;
    target.tvScore = null;
    target.tvName = null;

    // Removing listeners stops a view that outlives the fragment from calling onViewClicked on a
    // fragment whose fields are now null.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    rlQaView.setOnClickListener(null);
    rlQaView = null;
    rlRankView.setOnClickListener(null);
    rlRankView = null;
    ivInviteView.setOnClickListener(null);
    ivInviteView = null;
    ivShoucangView.setOnClickListener(null);
    ivShoucangView = null;
    rlDrawView.setOnClickListener(null);
    rlDrawView = null;
    rlMissionView.setOnClickListener(null);
    rlMissionView = null;
    rlShowView.setOnClickListener(null);
    rlShowView = null;
    rlQqView.setOnClickListener(null);
    rlQqView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivWalletView.setOnClickListener(null);
    ivWalletView = null;
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    ivUsView.setOnClickListener(null);
    ivUsView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
  }
}
