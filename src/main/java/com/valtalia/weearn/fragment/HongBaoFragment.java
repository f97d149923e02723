/*
 * Drives a lucky-packet screen that shows the user's own packet and a horizontal list of friends'
 * packets. Each load of the own packet (coins, energy out of 50, lock and open state, time until
 * the next open) goes through a paging refresh helper, and every subscription to that request also
 * reloads the friends list. Two timers run: a per-load countdown for the own packet, held in
 * mDisposable, and a permanent one-second ticker that counts down the friends' packets and drops
 * finished ones. Opening either kind of packet is a network call, and results come back through
 * the event bus under the tag HongBaoFragment, where codes 3 and 5 trigger a reload. Logged-out
 * users are sent to login for every action except the rule page, and a login re-runs the
 * initialisation.
 */
package com.valtalia.weearn.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.activity.FriendsActivity;
import com.valtalia.weearn.activity.HongBaoRainActivity;
import com.valtalia.weearn.activity.LoginActivity;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.lucky.LuckyInfo;
import com.valtalia.weearn.bean.lucky.LuckyMyFriendLucky;
import com.valtalia.weearn.bean.lucky.LuckyOpenFriendLucky;
import com.valtalia.weearn.bean.user.DiscipleIndex;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.popupwindow.FriendHongBaoDialog;
import com.valtalia.weearn.utils.AutoUtils;
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.GsonUtils;
import com.valtalia.weearn.utils.KumaDialogFactory;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.ShareUtils;
import com.valtalia.weearn.utils.TimeUtils;
import com.valtalia.weearn.utils.UserUtils;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.PageDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpPageDataModel;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Uses mContext, mOContext, contentView, mDisposeWithView, setBKView and the onLogin hook from
 * EventFragment, since none of them is declared in this class.
 */
