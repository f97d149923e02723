/*
 * Shows a task hall made of a seven-row task list, a seven-day sign-in strip and a lucky
 * red-packet section, all drawn from one TaskUserTasks response. init sets up a RefreshHelper. Its
 * data model requests the user's tasks, and its adapter passes each result to handleData.
 * handleData rebuilds the task rows through initMission and then redraws the sign-in strip and
 * button. Signing in, claiming a red packet, a login event and the ON_FINISHMISSION event each
 * lead to a fresh task request, so the screen is redrawn from server flags rather than patched in
 * place.
 */
package com.valtalia.weearn.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.GetMoneyCenterActivity;
import com.valtalia.weearn.activity.InviteActivity;
import com.valtalia.weearn.activity.MainActivity;
import com.valtalia.weearn.activity.MissionActivity;
import com.valtalia.weearn.activity.ShareMeActivity;
import com.valtalia.weearn.app.EventFragment;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.task.TaskUserTasks;
import com.valtalia.weearn.bean.user.DiscipleIndex;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.entity.UserInfo;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.popupwindow.CoinDialog;
import com.valtalia.weearn.popupwindow.NewHongBaoDialog;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.PageDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpPageDataModel;
import com.valtalia.weearn.view.ExpandableLayout;
import com.valtalia.weearn.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Each task row is an ExpandableLayout. Its header holds tv_header, iv_coin and btn_share, and its
 * content holds tv_desc. initMission looks these children up by id in each row.
 */
