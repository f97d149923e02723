/*
 * Shows a task hall made of a seven-day sign-in strip and seven expandable task rows, all filled
 * from one TaskUserTasks response. init sets up a RefreshHelper whose data model fetches the tasks
 * and whose adapter hands each result to handleData. handleData rebuilds the task rows through
 * initMission, then paints the sign-in strip and button. Signing in through fetchSign shows a coin
 * dialog, fetches the tasks again and feeds them through the same handleData path. Claiming the
 * lucky red packet shows a NewHongBaoDialog and posts ON_FINISHMISSION, which onFinishMission
 * answers by asking the RefreshHelper to load again.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.EventActivity;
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
 * mContext, setTitlebar and the EventBus wiring used below come from EventActivity or its
 * ancestors, not from this class.
 */
public class MissionActivity extends EventActivity {
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.iv_day1)
    ImageView ivDay1;
    @BindView(R.id.tv_day1)
    TextView tvDay1;
    @BindView(R.id.iv_day2)
    ImageView ivDay2;
    @BindView(R.id.tv_day2)
    TextView tvDay2;
    @BindView(R.id.iv_day3)
    ImageView ivDay3;
    @BindView(R.id.tv_day3)
    TextView tvDay3;
    @BindView(R.id.iv_day4)
    ImageView ivDay4;
    @BindView(R.id.tv_day4)
    TextView tvDay4;
    @BindView(R.id.iv_day5)
    ImageView ivDay5;
    @BindView(R.id.tv_day5)
    TextView tvDay5;
    @BindView(R.id.iv_day6)
    ImageView ivDay6;
    @BindView(R.id.tv_day6)
    TextView tvDay6;
    @BindView(R.id.iv_day7)
    ImageView ivDay7;
    @BindView(R.id.tv_day7)
    TextView tvDay7;
    @BindView(R.id.iv_luckmoney)
    ImageView ivLuckmoney;
    @BindView(R.id.tv_luckmoney_hint)
    TextView tvLuckmoneyHint;
    @BindView(R.id.el_new_1)
    ExpandableLayout elNew1;
    @BindView(R.id.el_new_2)
    ExpandableLayout elNew2;
    @BindView(R.id.el_new_3)
    ExpandableLayout elNew3;
    @BindView(R.id.el_everyday_1)
    ExpandableLayout elEveryday1;
    @BindView(R.id.el_everyday_2)
    ExpandableLayout elEveryday2;
    @BindView(R.id.el_everyday_3)
    ExpandableLayout elEveryday3;
    @BindView(R.id.el_everyday_4)
    ExpandableLayout elEveryday4;
    @BindView(R.id.tv_day1_coin)
    TextView tvDay1Coin;
    @BindView(R.id.tv_day2_coin)
    TextView tvDay2Coin;
    @BindView(R.id.tv_day3_coin)
    TextView tvDay3Coin;
    @BindView(R.id.tv_day4_coin)
    TextView tvDay4Coin;
    @BindView(R.id.tv_day5_coin)
    TextView tvDay5Coin;
    @BindView(R.id.tv_day6_coin)
    TextView tvDay6Coin;
    @BindView(R.id.tv_day7_coin)
    TextView tvDay7Coin;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    /**
     * Rebuilt on every initMission call. Its order is three novice rows, then four daily rows, and
     * that position is the index into headerArray, descArray, coinArray and the switch in
     * initMission.
     */
    private List<ExpandableLayout> elList;
    /**
     * Row titles, index-aligned with elList. Index 3 also gets a "(user/system)" share-count
     * suffix in initMission.
     */
    private String[] headerArray = {"首次分享阅读至朋友圈", "首次分享阅读至微信群", "首次收徒",
            "分享普通文章", "分享高价文章", "晒晒收入", "幸运红包"};
    /**
     * Row descriptions, index-aligned with elList. Index 3 is prefixed with the system share count
     * before display.
     */
    private String[] descArray = {"首次分享文章/视频至朋友圈即可获得奖励",
            "首次分享文章/视频至微信群即可获得奖励",
            "首次成功邀请一名徒弟，徒弟转发文章并被有效阅读，您将会获得奖励",
            "文章到微信朋友圈、微信群，被好友仔细阅读后，即可获得60~100金币／次好友阅读奖励，奖励无上限！（具体奖励金额以标注的价格为准）",
            "分享标注为“高价”的内容到朋友圈、微信群，被好友有效阅读后，即可获得100~240金币／次好友阅读奖励，奖励无上限（具体奖励金额以标注价格为准）",
            "每天首次分享“收入海报”到朋友圈当好友看到后才能领到奖励",
            "每天24小时内完成前面三项日常任务后可以领取一个幸运红包，金额最高3000金币（金额随机）"};
    /**
     * Coin badge drawables per row, same indices as the arrays above. All three arrays must hold
     * at least seven entries, or initMission throws ArrayIndexOutOfBoundsException once it reaches
     * the last row.
     */
    private int[] coinArray = {R.drawable.mission_coin_100, R.drawable.mission_coin_100,
            R.drawable.mission_coin_1000, R.drawable.mission_coin_60_100,
            R.drawable.mission_coin_100_240, R.drawable.mission_coin_30, R
            .drawable.mission_coin_3000};
    private RefreshHelper<TaskUserTasks> refreshHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);
        // Binding must happen before init, because the first load ends in handleData and
        // initMission, which touch the bound views.
        ButterKnife.bind(this);
        setTitlebar("任务大厅", true);
        init();
    }


    private void init() {
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, null);
        // getObservable takes no page argument, so refresh and loadMore both send the same single
        // taskUserTasks request through the login compose.
        refreshHelper.setDataModel(new HttpPageDataModel<TaskUserTasks>(mContext) {
            @Override
            public Observable<TaskUserTasks> getObservable() {
                return KumaHttp.getService().taskUserTasks().compose(RxCompos.getBELoginCompos());
            }
        });
        // The super call keeps PageDataAdapter's own bookkeeping. handleData then repaints the
        // whole screen from the new response.
        refreshHelper.setDataAdapter(new PageDataAdapter<TaskUserTasks>() {
            @Override
            public void onGetData(TaskUserTasks taskUserTasks, boolean isRefresh) {
                super.onGetData(taskUserTasks, isRefresh);
                handleData(taskUserTasks);
            }
        });
        // Starts the first load, so the screen stays unpainted until the request answers.
        refreshHelper.refresh();
    }

    /**
     * Each call writes header, coin badge, description, button state and click listeners onto all
     * seven rows again, replacing the previous listeners. It then expands or collapses each row
     * from its button state.
     */
    private void initMission(TaskUserTasks tut) {
        elList = new ArrayList<>();
        elList.add(elNew1);
        elList.add(elNew2);
        elList.add(elNew3);
        elList.add(elEveryday1);
        elList.add(elEveryday2);
        elList.add(elEveryday3);
        elList.add(elEveryday4);

        // The header, coin and button views are looked up inside each row's header layout, and
        // tv_desc inside its content layout, so every ExpandableLayout must contain those ids.
        for (int i = 0; i < elList.size(); i++) {
            ExpandableLayout el = elList.get(i);
            View headerView = el.getHeaderRelativeLayout();
            final TextView tv_header = (TextView) headerView.findViewById(R.id.tv_header);
            ImageView iv_coin = (ImageView) headerView.findViewById(R.id.iv_coin);
            final Button btn_share = (Button) headerView.findViewById(R.id.btn_share);

            // Example: getUserShareCount 2 and getSysShareCount 5 give the header "分享普通文章(2/5)".
            if (i == 3) {
                tv_header.setText(headerArray[i] + "(" + tut.getUserShareCount() + "/" + tut
                        .getSysShareCount() + ")");
            } else {
                tv_header.setText(headerArray[i]);
            }

            iv_coin.setImageResource(coinArray[i]);
            TextView tv_desc = (TextView) el.getContentRelativeLayout().findViewById(R.id
                    .tv_desc);
            if (i == 3) {
                tv_desc.setText("当天用户分享" + tut.getSysShareCount() + "篇" + descArray[i]);
            } else {
                tv_desc.setText(descArray[i]);
            }

            // For the first six rows a task flag of 0 means not done: setBtnEnable enables the
            // button with "去完成". Any other value disables it with "已完成".
            switch (i) {
                case 0:
                    setBtnEnable(btn_share, tut.getNoviceShareCircle() == 0);
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The first, second and fourth rows open MainActivity in MODE_NORMAL,
                            // and the fifth row in MODE_HIGH.
                            MainActivity.openClearTask(mContext, MainActivity.MODE_NORMAL);
                        }
                    });
                    break;
                case 1:
                    setBtnEnable(btn_share, tut.getNoviceShare() == 0);
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.openClearTask(mContext, MainActivity.MODE_NORMAL);
                        }
                    });
                    break;
                case 2:
                    setBtnEnable(btn_share, tut.getNoviceDisciple() == 0);
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InviteActivity.open(mContext);
                        }
                    });
                    break;
                case 3:
                    setBtnEnable(btn_share, tut.getEveryShareCommon() == 0);
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.openClearTask(mContext, MainActivity.MODE_NORMAL);
                        }
                    });
                    break;
                case 4:
                    setBtnEnable(btn_share, tut.getEveryShareHigh() == 0);
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.openClearTask(mContext, MainActivity.MODE_HIGH);
                        }
                    });
                    break;
                case 5:
                    setBtnEnable(btn_share, tut.getEveryShowMoney() == 0);
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The "晒晒收入" row first fetches discipleIndex. It copies avatar, coin,
                            // nickname, QR code URL and share URL into a fresh UserInfo and opens
                            // ShareMeActivity in its mission mode with it.
                            KumaHttp.getService().discipleIndex().compose(RxCompos
                                    .getBELoginCompos()).subscribe(new ProgressObserver<DiscipleIndex>(mContext) {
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
                    // The lucky packet can only be claimed when the three daily flags for common
                    // share, high-price share and show-money all equal exactly 1. Any other
                    // combination takes the toast-only branch.
                    if (tut.getEveryShareCommon() == 1 && tut.getEveryShareHigh() == 1 && tut
                            .getEveryShowMoney() == 1) {
                        // The button and the large packet image are both enabled only while the
                        // packet is unclaimed (flag 0).
                        btn_share.setEnabled(tut.getEveryLuckyMoney() == 0);
                        btn_share.setText(tut.getEveryLuckyMoney() == 0 ? "去领取" : "已领取");
                        ivLuckmoney.setEnabled(tut.getEveryLuckyMoney() == 0);

                        // The image and the button send the same LUCKYMONEY finish-task request.
                        // The BEAllLogin compose keeps the BaseEntity wrapper, so showHongBao
                        // receives the Long coin amount inside it.
                        ivLuckmoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KumaHttp.getService().taskFinishTask("LUCKYMONEY").compose
                                        (RxCompos.getBEAllLoginCompos()).subscribe(new
                                        ProgressObserver<BaseEntity<Long>>(mContext) {
                                    @Override
                                    public void onNext(BaseEntity<Long> longBaseEntity) {
                                        showHongBao(longBaseEntity);
                                    }
                                });
                            }
                        });
                        btn_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                KumaHttp.getService().taskFinishTask("LUCKYMONEY").compose
                                        (RxCompos.getBEAllLoginCompos()).subscribe(new
                                        ProgressObserver<BaseEntity<Long>>(mContext) {
                                    @Override
                                    public void onNext(BaseEntity<Long> longBaseEntity) {
                                        showHongBao(longBaseEntity);
                                    }
                                });
                            }
                        });
                        // Daily tasks are done and the red packet is unclaimed: claim it right away
                        if (tut.getEveryLuckyMoney() == 0) {
                            // This request fires during painting, without a click, each time
                            // initMission runs while the flag is still 0.
                            KumaHttp.getService().taskFinishTask("LUCKYMONEY").compose
                                    (RxCompos.getBEAllLoginCompos()).subscribe(new
                                    ProgressObserver<BaseEntity<Long>>(mContext) {
                                @Override
                                public void onNext(BaseEntity<Long> longBaseEntity) {
                                    showHongBao(longBaseEntity);
                                }
                            });
                        }
                    } else {
                        // The button is left enabled here so the row stays expanded. Both click
                        // targets only show a toast asking the user to finish the daily tasks
                        // first.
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
                    // The hint text and colour depend only on the lucky-packet flag, whichever
                    // branch above ran.
                    tvLuckmoneyHint.setText(tut.getEveryLuckyMoney() == 0 ? "今日完成即可领取幸运红包" :
                            "今日已领取幸运红包，再接再厉");
                    tvLuckmoneyHint.setTextColor(tut.getEveryLuckyMoney() ==
                            0 ? getResources()
                            .getColor(R.color.mission_luckmoney_textcolor_normal) :
                            getResources().getColor(R.color.mission_luckmoney_textcolor_alreadyget));
                    break;
                default:
                    break;
            }
            // A row's visibility follows its button: done novice or daily tasks collapse. The
            // lucky-packet row stays expanded in the toast branch, because its button is enabled
            // there.
            if (btn_share.isEnabled()) {
                el.show();
            } else {
                el.hide();
            }
        }
    }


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

    /**
     * taskSign goes through the BEAllLogin compose, so map sees the wrapped BaseEntity and shows a
     * CoinDialog with its coin value. observeOn moves work to the io scheduler before flatMap
     * chains the taskUserTasks request. The BELogin compose then unwraps that request to a
     * TaskUserTasks for handleData.
     */
    private void fetchSign() {
        KumaHttp.getService().taskSign().compose(RxCompos
                .getBEAllLoginCompos()).map(new Function<BaseEntity<Long>, BaseEntity<Long>>() {
            @Override
            public BaseEntity<Long> apply(BaseEntity<Long> longBaseEntity) throws Exception {
                new CoinDialog(mContext, longBaseEntity.getData()).show();
                return longBaseEntity;
            }
        }).observeOn(Schedulers.io()).flatMap(new Function<BaseEntity, ObservableSource<BaseEntity<TaskUserTasks>>>() {
            @Override
            public ObservableSource<BaseEntity<TaskUserTasks>> apply(BaseEntity s) throws
                    Exception {
                return KumaHttp.getService().taskUserTasks();
            }
        }).compose(RxCompos.getBELoginCompos()).subscribe(new ProgressObserver<TaskUserTasks>
                (mContext) {
            @Override
            public void onNext(TaskUserTasks taskUserTasks) {
                handleData(taskUserTasks);
            }

            @Override
            public void onErrorApi(BaseEntity be) {
                super.onErrorApi(be);
                // After the base error handling, API code "2005" disables the sign button and sets
                // its text to "明日签到获取金币". Other codes leave the button as it was.
                if ("2005".equals(be.getCode())) {
                    btnSign.setEnabled(false);
                    btnSign.setText("明日签到获取金币");
                }
            }
        });
    }


    /**
     * The task rows are rebuilt first, then the sign-in count, the per-day coin labels, the
     * selected day markers and the sign button are painted from the same response.
     */
    private void handleData(TaskUserTasks taskUserTasks) {
        initMission(taskUserTasks);
        tvDay.setText(taskUserTasks.getSignTimes() + "天");

        List<TaskUserTasks.SignCoin> coinList = taskUserTasks.getSignCoin();
        // A non-null list must hold at least seven entries. Entry n is read only through its own
        // day getter, for example entry 0 through getSign_coin_day_1. A shorter list throws
        // IndexOutOfBoundsException.
        if (coinList != null) {
            tvDay1Coin.setText("" + coinList.get(0).getSign_coin_day_1());
            tvDay2Coin.setText("" + coinList.get(1).getSign_coin_day_2());
            tvDay3Coin.setText("" + coinList.get(2).getSign_coin_day_3());
            tvDay4Coin.setText("" + coinList.get(3).getSign_coin_day_4());
            tvDay5Coin.setText("" + coinList.get(4).getSign_coin_day_5());
            tvDay6Coin.setText("" + coinList.get(5).getSign_coin_day_6());
            tvDay7Coin.setText("" + coinList.get(6).getSign_coin_day_7());
        }

        // Cases fall through so every day up to the sign-in count gets selected
        switch (taskUserTasks.getSignTimes()) {
            // Example: signTimes 3 enters at case 3 and falls through, selecting days 3, 2 and 1.
            // Values above 6, and negative values, enter at default and select all seven days.
            // Nothing here ever clears a selection, so repainting with a lower count leaves
            // earlier selections on.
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
        // signStatus 0 enables the button with empty text. signStatus 1 disables it and shows the
        // server's getSignInfo text. Any other value disables it with empty text.
        btnSign.setEnabled(taskUserTasks.getSignStatus() == 0);
        if (taskUserTasks.getSignStatus() == 1) {
            btnSign.setText(taskUserTasks.getSignInfo());
        } else {
            btnSign.setText("");
        }
    }

    /**
     * Receives events posted with the ON_FINISHMISSION tag, including the one showHongBao posts.
     * It reloads the tasks through the same data model, which repaints every row.
     */
    @Subscriber(tag = "ON_FINISHMISSION")
    private void onFinishMission(EventBean eb) {
        refreshHelper.loadMore();
    }

    /**
     * Centralises the done/undone look so the enabled state and the label always change together.
     */
    private void setBtnEnable(final Button btn, boolean b) {
        btn.setEnabled(b);
        btn.setText(b ? "去完成" : "已完成");
    }


    /**
     * The Long coin amount is unboxed, widened to double and cast back to long: 1500 becomes
     * 1500.0 and then 1500. A null data value throws NullPointerException on unboxing before any
     * dialog appears.
     */
    private void showHongBao(BaseEntity<Long> longBaseEntity) {
        double number = Double.valueOf(longBaseEntity.getData());
        long coin = (long) number;
        NewHongBaoDialog dialog = new NewHongBaoDialog(mContext, coin);
        // The dialog's get-money click opens GetMoneyCenterActivity.
        dialog.setOnClickGetMoneyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetMoneyCenterActivity.open(mContext);
            }
        });
        dialog.show();
        // The post runs right after the dialog is shown. It triggers onFinishMission here, so the
        // tasks reload and the packet row repaints with its new claimed state.
        EventBus.getDefault().post(new EventBean(MissionActivity.class.getSimpleName()),
                "ON_FINISHMISSION");
    }
}
