/*
 * Withdrawal hub that shows the current balance, marks whether the second payout account still
 * needs binding, and routes taps to the detail, contact and two withdrawal screens. Loading is
 * chained: cashIsFirstCash fills the balance first, then cashIsBind decides whether tv_alipay is
 * visible. Because this class subscribes to ON_GETMONEY, a successful withdrawal from either
 * withdrawal screen reloads the balance here.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.EventActivity;
import com.valtalia.weearn.bean.cash.CashIsBind;
import com.valtalia.weearn.bean.cash.CashIsFirstCash;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.PageDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpPageDataModel;
import com.valtalia.weearn.view.LoadingLayout;

import io.reactivex.Observable;

import org.simple.eventbus.Subscriber;

public class GetMoneyCenterActivity extends EventActivity {
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.iv_wechat_arrow)
    ImageView ivWechatArrow;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;

    /**
     * Drives the balance load. It is created in init and reused by onGetMoney.
     */
    private RefreshHelper<CashIsFirstCash> refreshHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getmoneycenter);
        ButterKnife.bind(this);
        setTitlebar("提现中心", true);

        init();
    }

    @OnClick({R.id.rl_moneydetail, R.id.rl_wechat, R.id.rl_alipay, R.id.tv_contactservice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_alipay:
                // Binding is checked again on every tap rather than cached from init, so a binding
                // finished in BindAlipayActivity is seen on the next tap. A getIsBind of 0 opens
                // the bind screen; anything else opens the withdrawal screen.
                KumaHttp.getService().cashIsBind().compose(RxCompos.<CashIsBind>getBELoginCompos()).subscribe(new ProgressObserver<CashIsBind>(mContext) {
                    @Override
                    public void onNext(CashIsBind cashIsBind) {
                        if (cashIsBind.getIsBind() == 0) {
                            BindAlipayActivity.open(mContext);
                        } else {
                            GetMoneyAlipayActivity.open(mContext);
                        }
                    }
                });
                break;
            case R.id.rl_moneydetail:
                MoneyDetailActivity.open(mContext);
                break;
            case R.id.tv_contactservice:
                AboutUsActivity.open(mContext);
                break;
            case R.id.rl_wechat:
                GetMoneyActivity.open(mContext);
                break;
        }
    }

    public static void open(Context context) {
        Intent i = new Intent(context, GetMoneyCenterActivity.class);
        context.startActivity(i);
    }

    @Subscriber(tag = "ON_GETMONEY")
    private void onGetMoney(EventBean eb) {
        // Calls loadMore on the helper from init, whose only data model is cashIsFirstCash. When
        // that request returns, onGetData redraws the balance and repeats the bind check.
        refreshHelper.loadMore();
    }

    private void init() {
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, null);
        refreshHelper.setDataModel(new HttpPageDataModel<CashIsFirstCash>(mContext) {
            @Override
            public Observable<CashIsFirstCash> getObservable() {
                return KumaHttp.getService().cashIsFirstCash().compose(RxCompos.<CashIsFirstCash>getBELoginCompos());
            }
        });
        refreshHelper.setDataAdapter(new PageDataAdapter<CashIsFirstCash>() {
            @Override
            public void onGetData(CashIsFirstCash cashIsFirstCash, boolean isRefresh) {
                super.onGetData(cashIsFirstCash, isRefresh);
                // Unlike GetMoneyActivity, this label shows only the amount and its unit, with no
                // leading prefix.
                tvLeft.setText(cashIsFirstCash.getMoeny() + "元");
                // This nested request starts only after the balance arrives, so every refresh also
                // re-queries the binding state, with its own progress observer.
                KumaHttp.getService().cashIsBind().compose(RxCompos.<CashIsBind>getBELoginCompos()).subscribe(new ProgressObserver<CashIsBind>(mContext) {
                    @Override
                    public void onNext(CashIsBind cashIsBind) {
                        // tv_alipay is shown only while getIsBind is 0 and is hidden otherwise.
                        tv_alipay.setVisibility(cashIsBind.getIsBind() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
        refreshHelper.refresh();
    }
}