public class MissionFragment extends EventFragment {
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout             llLoadinglayout;
    @BindView(R.id.el_new_3)
    ExpandableLayout          elNew3;
    @BindView(R.id.el_new_2)
    ExpandableLayout          elNew2;
    @BindView(R.id.el_new_1)
    ExpandableLayout          elNew1;
    @BindView(R.id.el_everyday_4)
    ExpandableLayout          elEveryday4;
    @BindView(R.id.el_everyday_2)
    ExpandableLayout          elEveryday2;
    @BindView(R.id.el_everyday_3)
    ExpandableLayout          elEveryday3;
    @BindView(R.id.el_everyday_1)
    ExpandableLayout          elEveryday1;
    @BindView(R.id.tv_day)
    TextView                  tvDay;
    @BindView(R.id.tv_day1_coin)
    TextView                  tvDay1Coin;
    @BindView(R.id.iv_day1)
    ImageView                 ivDay1;
    @BindView(R.id.iv_day2)
    ImageView                 ivDay2;
    @BindView(R.id.tv_day2_coin)
    TextView                  tvDay2Coin;
    @BindView(R.id.iv_day3)
    ImageView                 ivDay3;
    @BindView(R.id.tv_day3_coin)
    TextView                  tvDay3Coin;
    @BindView(R.id.iv_day4)
    ImageView                 ivDay4;
    @BindView(R.id.tv_day4_coin)
    TextView                  tvDay4Coin;
    @BindView(R.id.iv_day5)
    ImageView                 ivDay5;
    @BindView(R.id.tv_day5_coin)
    TextView                  tvDay5Coin;
    @BindView(R.id.iv_day6)
    ImageView                 ivDay6;
    @BindView(R.id.tv_day6_coin)
    TextView                  tvDay6Coin;
    @BindView(R.id.iv_day7)
    ImageView                 ivDay7;
    @BindView(R.id.tv_day7_coin)
    TextView                  tvDay7Coin;
    @BindView(R.id.tv_day1)
    TextView                  tvDay1;
    @BindView(R.id.tv_day2)
    TextView                  tvDay2;
    @BindView(R.id.tv_day3)
    TextView                  tvDay3;
    @BindView(R.id.tv_day4)
    TextView                  tvDay4;
    @BindView(R.id.tv_day5)
    TextView                  tvDay5;
    @BindView(R.id.tv_day6)
    TextView                  tvDay6;
    @BindView(R.id.tv_day7)
    TextView                  tvDay7;
    @BindView(R.id.btn_sign)
    Button                    btnSign;
    @BindView(R.id.rv_refresh)
    SmartRefreshLayout        rvRefresh;
    @BindView(R.id.iv_luckmoney)
    ImageView                 ivLuckmoney;
    @BindView(R.id.tv_luckmoney_hint)
    TextView                  tvLuckmoneyHint;
    @BindView(R.id.ll_new)
    LinearLayout              llNew;
    /**
     * Filled in initMission in the order new 1–3, then everyday 1–4. List index i therefore picks
     * the matching entry in headerArray, descArray and coinArray, so all four must keep seven
     * entries in this order.
     */
    private List<ExpandableLayout> elList;
    /**
     * Row titles by list index. Index 3 gets a "(shared/target)" count appended in initMission,
     * and the others are shown as they stand.
     */
    private String[] headerArray = {"首次分享阅读至朋友圈", "首次分享阅读至微信群", "首次收徒", "分享普通文章", "分享高价文章", "晒晒收入", "幸运红包"};
    /**
     * Row descriptions by list index. Index 3 is prefixed in initMission with the server's daily
     * share target.
     */
    private String[] descArray   = {"首次分享文章/视频至朋友圈即可获得奖励",
                                    "首次分享文章/视频至微信群即可获得奖励",
                                    "首次成功邀请一名徒弟，徒弟转发文章并被有效阅读，您将会获得奖励",
                                    "文章到微信朋友圈、微信群，被好友仔细阅读后，即可获得60~100金币／次好友阅读奖励，奖励无上限！（具体奖励金额以标注的价格为准）",
                                    "分享标注为“高价”的内容到朋友圈、微信群，被好友有效阅读后，即可获得100~240金币／次好友阅读奖励，奖励无上限（具体奖励金额以标注价格为准）",
                                    "每天首次分享“收入海报”到朋友圈当好友看到后才能领到奖励",
                                    "每天24小时内完成前面三项日常任务后可以领取一个幸运红包，金额最高3000金币（金额随机）"};
    /**
     * Coin badge drawable for each row, in the same order as headerArray.
     */
    private int[] coinArray = {R.drawable.mission_coin_100,
                               R.drawable.mission_coin_100,
                               R.drawable.mission_coin_1000,
                               R.drawable.mission_coin_60_100,
                               R.drawable.mission_coin_100_240,
                               R.drawable.mission_coin_30,
                               R.drawable.mission_coin_3000};

