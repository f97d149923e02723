/*
 * Shows the user profile screen. When UserUtils reports a login, init shows the logged-in header
 * and enables pull-to-refresh. It then loads a MineIndex through a RefreshHelper and fills in the
 * name, avatar, coin, money, medal, message indicator and score, and also posts the data to the
 * "MainActivity" tag. When logged out, it shows the other header and disables refresh. onLogin
 * reruns init. Every click first checks the login and then routes to a screen, some of them using
 * the last loaded MineIndex. Two EventBus tags trigger a reload, and onResume and onPause report
 * page start and end to MobclickAgent.
 */
package com.valtalia.weearn.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.AboutUsActivity;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.activity.FavoriteActivity;
import com.valtalia.weearn.activity.HongBaoActivity;
import com.valtalia.weearn.activity.InviteActivity;
import com.valtalia.weearn.activity.LoginActivity;
import com.valtalia.weearn.activity.MessageCenterActivity;
import com.valtalia.weearn.activity.MissionActivity;
import com.valtalia.weearn.activity.MoneyDetailActivity;
import com.valtalia.weearn.activity.PersonalInfoActivity;
import com.valtalia.weearn.activity.SettingsActivity;
import com.valtalia.weearn.activity.ShareMeActivity;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.user.MineIndex;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.entity.UserInfo;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.CommonUtils;
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.UserUtils;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.PageDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpPageDataModel;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的界面
 */


