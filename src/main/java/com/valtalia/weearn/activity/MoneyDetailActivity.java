/*
 * Shows the user's earnings summary (today, yesterday, balance), a flipping list of other users'
 * withdrawals, and two tabbed pages of records, and holds the withdraw button disabled during a
 * countdown. onCreate sets the layout, binds the views, builds the tabs, and then starts a load
 * through RefreshHelper. The helper's data model calls profitUserProfit, and its adapter fills the
 * views from the result. When the response carries a positive wait, a once-per-second countdown
 * keeps the withdraw button disabled until it ends. The countdown's Disposable is the only state
 * shared with onDestroy, which stops it.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.MyPagerAdapter;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.bean.profit.ProfitUserProfit;
import com.valtalia.weearn.entity.CashRoll;
import com.valtalia.weearn.fragment.GetMoneyFragment;
import com.valtalia.weearn.fragment.MoneyDetailFragment;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.MoneyUtils;
import com.valtalia.weearn.utils.TimeUtils;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.PageDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpPageDataModel;
import com.valtalia.weearn.view.LoadingLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MoneyDetailActivity extends BaseActivity {
    /**
     * Values of the INTENT_MODE extra, read in initTab to choose the tab shown first. Only
     * MODE_GETMONEY changes the selection.
     */
    public static final int MODE_MONEYDETAIL = 0;
    public static final int MODE_GETMONEY = 1;
    public static final String INTENT_MODE = "INTENT_MODE";

    @BindView(R.id.tl_tablayout)
    SmartTabLayout tlTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_yestoday)
    TextView tvYestoday;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    @BindView(R.id.titlebar_all)
    LinearLayout titlebarAll;
    @BindView(R.id.tv_lefttime)
    TextView tvLefttime;
    @BindView(R.id.iv_getmoney)
    ImageView ivGetmoney;
    @BindView(R.id.vf_ad)
    ViewFlipper vfAd;

    MyPagerAdapter pagerAdapter;
    private RefreshHelper<ProfitUserProfit> refreshHelper;
    private int mMode;
    /**
     * Subscription of the current countdown. It is set in onSubscribe and disposed in onDestroy,
     * so that ticks stop updating views of a destroyed activity.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, and binding must happen before initTab and init,
        // because both use the bound views.
        setContentView(R.layout.activity_moneydetail);
        ButterKnife.bind(this);
        setTitlebar("收支明细", true);
        initTab();
        init();
    }

    private void initAd(List<CashRoll> list) {
        // Earlier rows are removed first, so a reload replaces the entries instead of appending
        // duplicates.
        vfAd.removeAllViews();
        for (CashRoll cr : list) {
            // Inflated without a parent; the ViewFlipper becomes its parent when addView runs.
            View view = LayoutInflater.from(this).inflate(R.layout.flipper_moneydetail_ad, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_money = (TextView) view.findViewById(R.id.tv_money);

            tv_name.setText(cr.getAppUserName() + "通过微信提现");
            // Amounts arrive as coins and are shown as money through MoneyUtils.coin2Money.
            tv_money.setText(MoneyUtils.coin2Money(cr.getCashCoin()) + "元");
            vfAd.addView(view);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    private void init() {
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, null);
        refreshHelper.setDataModel(new HttpPageDataModel<ProfitUserProfit>(mContext) {

            @Override
            public Observable<ProfitUserProfit> getObservable() {
                // Besides fetching the data, the request toggles the separate title bar: it is
                // shown when the request fails and hidden once data arrives.
                return KumaHttp.getService().profitUserProfit()
                        .compose(RxCompos.<ProfitUserProfit>getBELoginCompos())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                titlebarAll.setVisibility(View.VISIBLE);
                            }
                        })
                        .doOnNext(new Consumer<ProfitUserProfit>() {
                            @Override
                            public void accept(ProfitUserProfit profitUserProfit) throws Exception {
                                titlebarAll.setVisibility(View.GONE);
                            }
                        })
                        ;
            }
        });
        refreshHelper.setDataAdapter(new PageDataAdapter<ProfitUserProfit>() {
            @Override
            public void onGetData(final ProfitUserProfit profitUserProfit, boolean isRefresh) {
                super.onGetData(profitUserProfit, isRefresh);

                tvToday.setText(MoneyUtils.coin2Money(profitUserProfit.getTodayCoin()));
                tvYestoday.setText(MoneyUtils.coin2Money(profitUserProfit.getYesterdayCoin()));
                tvLeft.setText(MoneyUtils.coin2Money(profitUserProfit.getCoin()));
                initAd(profitUserProfit.getCashRolls());
                // The code treats getLastCashApplyDateTime() as the milliseconds left before
                // another withdrawal is allowed. A value of zero or less goes to the else branch,
                // which enables withdrawing at once.
                if (profitUserProfit.getLastCashApplyDateTime() > 0) {
                    tvLefttime.setVisibility(View.VISIBLE);
                    ivGetmoney.setEnabled(false);
                    tvLefttime.setText(Html.fromHtml(TimeUtils.getLeftTime(profitUserProfit.getLastCashApplyDateTime()) + "可提现"));
                    // Whole seconds to count down, truncated: 3500 gives 3.
                    long count = profitUserProfit.getLastCashApplyDateTime() / 1000;
                    // interval emits 0, 1, 2, ... starting immediately, and take(count + 1) keeps
                    // 0 through count. With 3500 ms the mapped values are 3500, 2500, 1500 and
                    // 500. The stream then completes and the button is enabled again.
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                            .take(count + 1)
                            .map(new Function<Long, Long>() {
                                @Override
                                public Long apply(@NonNull Long aLong) throws Exception {
                                    return profitUserProfit.getLastCashApplyDateTime() - aLong * 1000;
                                }
                            })
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    tvLefttime.setVisibility(View.VISIBLE);
                                    ivGetmoney.setEnabled(false);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    mDisposable = d;
                                }

                                @Override
                                public void onNext(@NonNull Long aLong) {
                                    tvLefttime.setText(Html.fromHtml(TimeUtils.getLeftTime(aLong) + "可提现"));
                                    ivGetmoney.setEnabled(false);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    e.printStackTrace();
                                    ivGetmoney.setEnabled(true);
                                    KumaToast.showError(mContext, e.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                    tvLefttime.setVisibility(View.GONE);
                                    ivGetmoney.setEnabled(true);
                                }
                            });
                } else {
                    tvLefttime.setVisibility(View.GONE);
                    ivGetmoney.setEnabled(true);
                }
            }
        });
        // Starts the first load. The summary views stay unfilled until the data model's request
        // returns.
        refreshHelper.refresh();
    }

    private void initTab() {
        // Fragments and titles must stay in the same order. Index 1 is the page that MODE_GETMONEY
        // selects.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MoneyDetailFragment());
        fragmentList.add(new GetMoneyFragment());

        List<String> titleList = new ArrayList<>();
        titleList.add("收益明细");
        titleList.add("提现记录");


        pagerAdapter = new MyPagerAdapter(mContext, getSupportFragmentManager(), fragmentList, titleList);
        vpViewpager.setAdapter(pagerAdapter);
        tlTablayout.setViewPager(vpViewpager);

        // A missing extra defaults to MODE_MONEYDETAIL, which leaves the first page selected.
        if (getIntent().getIntExtra(INTENT_MODE, MODE_MONEYDETAIL) == MODE_GETMONEY) {
            vpViewpager.setCurrentItem(1);
        }
    }


    public static void open(Context context) {
        Intent i = new Intent(context, MoneyDetailActivity.class);
        i.putExtra(INTENT_MODE, MODE_MONEYDETAIL);
        context.startActivity(i);
    }

    /**
     * Opens with the second page, the withdrawal records, selected.
     */
    public static void openForGetMoney(Context context) {
        Intent i = new Intent(context, MoneyDetailActivity.class);
        i.putExtra(INTENT_MODE, MODE_GETMONEY);
        context.startActivity(i);
    }

    /**
     * Back finishes the activity. A disabled view does not deliver clicks, so the withdraw image
     * opens GetMoneyCenterActivity only when no countdown is running.
     */
    @OnClick({R.id.iv_back, R.id.iv_getmoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_getmoney:
                GetMoneyCenterActivity.open(mContext);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes only a countdown that is still live, and does so before super.onDestroy.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            KumaLog.kuma("mDisposable");
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
