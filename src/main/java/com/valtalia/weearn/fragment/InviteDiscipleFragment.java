/*
 * Loads the logged-in user's invite data as a DiscipleIndex and uses it for the invite and share
 * actions. init runs on view creation and again on each login event. It builds a RefreshHelper
 * only when a user is logged in, and keeps the result in mDiscipleIndex. The click handler and the
 * bus subscriber both read that field. Until it is set, every sharing action shows a network toast
 * instead of acting.
 */
package com.valtalia.weearn.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.activity.LoginActivity;
import com.valtalia.weearn.activity.QRCodeActivity;
import com.valtalia.weearn.activity.ShareMeActivity;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.user.DiscipleIndex;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.entity.UserInfo;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.PageObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.CommonUtils;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.ShareUtils;
import com.valtalia.weearn.utils.UserUtils;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.PageDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.PageDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;
import com.valtalia.weearn.view.LoadingLayout;

import org.simple.eventbus.Subscriber;

public class InviteDiscipleFragment extends EventFragment {

    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    private RefreshHelper<DiscipleIndex> refreshHelper;
    /**
     * Null until the first successful load. Every path that reads it checks it first, apart from
     * the two help buttons.
     */
    private DiscipleIndex mDiscipleIndex;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.fragment_inviteapprentice);
        init();
    }

    private void init() {
        // When logged out, no helper or request is created at all, and onLogin later calls init to
        // start loading.
        if (UserUtils.isLogin()) {
            refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, null);
            refreshHelper.setDataModel(new PageDataModel<DiscipleIndex>() {
                @Override
                public void fetch(ResponseSender<DiscipleIndex> responseSender) {
                    // getBELoginCompos shapes the response, and PageObserver forwards its result
                    // or error to responseSender.
                    KumaHttp.getService().discipleIndex()
                            .compose(RxCompos.<DiscipleIndex>getBELoginCompos())
                            .subscribe(new PageObserver<DiscipleIndex>(mContext, responseSender));
                }
            });

            refreshHelper.setDataAdapter(new PageDataAdapter<DiscipleIndex>() {
                @Override
                public void onGetData(DiscipleIndex discipleIndex, boolean isRefresh) {
                    super.onGetData(discipleIndex, isRefresh);
                    // Stored after the base adapter has handled the data, so share actions can use
                    // it from then on.
                    mDiscipleIndex = discipleIndex;
                }

            });
            refreshHelper.refresh();
        }
    }

    @Override
    protected void onLogin(EventBean eb) {
        // Every login event builds a fresh RefreshHelper and fetches the invite data again.
        init();
    }

    @Subscriber(tag = "InviteDiscipleFragment")
    private void onEvent(EventBean eb) {
        if (mDiscipleIndex == null) {
            KumaToast.show(mContext, getString(R.string.network_access));
            return;
        }
        ShareUtils.shareForAddFriends(mContext, mDiscipleIndex, Wechat.NAME);
    }

    @OnClick({R.id.iv_shareme, R.id.iv_qrcode, R.id.iv_wechat, R.id.iv_pengyou, R.id.iv_qq, R.id.iv_qa, R.id.iv_copy, R.id.iv_message, R.id.iv_qa2})
    public void onViewClicked(View view) {
        // Login is checked before data, so a logged-out user always goes to login, even for the
        // help buttons.
        if (!UserUtils.isLogin()){
            LoginActivity.open(mContext);
            return;
        }
        // Sharing actions need the loaded invite data
        if (mDiscipleIndex == null && view.getId() != R.id.iv_qa && view.getId() != R.id.iv_qa2) {
            KumaToast.show(mContext, getString(R.string.network_access));
            return;
        }
        switch (view.getId()) {
            case R.id.iv_shareme:
                // The share page takes a UserInfo, so one is filled from the invite data: avatar,
                // coin, nickname, QR image and WeChat share URL.
                UserInfo ui = new UserInfo();
                ui.setAvatar(mDiscipleIndex.getAcatar());
                ui.setCoin(mDiscipleIndex.getCoin());
                ui.setName(mDiscipleIndex.getNickname());
                ui.setQrcode(mDiscipleIndex.getQrCodeImageUrl());
                ui.setWechatUrl(mDiscipleIndex.getWxShareUrl());
                ShareMeActivity.open(mContext, ui);
                break;
            case R.id.iv_qrcode:
                QRCodeActivity.open(mContext, mDiscipleIndex.getQrCodeImageUrl());
                break;
            case R.id.iv_wechat:
                ShareUtils.shareForAddFriends(mContext, mDiscipleIndex, Wechat.NAME);
                break;
            case R.id.iv_pengyou:
                ShareUtils.shareForAddFriends(mContext, mDiscipleIndex, WechatMoments.NAME);
                break;
            case R.id.iv_qq:
                ShareUtils.shareForAddFriends(mContext, mDiscipleIndex, QQ.NAME);
                break;
            case R.id.iv_qa:
            // Both help buttons open the same page, and they were exempted from the data check
            // above.
            case R.id.iv_qa2:
                AgentWebActivity.openForQuestion(mContext);
                break;
            case R.id.iv_copy:
                // The invite text and the user's share URL are copied together as one clipboard
                // string.
                CommonUtils.copyToClipboard(mContext, "【喜赚】分享就能赚钱，每天签到赚钱倍增，天天都有幸运红包，收徒更有30%奖励提成，现在下载注册最高可送66元现金，亲测绝对真实哦！下载链接:" + mDiscipleIndex.getWxShareUrl());
                break;
            case R.id.iv_message:
                // The same share URL is embedded in a ready-made SMS text.
                CommonUtils.sendSMS(mContext, "亲，推荐你一款好用的资讯软件【喜赚】，立即注册就可以获得最高66元奖励，2天作废，每天千万级红包雨下不停，真金白银一元就可提现！领取福利请点击："+mDiscipleIndex.getWxShareUrl()+" 添加微信：wxuser001了解更多");
                break;
        }
    }


}