public class MineFragment extends EventFragment {


    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_medal)
    ImageView ivMedal;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.rl_header_login)
    RelativeLayout rlHeaderLogin;
    @BindView(R.id.ll_header_unlogin)
    LinearLayout llHeaderUnlogin;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;

    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Created only in init's logged-in branch, so it stays null until init runs with a login; each
     * such run replaces it.
     */
    private RefreshHelper<MineIndex> refreshHelper;
    /**
     * Holds the page callback. The click handler reads the last loaded MineIndex back through
     * getMyData().
     */
    private PageDataAdapter<MineIndex> pageDataAdapter;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.fragment_mine);
        init();
    }

    private void init() {
        // The login state is read here, at each call to init, so the screen changes only when init
        // runs again (on create or on onLogin).
        if (UserUtils.isLogin()) {
            rvRefresh.setEnableRefresh(true);
            rlHeaderLogin.setVisibility(View.VISIBLE);
            llHeaderUnlogin.setVisibility(View.GONE);
            refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, rvRefresh);
            refreshHelper.setDataModel(new HttpPageDataModel<MineIndex>(mContext) {
                @Override
                public Observable<MineIndex> getObservable() {
                    // doOnSubscribe hands the subscription to the base fragment's mDisposeWithView
                    // consumer.
                    return KumaHttp.getService().mineIndex().compose(RxCompos.getBELoginCompos())
                            .doOnSubscribe(mDisposeWithView);
                }
            });
            pageDataAdapter = new PageDataAdapter<MineIndex>() {
                @Override
                public void onGetData(MineIndex data, boolean isRefresh) {
                    super.onGetData(data, isRefresh);
                    tvName.setText(data.getNickName());
                    GlideUtils.loadAvatar(mContext, data.getAvatar(), ivAvatar);
                    // Appending "" makes a String. Passing a plain int to TextView.setText would
                    // be taken as a string resource id.
                    tvCoin.setText(data.getCoin() + "");
                    // Dividing by 1000.00 forces floating-point math. For example, 2500 coins
                    // become 2.5, which is passed to formatMoney, and "元" is appended; integer
                    // division would give 2.
                    tvMoney.setText(CommonUtils.formatMoney(data.getCoin() / 1000.00) + "元");
                    // Levels 0 to 3 each pick a medal drawable. Any other level matches no case
                    // and leaves the previous image in place.
                    switch (data.getLevel()) {
                        case 0:
                            ivMedal.setImageResource(R.drawable.gerenzhongxin_ordinary);
                            break;
                        case 1:
                            ivMedal.setImageResource(R.drawable.gerenzhongxin_copper);
                            break;
                        case 2:
                            ivMedal.setImageResource(R.drawable.medal_silver);
                            break;
                        case 3:
                            ivMedal.setImageResource(R.drawable.gerenzhongxin_gold);
                            break;
                    }
                    // The message icon is selected when either flag equals 1. For example, app=0
                    // and notice=1 gives selected, and both 0 gives unselected.
                    ivMessage.setSelected(data.getIsMessageApp() == 1 || data.getIsMessageNotice() == 1);
                    // Sends the loaded data to subscribers of the "MainActivity" tag, with code 10
                    // and the sender name.
                    EventBus.getDefault().post(new EventBean(10, "MineFragment", data), "MainActivity");
                    tvScore.setText("当前分数" + data.getScore());
                }
            };
            refreshHelper.setDataAdapter(pageDataAdapter);
            refreshHelper.refresh();
        } else {
            // Logged out: no helper or adapter is built, and pull-to-refresh is turned off.
            rvRefresh.setEnableRefresh(false);
            rlHeaderLogin.setVisibility(View.GONE);
            llHeaderUnlogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the screen after a login event, which creates a fresh helper and adapter and starts
     * a load.
     */
    @Override
    protected void onLogin(EventBean eb) {
        init();
    }

    /**
     * R.id.tv_login has no case below, so it only takes part in the login check.
     */
    @OnClick({R.id.rl_qa, R.id.iv_message, R.id.rl_rank, R.id.iv_invite, R.id.iv_shoucang, R.id.rl_draw, R.id.rl_mission, R.id.rl_show, R.id.rl_qq, R.id.tv_login, R.id.iv_avatar, R.id.iv_wallet, R.id.iv_sign, R.id.iv_us, R.id.iv_settings})
    public void onViewClicked(View v) {
        // Every listed id, tv_login included, opens LoginActivity while logged out, and the switch
        // is skipped.
        if (!UserUtils.isLogin()) {
            LoginActivity.open(mContext);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_message://消息中心
                // Passes whether the notice flag of the last loaded data is 1. It depends on
                // pageDataAdapter having been created by init.
                MessageCenterActivity.openRed(mContext ,pageDataAdapter.getMyData().getIsMessageNotice()==1);
                break;
            case R.id.rl_rank://会员等级
                AgentWebActivity.openForMember(mContext);
                break;
            case R.id.rl_qa://常见问题
                AgentWebActivity.openForQuestion(mContext);
                break;
            case R.id.rl_draw:
                AgentWebActivity.openForDraw(mContext);
                break;
            case R.id.iv_invite://邀请好友
                InviteActivity.open(mContext);
                break;
            case R.id.iv_shoucang://我的收藏
                FavoriteActivity.open(mContext);
                break;
            case R.id.rl_mission:
                HongBaoActivity.open(mContext);
                break;
            case R.id.rl_show://炫耀一下
                // Builds the share payload from the last loaded MineIndex. The coin field takes
                // getHistoryCoin rather than getCoin.
                UserInfo userInfo = new UserInfo();
                userInfo.setName(pageDataAdapter.getMyData().getNickName());
                userInfo.setQrcode(pageDataAdapter.getMyData().getQrCodeImageUrl());
                userInfo.setCoin(pageDataAdapter.getMyData().getHistoryCoin());
                userInfo.setAvatar(pageDataAdapter.getMyData().getAvatar());
                userInfo.setWechatUrl(pageDataAdapter.getMyData().getWxShareUrl());
                ShareMeActivity.open(mContext, userInfo);
                break;
            case R.id.rl_qq://进入QQ群
                String key = "YOUR_QQ_GROUP_KEY"; // QQ群 key
                joinQQGroup(key);
                break;

            case R.id.iv_avatar://个人信息
                PersonalInfoActivity.open(mContext);
                break;
            case R.id.iv_wallet://我的钱包
                MoneyDetailActivity.open(mContext);
                break;
            case R.id.iv_sign://任务中心
                MissionActivity.open(mContext);
                break;
            case R.id.iv_us://关于我们
                AboutUsActivity.open(mContext);
                break;
            case R.id.iv_settings://设置
                SettingsActivity.open(mContext);
                break;
        }
    }

    @Subscriber(tag = "ON_GETMONEY")
    private void onGetMoney(EventBean eb) {
        refreshHelper.refresh();
    }

    @Subscriber(tag = "ON_DEAL_NOTICE")
    private void onEventRefreshMine(EventBean eb) {
        //刷新页面
        refreshHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // reported as one page view.
        MobclickAgent.onPageStart("MineFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    /****************
     *
     * 发起手Q客户端申请加群
     *
     * @param key 群的 key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is concatenated unencoded onto the end of the fixed URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // If no installed app handles this URI, startActivity throws. Any exception falls to the
        // catch, which shows a toast and opens the store page.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            KumaToast.show(mContext, "请安装QQ后重试");
            // Opens the market page for the package named here and returns false to the caller.
            goToMarket(mContext, "com.tencent.mobileqq");
            return false;
        }
    }

    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


}
