/*
 * Second withdrawal screen, reached from the rl_alipay row of GetMoneyCenterActivity once an
 * account is bound. It loads the bound account holder name and account for display and submits a
 * fixed amount chosen from three radio options. The load and the submit are independent: the
 * displayed account does not feed the request, which sends an empty name. A successful request
 * shows a confirmation dialog and posts ON_GETMONEY so listening screens can reload their balance;
 * this class does not subscribe to that tag itself.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.cash.CashIsBind;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.popupwindow.MessageDialog;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.PageDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpPageDataModel;
import com.valtalia.weearn.view.LoadingLayout;
import com.valtalia.weearn.view.MyRadioGroup;

import io.reactivex.Observable;

import org.simple.eventbus.EventBus;

public class GetMoneyAlipayActivity extends BaseActivity {
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.rg_radiogroup)
    MyRadioGroup rgRadiogroup;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;

    private RefreshHelper<CashIsBind> refreshHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getmoney_alipay);
        ButterKnife.bind(this);
        setTitlebar("提现中心", true);

        // rb_2 is preselected, which makes 20 the amount sent if the user changes nothing.
        rgRadiogroup.check(R.id.rb_2);

        initPage();
    }

    private void initPage() {
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, null);
        refreshHelper.setDataModel(new HttpPageDataModel<CashIsBind>(mContext) {
            @Override
            public Observable<CashIsBind> getObservable() {
                return KumaHttp.getService().cashIsBind().compose(RxCompos.<CashIsBind>getBELoginCompos());
            }
        });
        refreshHelper.setDataAdapter(new PageDataAdapter<CashIsBind>() {
            @Override
            public void onGetData(CashIsBind cashIsBind, boolean isRefresh) {
                super.onGetData(cashIsBind, isRefresh);
                // A getIsBind of 0 only raises a toast and leaves the name and account labels
                // untouched; any other value fills them.
                if (cashIsBind.getIsBind() == 0) {
                    KumaToast.show(mContext, "系统有误");
                } else {
                    // Concatenating with an empty string turns whatever type the getter returns
                    // into text for the label.
                    tvName.setText("" + cashIsBind.getAliUserName());
                    tvPhone.setText("" + cashIsBind.getAliAccount());
                }
            }
        });
        refreshHelper.refresh();
    }

    public static void open(Context context) {
        Intent i = new Intent(context, GetMoneyAlipayActivity.class);
        context.startActivity(i);
    }

    @OnClick({R.id.iv_getmoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_getmoney:
                // 10 is only a fallback for a checked id other than rb_2, rb_3 or rb_4. Since rb_2
                // starts checked, the usual choices are 20, 50 or 100.
                int money = 10;
                switch (rgRadiogroup.getCheckedRadioButtonId()) {
                    case R.id.rb_2:
                        money = 20;
                        break;
                    case R.id.rb_3:
                        money = 50;
                        break;
                    case R.id.rb_4:
                        money = 100;
                        break;
                }
                fetchGetMoney(money);
                break;
        }
    }

    private void fetchGetMoney(int money) {
        // userCashApply2 gets an empty name, the amount as a decimal string and a fixed third
        // argument of 1. No onSubscribe or onErrorApi override is present, so there is no name
        // check and failures take ProgressObserver's default handling.
        KumaHttp.getService().userCashApply2("", "" + money, 1).compose(RxCompos.<BaseEntity<Object>>getBEAllLoginCompos()).subscribe(new ProgressObserver<BaseEntity<Object>>(mContext) {
            @Override
            public void onNext(BaseEntity<Object> objectBaseEntity) {
                new MessageDialog(mContext).setMessage("提现申请已提交！\n请留意请支付宝余额！").setLeft("我知道了", null).setRight("继续阅读", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.openClearTask(mContext, MainActivity.MODE_NORMAL);
                    }
                }).show();
                // This screen has no subscriber of its own, so the post reaches
                // GetMoneyCenterActivity and any other listener for ON_GETMONEY.
                EventBus.getDefault().post(new EventBean(mClassName), "ON_GETMONEY");
            }
        });
    }
}
