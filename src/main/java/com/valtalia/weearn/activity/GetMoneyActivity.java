/*
 * Withdrawal screen for one payout route. It loads the user's balance and stored name, lets the
 * user pick a fixed amount with a radio group, and submits a cash request with the name and
 * amount. The radio selection drives three things in step: the fee label, the amount sent, and the
 * balance check in handleLeft that enables or disables ivGetmoney. A successful request shows a
 * confirmation dialog and posts an ON_GETMONEY event, which this screen's own subscriber uses to
 * reload the balance. handleLeft reads mCashIsFirstCash, which is filled only by the load started
 * in initIndex.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.EventActivity;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.cash.CashIsFirstCash;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.popupwindow.GetOneDialog;
import com.valtalia.weearn.popupwindow.MessageDialog;
import com.valtalia.weearn.utils.CommonUtils;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.listhelper.RefreshHelper;
import com.valtalia.weearn.utils.listhelper.impl.adapter.PageDataAdapter;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpPageDataModel;
import com.valtalia.weearn.view.LoadingLayout;
import com.valtalia.weearn.view.MyRadioGroup;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GetMoneyActivity extends EventActivity {
    @BindView(R.id.ll_loadinglayout)
    LoadingLayout llLoadinglayout;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rg_radiogroup)
    MyRadioGroup rgRadiogroup;
    @BindView(R.id.iv_getmoney)
    ImageView ivGetmoney;
    @BindView(R.id.tv_shouxu)
    TextView tvShouxu;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_one)
    ImageView ivOne;

    /**
     * Latest response from cashIsFirstCash. It is set in onGetData and read by handleLeft for the
     * balance comparison.
     */
    private CashIsFirstCash mCashIsFirstCash;
    private RefreshHelper<CashIsFirstCash> refreshHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getmoney);
        ButterKnife.bind(this);
        setTitlebar("立即提现", true);

        // Checked before the listener is attached, so this first selection does not run
        // onCheckedChanged or handleLeft.
        rgRadiogroup.check(R.id.rb_1);
        rgRadiogroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Only the fee label changes here. The amount is read again from the checked id on
                // click, so the id tables here, in onViewClicked and in handleLeft must stay in
                // step.
                switch (checkedId) {
                    case R.id.rb_moneyone:
                        tvShouxu.setText("提现手续费：0.01元");
                        break;
                    case R.id.rb_1:
                        tvShouxu.setText("提现手续费：0.10元");
                        break;
                    case R.id.rb_2:
                        tvShouxu.setText("提现手续费：0.20元");
                        break;
                    case R.id.rb_3:
                        tvShouxu.setText("提现手续费：0.50元");
                        break;
                    case R.id.rb_4:
                        tvShouxu.setText("提现手续费：1.00元");
                        break;
                }
                // Re-runs the balance check so the button state follows the new amount plus its
                // fee.
                handleLeft();
            }
        });
        initIndex();
    }

    private void initIndex() {
        refreshHelper = new RefreshHelper<>(mContext, llLoadinglayout, null);
        refreshHelper.setDataModel(new HttpPageDataModel<CashIsFirstCash>(mContext) {
            @Override
            public Observable<CashIsFirstCash> getObservable() {
                // getBELoginCompos is applied to the request, and the adapter below receives the
                // resulting CashIsFirstCash.
                return KumaHttp.getService().cashIsFirstCash().compose(RxCompos.<CashIsFirstCash>getBELoginCompos());
            }
        });
        refreshHelper.setDataAdapter(new PageDataAdapter<CashIsFirstCash>() {
            @Override
            public void onGetData(CashIsFirstCash cashIsFirstCash, boolean isRefresh) {
                super.onGetData(cashIsFirstCash, isRefresh);
                // Stored before handleLeft runs so the check compares against this fresh balance.
                mCashIsFirstCash = cashIsFirstCash;
                tvLeft.setText("余额：" + cashIsFirstCash.getMoeny() + "元");
                // A stored name only overwrites the field when it is non-empty, so an empty server
                // value leaves whatever the user typed.
                if (!TextUtils.isEmpty(cashIsFirstCash.getName())) {
                    etName.setText(cashIsFirstCash.getName());
                }
                handleLeft();
            }
        });
        refreshHelper.refresh();
    }

    public static void open(Context context) {
        Intent i = new Intent(context, GetMoneyActivity.class);
        context.startActivity(i);
    }

    /**
     * iv_one always requests 1 whatever the radio group shows, iv_getmoney sends the selected
     * amount, and iv_copy puts a fixed text on the clipboard.
     */
    @OnClick({R.id.iv_one, R.id.iv_getmoney, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_one:
                fetchGetMoney(1);
                break;
            case R.id.iv_getmoney:
                // 10 is the fallback when the checked id matches none of the cases, for example -1
                // when nothing is checked. With rb_2 checked, money becomes 20 and "20" is sent.
                int money = 10;
                switch (rgRadiogroup.getCheckedRadioButtonId()) {
                    case R.id.rb_moneyone:
                        money = 1;
                        break;
                    case R.id.rb_1:
                        money = 10;
                        break;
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
            case R.id.iv_copy:
                CommonUtils.copyToClipboard(mContext, "demo_service01");
                break;
        }
    }

    private void fetchGetMoney(int money) {
        // The entered name and the amount as a decimal string go to userCashApply.
        // getBEAllLoginCompos is applied to the response, and ProgressObserver supplies the
        // default handling that the overrides below extend.
        KumaHttp.getService().userCashApply(etName.getText().toString(), "" + money).compose(RxCompos.<BaseEntity<Object>>getBEAllLoginCompos()).subscribe(new ProgressObserver<BaseEntity<Object>>(mContext) {
            @Override
            public void onNext(BaseEntity<Object> objectBaseEntity) {
                new MessageDialog(mContext).setMessage("提现申请已提交！\n请留意请微信钱包收入").setLeft("我知道了", null).setRight("继续阅读", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.openClearTask(mContext, MainActivity.MODE_NORMAL);
                    }
                }).show();
                // Posted with this class name. Subscribers tagged ON_GETMONEY, such as onGetMoney
                // here and in GetMoneyCenterActivity, reload their balance on it.
                EventBus.getDefault().post(new EventBean(mClassName), "ON_GETMONEY");
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The name check runs at subscription time. Disposing here ends the chain so
                // onNext is not delivered, and super.onSubscribe is skipped, so the
                // ProgressObserver base never sees this subscription.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    KumaToast.show(mContext, "请输入真实姓名");
                    d.dispose();
                } else {
                    super.onSubscribe(d);
                }
            }

            @Override
            public void onErrorApi(BaseEntity be) {
                // API code "4000" is singled out to show GetOneDialog. Every other API error falls
                // through to the base handling.
                if ("4000".equals(be.getCode())) {
                    new GetOneDialog(mContext).show();
                } else {
                    super.onErrorApi(be);
                }
            }
        });
    }


    @Subscriber(tag = "ON_GETMONEY")
    private void onGetMoney(EventBean eb) {
        // Calls loadMore on the helper from initIndex, whose only data model is the
        // cashIsFirstCash request. When that request returns, onGetData updates the balance, the
        // name and the button state again.
        refreshHelper.loadMore();
    }

    /**
     * 余额不足以支付所选金额及手续费时禁用提现按钮
     */
    private void handleLeft() {
        // Before the balance has arrived, or when its request failed, there is nothing to compare
        // and the button stays as it is.
        if (mCashIsFirstCash == null) {
            return;
        }
        // The threshold is the amount plus the fee shown in the label: rb_2 gives 20 + 0.20 =
        // 20.20, and rb_4 gives 100 + 1.00 = 101. With no matching id it stays 0, so any
        // non-negative balance enables the button.
        double money = 0;
        switch (rgRadiogroup.getCheckedRadioButtonId()) {
            case R.id.rb_moneyone:
                money = 1.01;
                break;
            case R.id.rb_1:
                money = 10.10;
                break;
            case R.id.rb_2:
                money = 20.20;
                break;
            case R.id.rb_3:
                money = 50.50;
                break;
            case R.id.rb_4:
                money = 101;
                break;
        }
        // The balance is converted with Double.valueOf. With a balance of 20.19 and rb_2 checked,
        // 20.19 < 20.20 disables ivGetmoney, while a balance of exactly 20.20 enables it.
        if (Double.valueOf(mCashIsFirstCash.getMoeny()) < money) {
            ivGetmoney.setEnabled(false);
        } else {
            ivGetmoney.setEnabled(true);
        }
    }
}