    /**
     * Bundle key for showing the title-bar back arrow. getInstance writes it, and init reads it
     * with false as the default.
     */
    public static final String           INTENT_ISSHOWBACK = "INTENT_ISSHOWBACK";
    /**
     * Owns the loading layout and the pull-to-refresh view. Each successful refresh() ends in
     * handleData, which redraws the whole screen.
     */
    private             RefreshHelper<TaskUserTasks> refreshHelper;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // init reads the bound views such as llLoadinglayout and rvRefresh, so it runs only after
        // the layout has been set.
        super.onCreateView(savedInstanceState);
        setBKView(R.layout.activity_mission);
        setTitlebar("任务大厅");
        init();
    }

    /**
     * The back arrow appears only when arguments exist and the flag is true. Tapping it finishes
     * the hosting activity rather than popping this fragment.
     */
    private void init() {
        if (getArguments() != null) {
            boolean isShowBack = getArguments().getBoolean(INTENT_ISSHOWBACK, false);
            if (isShowBack) {
                View titlebar_back = findViewById(R.id.titlebar_back);
                titlebar_back.setVisibility(View.VISIBLE);
                titlebar_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
        }
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, rvRefresh);
        refreshHelper.setDataModel(new HttpPageDataModel<TaskUserTasks>(mContext) {
            @Override
            public Observable<TaskUserTasks> getObservable() {
                // getBELoginCompos turns the response into a plain TaskUserTasks. doOnSubscribe
                // passes the subscription to mDisposeWithView.
                return KumaHttp.getService().taskUserTasks().compose(RxCompos.getBELoginCompos())
                        .doOnSubscribe(mDisposeWithView);
            }
        });
        refreshHelper.setDataAdapter(new PageDataAdapter<TaskUserTasks>() {
            @Override
            public void onGetData(TaskUserTasks taskUserTasks, boolean isRefresh) {
                // The base adapter runs first, then handleData renders the fresh data.
                super.onGetData(taskUserTasks, isRefresh);
                handleData(taskUserTasks);
            }
        });
        // Starts the first load. Later loads come from onFinishMission and onLogin.
        refreshHelper.refresh();

    }

    /**
     * Runs on every refresh. It rebuilds elList and resets each row's title, coin image,
     * description, button state and click listener. A view keeps one click listener, so listeners
     * from the previous render are replaced, not stacked.
     */
    private void initMission(final TaskUserTasks tut) {
        elList = new ArrayList<>();
        elList.add(elNew1);
        elList.add(elNew2);
        elList.add(elNew3);
        elList.add(elEveryday1);
        elList.add(elEveryday2);
        elList.add(elEveryday3);
        elList.add(elEveryday4);
        for (int i = 0; i < elList.size(); i++) {
            ExpandableLayout el          = elList.get(i);
            RelativeLayout   headerView  = el.getHeaderRelativeLayout();
            TextView         tv_header   = (TextView) headerView.findViewById(R.id.tv_header);
            ImageView        iv_coin     = (ImageView) headerView.findViewById(R.id.iv_coin);
            final Button     btn_share   = (Button) headerView.findViewById(R.id.btn_share);
            // Example: with getUserShareCount 2 and getSysShareCount 5, row 3 reads "分享普通文章(2/5)".
            if (i == 3) {
                //分享普通文章
                tv_header.setText(headerArray[i] + "(" + tut.getUserShareCount() + "/" + tut.getSysShareCount() + ")");
            } else {
                tv_header.setText(headerArray[i]);
            }
            iv_coin.setImageResource(coinArray[i]);

            RelativeLayout   contentView = el.getContentRelativeLayout();
            TextView         tv_desc     = (TextView) contentView.findViewById(R.id.tv_desc);
            if (i == 3) {
                // Row 3's description starts with the server's share target. Example: a target of
                // 5 gives "当天用户分享5篇" followed by descArray[3].
                tv_desc.setText("当天用户分享" + tut.getSysShareCount() + "篇" + descArray[i]);
            } else {
                tv_desc.setText(descArray[i]);
            }

            // Rows 0, 1 and 3 open the main screen in MODE_NORMAL, while row 4 opens it in
            // MODE_HIGH. A task's button is enabled only while its server flag is 0.
            switch (i) {
                case 0:
                    //首次分享阅读至朋友圈
                    setBtnEnable(btn_share, tut.getNoviceShareCircle() == 0);
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.openClearTask(mContext, MainActivity.MODE_NORMAL);
                        }
                    });
                    break;
                case 1:
                    //首次分享阅读至微信群
                    setBtnEnable(btn_share, tut.getNoviceShare() == 0);
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.openClearTask(mContext, MainActivity.MODE_NORMAL);
                        }
                    });
                    break;
                case 2:
                    //首次收徒
                    setBtnEnable(btn_share, tut.getNoviceDisciple() == 0);
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InviteActivity.open(mContext);
                        }
                    });
                    break;
                case 3:
                    //普通文章
                    setBtnEnable(btn_share, tut.getEveryShareCommon() == 0);
                    //分享普通文章
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.openClearTask(mContext, MainActivity.MODE_NORMAL);
                        }
                    });
                    break;
                case 4:
                    //高价
                    setBtnEnable(btn_share, tut.getEveryShareHigh() == 0);
                    //分享高价文章
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.openClearTask(mContext, MainActivity.MODE_HIGH);
                        }
                    });
                    break;
                case 5:
                    //晒晒收入
                    setBtnEnable(btn_share, tut.getEveryShowMoney() == 0);
                    //分享收入海报
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Fetched on each tap, not cached. Avatar, coin, nickname, QR code URL
                            // and share URL are copied into a new UserInfo, which is then handed
                            // to ShareMeActivity.
                            KumaHttp.getService().discipleIndex()
                                    .compose(RxCompos.<DiscipleIndex>getBELoginCompos())
                                    .subscribe(new ProgressObserver<DiscipleIndex>(mContext) {
                                        @Override
                                        public void onNext(@NonNull DiscipleIndex mDiscipleIndex) {
                                            UserInfo ui = new UserInfo();
                                            ui.setAvatar(mDiscipleIndex.getAcatar());
                                            ui.setCoin(mDiscipleIndex.getCoin());

                                            ui.setName(mDiscipleIndex.getNickname());
                                            ui.setQrcode(mDiscipleIndex.getQrCodeImageUrl());
                                            ui.setWechatUrl(mDiscipleIndex.getWxShareUrl());
                                            ShareMeActivity.openForMission(mContext, ui);
                                        }
                                    });

                        }
                    });
                    break;
                case 6:
                    //幸运红包
                    // 如果满足条件即可领取幸运红包
                    if (tut.getEveryShareCommon() == 1 && tut.getEveryShareHigh() == 1 && tut.getEveryShowMoney() == 1) {
                        // Once eligible, both the button and the red-packet image are enabled only
                        // while getEveryLuckyMoney is 0. The label switches between "去领取" and
                        // "已领取".
                        btn_share.setEnabled(tut.getEveryLuckyMoney() == 0);
                        btn_share.setText(tut.getEveryLuckyMoney() == 0 ? "去领取" : "已领取");
                        ivLuckmoney.setEnabled(tut.getEveryLuckyMoney() == 0);
                        //拆红包
                        btn_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // getBEAllLoginCompos keeps the BaseEntity wrapper, so showHongBao
                                // can read the coin amount through getData. The button and the
                                // image send the same claim request.
                                KumaHttp.getService().taskFinishTask("LUCKYMONEY")
                                        .compose(RxCompos.<BaseEntity<Long>>getBEAllLoginCompos())
                                        .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext) {
                                            @Override
                                            public void onNext(BaseEntity<Long> longBaseEntity) {
                                                showHongBao(longBaseEntity);

                                            }
                                        });
                            }
                        });
                        //拆红包
                        ivLuckmoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KumaHttp.getService().taskFinishTask("LUCKYMONEY").compose(RxCompos.<BaseEntity<Long>>getBEAllLoginCompos())
                                        .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext) {
                                            @Override
                                            public void onNext(BaseEntity<Long> longBaseEntity) {
                                                showHongBao(longBaseEntity);
                                            }
                                        });
                            }
                        });
                        // 如果未领取，则自动弹出红包,如果已经领取，则不弹
                        if (tut.getEveryLuckyMoney() == 0) {
                            // Sends the claim request on its own while an eligible packet is still
                            // unclaimed. This happens on every render that reaches this point, not
                            // only on a tap.
                            KumaHttp.getService().taskFinishTask("LUCKYMONEY").compose(RxCompos.<BaseEntity<Long>>getBEAllLoginCompos())
                                    .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext) {
                                        @Override
                                        public void onNext(BaseEntity<Long> longBaseEntity) {
                                            showHongBao(longBaseEntity);
                                        }
                                    });
                        }
                    } else {
                        // When not eligible, the button stays enabled, so a tap shows the toast
                        // explaining that the daily tasks come first.
                        btn_share.setEnabled(true);
                        btn_share.setText("去领取");
                        btn_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KumaToast.show(mContext, "必须要完成日常任务才可拆红包哦！");
                            }
                        });
                        ivLuckmoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KumaToast.show(mContext, "必须要完成日常任务才可拆红包哦！");
                            }
                        });
                    }
                    // The hint text and its colour depend only on the claimed flag, whether or not
                    // the packet is eligible.
                    tvLuckmoneyHint.setText(tut.getEveryLuckyMoney() == 0 ? "今日完成即可领取幸运红包" : "今日已领取幸运红包，再接再厉");
                    tvLuckmoneyHint.setTextColor(tut.getEveryLuckyMoney() == 0 ? getResources().getColor(R.color.mission_luckmoney_textcolor_normal) : getResources().getColor(R.color.mission_luckmoney_textcolor_alreadyget));

                    break;
            }
            // Collapses every row at the end of setup, so rows that were expanded close on each
            // refresh.
            el.hide();
        }
    }

    /**
     * Starts MissionActivity. This fragment is not created here directly.
     */
    public static void open(Context context) {
        Intent i = new Intent(context, MissionActivity.class);
        context.startActivity(i);
    }

    /**
     * Only btn_sign is bound, so the switch has a single case.
     */
    @OnClick(R.id.btn_sign)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign:
                fetchSign();
                break;
        }
    }

    private void fetchSign() {
        // Chains two requests. Signing in comes first, and then the task list is fetched again so
        // the strip and button show the new state.
        KumaHttp.getService().taskSign()
                .compose(RxCompos.<BaseEntity<Long>>getBEAllLoginCompos())
                .map(new Function<BaseEntity<Long>, BaseEntity<Long>>() {
                    @Override
                    public BaseEntity<Long> apply(BaseEntity<Long> longBaseEntity) throws Exception {
                        new CoinDialog(mContext, longBaseEntity.getData()).show();
                        return longBaseEntity;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseEntity, ObservableSource<BaseEntity<TaskUserTasks>>>() {
                    @Override
                    public ObservableSource<BaseEntity<TaskUserTasks>> apply(BaseEntity o) throws Exception {
                        return KumaHttp.getService().taskUserTasks();
                    }
                })
                .compose(RxCompos.<TaskUserTasks>getBELoginCompos())
                .subscribe(new ProgressObserver<TaskUserTasks>(mContext) {
                    @Override
                    public void onNext(TaskUserTasks taskUserTasks) {
                        handleData(taskUserTasks);
                    }

                    @Override
                    public void onErrorApi(BaseEntity be) {
                        super.onErrorApi(be);
                        // An API error with code "2005" disables the sign button and relabels it.
                        // Any other API error gets only the base handling from super.
                        if ("2005".equals(be.getCode())) {
                            btnSign.setEnabled(false);
                            btnSign.setText("明日签到获取金币");
                        }
                    }
                });
    }

    /**
     * Rebuilds the task rows first, then redraws the sign-in section from the same response.
     */
    private void handleData(TaskUserTasks taskUserTasks) {
        initMission(taskUserTasks);


        //签到
        tvDay.setText(taskUserTasks.getSignTimes() + "天");
        List<TaskUserTasks.SignCoin> coinList = taskUserTasks.getSignCoin();
        // A non-null list must hold at least seven entries, or get(6) throws
        // IndexOutOfBoundsException. Entry k is read only through its own day getter, so entry 0
        // gives day 1's coins and entry 6 gives day 7's.
        if (coinList != null) {
            tvDay1Coin.setText("" + coinList.get(0).getSign_coin_day_1());
            tvDay2Coin.setText("" + coinList.get(1).getSign_coin_day_2());
            tvDay3Coin.setText("" + coinList.get(2).getSign_coin_day_3());
            tvDay4Coin.setText("" + coinList.get(3).getSign_coin_day_4());
            tvDay5Coin.setText("" + coinList.get(4).getSign_coin_day_5());
            tvDay6Coin.setText("" + coinList.get(5).getSign_coin_day_6());
            tvDay7Coin.setText("" + coinList.get(6).getSign_coin_day_7());
        }
        // Intentional fall-through: a streak of N days marks days 1..N as selected; any count
        // above 6, and any negative count, lands in default and marks all seven. Example: 3
        // selects days 3, 2 and 1, while 0 selects none. All days are cleared first, so a shorter
        // streak after a refresh drops the earlier marks.
        for (View day : new View[]{ivDay1, tvDay1, ivDay2, tvDay2, ivDay3, tvDay3, ivDay4, tvDay4,
                ivDay5, tvDay5, ivDay6, tvDay6, ivDay7, tvDay7}) {
            day.setSelected(false);
        }
        switch (taskUserTasks.getSignTimes()) {
            default:
                ivDay7.setSelected(true);
                tvDay7.setSelected(true);
            case 6:
                ivDay6.setSelected(true);
                tvDay6.setSelected(true);
            case 5:
                ivDay5.setSelected(true);
                tvDay5.setSelected(true);
            case 4:
                ivDay4.setSelected(true);
                tvDay4.setSelected(true);
            case 3:
                ivDay3.setSelected(true);
                tvDay3.setSelected(true);
            case 2:
                ivDay2.setSelected(true);
                tvDay2.setSelected(true);
            case 1:
                ivDay1.setSelected(true);
                tvDay1.setSelected(true);
            case 0:
                break;
        }
        // Status 0 enables the button with an empty label, and status 1 disables it and shows
        // getSignInfo. Any other value leaves it disabled and blank: for example, 2 gives a
        // disabled button with no text.
        btnSign.setEnabled(taskUserTasks.getSignStatus() == 0);
        if (taskUserTasks.getSignStatus() == 1) {
            btnSign.setText(taskUserTasks.getSignInfo());
        } else {
            btnSign.setText("");
        }

    }

    /**
     * Triggered by the event that showHongBao posts. It reloads the task list so that claimed
     * flags are redrawn.
     */
    @Subscriber(tag = "ON_FINISHMISSION")
    private void onFinishMission(EventBean eb) {
        refreshHelper.refresh();
    }


    /**
     * Shared by rows 0 to 5: enabled buttons read "去完成", and disabled ones read "已完成".
     */
    private void setBtnEnable(Button btn, boolean isEnable) {
        btn.setEnabled(isEnable);
        btn.setText(isEnable ? "去完成" : "已完成");
    }


    private void showHongBao(BaseEntity<Long> longBaseEntity) {
        // The Long returned by getData is unboxed and widened to double, then truncated back to
        // long. Example: 1500 becomes 1500.0 and then 1500. A null data value throws on unboxing.
        double number = Double.valueOf(longBaseEntity.getData());
        long   coin   = (long) number;

        NewHongBaoDialog dialog = new NewHongBaoDialog(mContext, coin);
        // The dialog's get-money action opens the withdrawal centre screen.
        dialog.setOnClickGetMoneyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetMoneyCenterActivity.open(mContext);
            }
        });
        dialog.show();
        // 重新刷新下列表
        EventBus.getDefault().post(new EventBean("MissionActivity"), "ON_FINISHMISSION");

    }

    @Override
    protected void onLogin(EventBean eb) {
        super.onLogin(eb);
        refreshHelper.refresh();
    }

    /**
     * Factory for embedding the fragment. The boxed Boolean stored through putSerializable is read
     * back by getBoolean in init.
     */
    public static MissionFragment getInstance(boolean isShowBack) {
        MissionFragment  fragment = new MissionFragment();
        Bundle           args     = new Bundle();
        args.putSerializable(INTENT_ISSHOWBACK, isShowBack);
        fragment.setArguments(args);
        return fragment;
    }
}