public class HongBaoFragment extends EventFragment {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.iv_active)
    ImageView ivActive;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.tv_health)
    TextView tvHealth;
    @BindView(R.id.pb_health)
    ProgressBar pbHealth;
    @BindView(R.id.tv_lefttime)
    TextView tvLefttime;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout rvRefresh;
    @BindView(R.id.ll_loadinglayout_friends)
    LoadingLayout llLoadinglayoutFriends;

    /**
     * Holds only the own-packet countdown. It is replaced on each load and must be disposed before
     * a new countdown starts, or two timers would write tvLefttime at the same time.
     */
    private Disposable mDisposable;
    /**
     * Shared by three parties: fetchFriends replaces its data, the ticker in startCountDown edits
     * and removes items in place, and the item click reads the clicked entry.
     */
    private BaseQuickAdapter<LuckyMyFriendLucky, BaseViewHolder> adapter;
    /**
     * Stays null while logged out, because initHongBao creates it only after a login check.
     */
    private RefreshHelper<LuckyInfo> refreshHelper;
    private PageDataAdapter<LuckyInfo> pageDataAdapter;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.fragment_hongbao);
        AutoUtils.auto(contentView);
        // Must run before initHongBao, because the refresh started there subscribes to the info
        // request, whose doOnSubscribe calls fetchFriends and so adapter.setNewData.
        initFriendHongBao();
        initHongBao();
        // Starts even when logged out; with an empty adapter each tick does nothing.
        startCountDown();
    }

    private void initHongBao() {
        // When logged out, no helper is built and the countdown row is hidden; onLogin calls this
        // method again once the user signs in.
        if (UserUtils.isLogin()) {
            refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, rvRefresh);
            refreshHelper.setDataModel(new HttpPageDataModel<LuckyInfo>(mContext) {
                @Override
                public Observable<LuckyInfo> getObservable() {
                    // Each subscription first disposes a running own-packet countdown and then
                    // reloads the friends list, so a pull to refresh updates both sections
                    // together.
                    return KumaHttp.getService().luckyInfo().compose(RxCompos.getBELoginCompos())
                            .doOnSubscribe(mDisposeWithView)
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    if (mDisposable != null && !mDisposable.isDisposed()) {
                                        KumaLog.kuma("mDisposable");
                                        mDisposable.dispose();
                                    }
                                    fetchFriends();
                                }
                            });
                }
            });
            pageDataAdapter = new PageDataAdapter<LuckyInfo>() {
                @Override
                public void onGetData(final LuckyInfo luckyInfo, boolean isRefresh) {
                    super.onGetData(luckyInfo, isRefresh);
                    tvHongbao.setText(luckyInfo.getCoin() + "金币");
                    // Energy is shown as the value over 50 and is fed to the progress bar
                    // unchanged.
                    tvHealth.setText(luckyInfo.getEnergy() + "/50");
                    pbHealth.setProgress(luckyInfo.getEnergy());
                    // An isLock of 0 shows the normal packet panel. Any other value hides that
                    // panel, marks the background as selected and shows the active image instead.
                    if (luckyInfo.getIsLock() == 0) {
                        llNormal.setVisibility(View.VISIBLE);
                        ivBg.setSelected(false);
                        ivActive.setVisibility(View.GONE);
                        // An isOpen of 0 starts a countdown. Any other value shows zero time left
                        // and hides the countdown row.
                        if (luckyInfo.getIsOpen() == 0) {
                            // Worked example: countDown 3500 ms gives count 3, so take(4) lets
                            // ticks 0 to 3 through, which map to 3500, 2500, 1500 and 500 ms left
                            // before completing. Integer division drops the remainder, so the last
                            // value shown is that remainder and is never negative.
                            final long count = luckyInfo.getCountDown() / 1000;
                            // A first delay of 0 puts the remaining time on screen at once instead
                            // of after one second.
                            Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .take(count + 1)
                                    .map(new Function<Long, Long>() {
                                        @Override
                                        public Long apply(@NonNull Long aLong) throws Exception {
                                            return luckyInfo.getCountDown() - aLong * 1000;
                                        }
                                    })
                                    .doOnSubscribe(new Consumer<Disposable>() {
                                        @Override
                                        public void accept(Disposable disposable) throws Exception {
                                            llLeft.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Long>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {
                                            // Stored so that the next load or onDestroyView can
                                            // stop this timer, since it is not tied to
                                            // mDisposeWithView.
                                            mDisposable = d;
                                        }

                                        @Override
                                        public void onNext(@NonNull Long aLong) {
                                            tvLefttime.setText(TimeUtils.getHongBaoLeftTime(aLong));
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            e.printStackTrace();
                                            KumaToast.showError(mContext, e.getMessage());
                                        }

                                        @Override
                                        public void onComplete() {
                                            // Only hides the row after the last tick; the packet
                                            // state is not reloaded here.
                                            llLeft.setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            tvLefttime.setText(TimeUtils.getHongBaoLeftTime(0));
                            llLeft.setVisibility(View.GONE);
                        }
                    } else {
                        llNormal.setVisibility(View.GONE);
                        ivBg.setSelected(true);
                        ivActive.setVisibility(View.VISIBLE);
                    }
                }
            };
            refreshHelper.setDataAdapter(pageDataAdapter);
            refreshHelper.refresh();
        } else {
            llLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when logged out. When logged in, the friends loading layout moves through
     * loading and then to empty, content or error.
     */
    private void fetchFriends() {
        if (UserUtils.isLogin()) {
            KumaHttp.getService().luckyMyFriendLucky().compose(RxCompos.getBELoginCompos())
                    .doOnSubscribe(mDisposeWithView)
                    .subscribe(new ProgressObserver<List<LuckyMyFriendLucky>>(mContext, false) {
                        @Override
                        public void onNext(List<LuckyMyFriendLucky> luckyMyFriendLuckyList) {
                            adapter.setNewData(luckyMyFriendLuckyList);
                            // Only a non-null empty list shows the empty state. That state's retry
                            // button leads to login or addFriend.
                            if (luckyMyFriendLuckyList != null && luckyMyFriendLuckyList.size() == 0) {
                                llLoadinglayoutFriends.showEmpty();
                            } else {
                                llLoadinglayoutFriends.showContent();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            llLoadinglayoutFriends.showLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            llLoadinglayoutFriends.showError();
                        }
                    });
        }
    }

    private void initFriendHongBao() {
        List<LuckyMyFriendLucky> list = new ArrayList<>();
        // Each row shows the avatar, the nickname and the remaining time formatted from the item's
        // countDown, which the ticker lowers every second.
        adapter = new BaseQuickAdapter<LuckyMyFriendLucky, BaseViewHolder>(R.layout.item_friendhongbao, list) {
            @Override
            protected void convert(BaseViewHolder helper, LuckyMyFriendLucky item) {
                GlideUtils.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_time, TimeUtils.getFriendHongBaoTime(item.getCountDown()));
            }

            @Override
            protected BaseViewHolder createBaseViewHolder(View view) {
                AutoUtils.auto(view);
                return super.createBaseViewHolder(view);
            }
        };
        // Horizontal list. A transparent divider 27.44 dp wide spaces the items.
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvRecyclerview.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .color(Color.TRANSPARENT)
                .size(DensityUtil.dp2px(27.44f))
                .build());
        adapter.bindToRecyclerView(rvRecyclerview);

        llLoadinglayoutFriends.setOnRetryEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLogin()) {
                    LoginActivity.open(mContext);
                } else {
                    addFriend();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LuckyMyFriendLucky luckyMyFriendLucky = (LuckyMyFriendLucky) adapter.getItem(position);
                // Opens the chosen friend's packet by friend id. getBEAll2LoginCompos hands the
                // whole BaseEntity to onNext, so both the code and the untyped data can be read
                // here.
                KumaHttp.getService().luckyOpenFriendLucky(luckyMyFriendLucky.getFriendId())
                        .compose(RxCompos.getBEAll2LoginCompos())
                        .subscribe(new ProgressObserver<BaseEntity>(mContext) {
                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                // Round-trips the untyped data through JSON to map it onto
                                // LuckyOpenFriendLucky before showing the coin dialog.
                                LuckyOpenFriendLucky luckyOpenFriendLucky = GsonUtils.fromJson(GsonUtils.toJson(baseEntity.getData()), LuckyOpenFriendLucky.class);
                                new FriendHongBaoDialog(getActivity(),
                                        luckyOpenFriendLucky.getCoin(),
                                        luckyOpenFriendLucky.getId()).show();
                                // Code 5 with tag HongBaoFragment comes back to onEvent in this
                                // fragment and refreshes the packet info, which also reloads the
                                // friends list.
                                EventBus.getDefault().post(new EventBean(5, "HongBaoFragment"), "HongBaoFragment");
                            }

                            @Override
                            public void onErrorApi(final BaseEntity be) {
                                // Code 2004 forwards the message as a RELOGIN event. Code 3002
                                // opens the no-health dialog with the number carried in data. Any
                                // other code is shown as a toast.
                                if ("2004".equals(be.getCode())) {
                                    EventBus.getDefault().post(new EventBean(be.getMessage()), "RELOGIN");
                                } else if ("3002".equals(be.getCode())) {
                                    // Parses the data's text form as a double and truncates it,
                                    // for example "4.0" to 4.
                                    KumaDialogFactory.buildNoHealth(getActivity(), Double.valueOf(be.getData().toString()).intValue()).show();
                                } else {
                                    KumaToast.show(mOContext, be.getMessage());
                                }
                            }
                        });
            }
        });
    }

    @OnClick({R.id.iv_open, R.id.iv_health, R.id.iv_active, R.id.iv_addfriend, R.id.tv_rule, R.id.tv_myfriends})
    public void onViewClicked(View view) {
        // The rule page is the only target that opens without a login.
        if (!UserUtils.isLogin() && view.getId() != R.id.tv_rule) {
            LoginActivity.open(mContext);
        } else {
            switch (view.getId()) {
                case R.id.iv_active: {
                    // Posts code 4 under the MainActivity tag and then finishes the hosting
                    // activity, which closes this screen.
                    EventBus.getDefault().post(new EventBean(4, "HongBaoFragment"), "MainActivity");
                    getActivity().finish();
                    break;
                }
                case R.id.iv_addfriend: {
                    addFriend();
                    break;
                }
                case R.id.iv_open: {
                    // On success this shows a start dialog whose button opens the rain screen.
                    // Nothing is credited by this call; crediting happens in onEvent code 3.
                    KumaHttp.getService().luckyOpenPack()
                            .compose(RxCompos.getBEAll2LoginCompos())
                            .subscribe(new ProgressObserver<BaseEntity>(mContext) {
                                @Override
                                public void onNext(BaseEntity baseEntity) {
                                    KumaDialogFactory.buildHongBaoRainStartDialog(getActivity(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HongBaoRainActivity.open(mContext);
                                        }
                                    }).show();
                                }

                                @Override
                                public void onErrorApi(final BaseEntity be) {
                                    if ("2004".equals(be.getCode())) {
                                        EventBus.getDefault().post(new EventBean(be.getMessage()), "RELOGIN");
                                    } else if ("3002".equals(be.getCode())) {
                                        KumaDialogFactory.buildNoHealth(getActivity(), (Integer) be.getData()).show();
                                    } else {
                                        KumaToast.show(mOContext, be.getMessage());
                                    }
                                }
                            });
                    break;
                }
                case R.id.tv_myfriends: {
                    FriendsActivity.open(mContext);
                    break;
                }
                case R.id.tv_rule: {
                    AgentWebActivity.openForHongBaoRule(mContext);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes the own-packet countdown before the views go away, since its onNext and
        // onComplete touch tvLefttime and llLeft.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            KumaLog.kuma("mDisposable");
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Receives events posted with this tag, including code 5 from the friend-packet click. Any
     * other code is ignored.
     */
    @Subscriber(tag = "HongBaoFragment")
    private void onEvent(EventBean eb) {
        switch (eb.getCode()) {
            case 3: {
                // The body must be an Integer, or the cast throws. The count is sent to the server
                // and is also shown next to the returned number in the result dialog.
                final int count = (Integer) eb.getBody();
                KumaHttp.getService().luckyOpenPackEnd(count)
                        .compose(RxCompos.getBELoginCompos())
                        .subscribe(new ProgressObserver<Integer>(mContext) {
                            @Override
                            public void onNext(Integer integer) {
                                // Refreshed once the catch is credited, so the coins and the
                                // next packet's countdown shown are the new ones.
                                refreshHelper.refresh();
                                KumaDialogFactory.buildGetHongBaoRainDialog(getActivity(), "" + count, "" + integer).show();
                            }
                        });
                break;
            }
            case 5: {
                refreshHelper.refresh();
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls made before initHongBao has built the helper, such as before
        // the view exists or while logged out.
        if (isVisibleToUser && UserUtils.isLogin() && refreshHelper != null) {
            refreshHelper.refresh();
        }
    }

    //添加徒弟
    private void addFriend() {
        // Fetches the disciple index and then offers three share buttons. Each one shares the same
        // result and differs only in the platform name passed to ShareUtils.
        KumaHttp.getService().discipleIndex()
                .compose(RxCompos.getBELoginCompos())
                .subscribe(new ProgressObserver<DiscipleIndex>(mContext) {
                    @Override
                    public void onNext(final DiscipleIndex discipleIndex) {
                        KumaDialogFactory.buildShareDialog(getActivity(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.shareForAddFriends(getActivity(), discipleIndex, Wechat.NAME);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.shareForAddFriends(getActivity(), discipleIndex, WechatMoments.NAME);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShareUtils.shareForAddFriends(getActivity(), discipleIndex, QQ.NAME);
                                    }
                                }).show();
                    }
                });
    }

    @Override
    protected void onLogin(EventBean eb) {
        super.onLogin(eb);
        // Builds a new helper and data adapter and refreshes them, so a login made from this
        // screen fills in the packet info without reopening it.
        initHongBao();
    }

    //每秒刷新好友倒计时
    private void startCountDown() {
        // Tied to mDisposeWithView, unlike the own-packet countdown, so it ticks for as long as
        // the view exists.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposeWithView)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (adapter.getData() != null && adapter.getData().size() > 0) {
                            List<LuckyMyFriendLucky> data = adapter.getData();
                            for (Iterator<LuckyMyFriendLucky> iterator = data.iterator(); iterator.hasNext(); ) {
                                LuckyMyFriendLucky temp = iterator.next();
                                // Worked example: 1500 becomes 500, and on the next tick -500 is
                                // below zero, so the item is removed. An item at 1000 drops to 0,
                                // shows zero for one second and is removed on the tick after.
                                long tempTime = temp.getCountDown() - 1000;
                                if (tempTime >= 0) {
                                    temp.setCountDown(tempTime);
                                } else {
                                    temp.setCountDown(0);
                                    // Removing through the iterator keeps the loop valid while it
                                    // shrinks the list. notifyDataSetChanged then redraws every
                                    // row.
                                    iterator.remove();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics. It pairs with onPageEnd in onPause, under the same page name.
        MobclickAgent.onPageStart("HongBaoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HongBaoFragment");
    }
}
