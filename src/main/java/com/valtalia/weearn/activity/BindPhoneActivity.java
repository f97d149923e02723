/*
 * Lets a user bind a phone number to a WeChat login, identified by the openId and unionId passed
 * in through the launching Intent, and then signs them in. The user requests an SMS code, which
 * starts a 60-second countdown on the code button, and then submits the phone and code. A
 * successful bind stores the returned token, announces the login on the event bus and closes the
 * screen. Both requests check their input inside onSubscribe and cancel themselves if it fails.
 * The countdown subscription is kept in a field so that onDestroy can stop it.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.login.Login;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.CommonUtils;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.SPUtils;
import com.valtalia.weearn.utils.UserUtils;
import com.valtalia.weearn.utils.ValidateUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {

    /**
     * Intent extra keys. open writes them and init reads them back.
     */
    public static final String INTENT_OPENID = "INTENT_OPENID";
    public static final String INTENT_UNIONID = "INTENT_UNIONID";

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;

    /**
     * May be null if the screen was started without these extras. They are passed unchanged to the
     * bind request.
     */
    private String mOpenId;
    private String mUnionId;

    /**
     * Holds only the SMS countdown subscription, which is stored in its onSubscribe. The HTTP
     * requests are not tracked here.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        ButterKnife.bind(this);
        setTitlebar("绑定手机号", true);
        // init must run before any click can reach fetchBind, which reads the ids that init loads.
        init();
        initView();
    }

    private void init() {
        mOpenId = getIntent().getStringExtra(INTENT_OPENID);
        mUnionId = getIntent().getStringExtra(INTENT_UNIONID);
    }

    private void initView() {
        // The button starts disabled and is enabled only while the phone field has text. The code
        // field is not checked here; isValidateLogin checks it on submit.
        btnLogin.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Hides the keyboard before the request, so that it does not cover the progress
                // shown by the observer.
                CommonUtils.hideKeyBoard(mContext, ll_all);
                fetchBind();
                break;
            case R.id.tv_getcode:
                fetchSMS();
                break;
        }
    }

    /**
     * valPhone returns an error message, or an empty string when the number is acceptable, so a
     * non-empty result means a toast is shown and false is returned.
     */
    private boolean isValidateGetCode() {
        String phone = ValidateUtils.valPhone(mContext, etPhone.getText().toString());
        if (!TextUtils.isEmpty(phone)) {
            KumaToast.show(mContext, phone);
            return false;
        }
        return true;
    }

    /**
     * The phone is checked first, and the code is checked only if the phone passes. At most one
     * toast is shown, and true is returned only when both pass.
     */
    private boolean isValidateLogin() {
        String phone = ValidateUtils.valPhone(mContext, etPhone.getText().toString());
        if (!TextUtils.isEmpty(phone)) {
            KumaToast.show(mContext, phone);
        } else {
		    if (TextUtils.isEmpty(etCode.getText().toString())) {
			    KumaToast.show(mContext, "请输入验证码");
            } else return true;
        } return false;
    }

    private void fetchSMS() {
        // The request is built with the raw phone text, but it only proceeds if isValidateGetCode
        // passes in onSubscribe.
        KumaHttp.getService().loginSendValidateCode(etPhone.getText().toString())
                .compose(RxCompos.getBEAllCompos())
                .subscribe(new ProgressObserver<BaseEntity<Object>>(mContext, true) {

                    @Override
                    public void onNext(BaseEntity<Object> response) {
                        // interval(0, 1s) with take(61) emits 0 through 60 once per second,
                        // starting at once. The map turns these into 60 down to 0, so the label
                        // shows "60秒后再获取" and goes on to "0秒后再获取", roughly 60 seconds later,
                        // before onComplete resets it.
                        Observable.interval(0, 1, TimeUnit.SECONDS)
                                .take(61)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                                        return 60 - aLong;
                                    }
                                })
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        // Disables the button as soon as the countdown is
                                        // subscribed, before the first tick reaches the main
                                        // thread. This blocks a second request in the gap.
                                        tvGetcode.setEnabled(false);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {

                                    @Override
                                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                        // Saved so that onDestroy can stop the countdown and no
                                        // more view updates arrive after the activity is gone.
                                        mDisposable = d;
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                                        tvGetcode.setText(aLong + "秒后再获取");
                                        tvGetcode.setEnabled(false);
                                    }

                                    @Override
                                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                        e.printStackTrace();
                                        // Restores the button on error so that the user can
                                        // request a code again.
                                        tvGetcode.setText("获取验证码");
                                        tvGetcode.setEnabled(true);
                                        KumaToast.showError(mContext, e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                        tvGetcode.setText("获取验证码");
                                        tvGetcode.setEnabled(true);
                                    }
                                });
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Validation runs at subscription time. Disposing before super.onSubscribe
                        // cancels the call, so an invalid phone never reaches onNext.
                        if (!isValidateGetCode()) {
                            d.dispose();
                        } else {
                            super.onSubscribe(d);
                        }
                    }
                });
    }

    private void fetchBind() {
        // Sends both WeChat ids, the device's Android ID, the app channel, and the phone and code
        // as typed.
        KumaHttp.getService().wxBindMobile(mOpenId, mUnionId, CommonUtils.getAndroidID(mContext), CommonUtils.getChannel(mContext),
                etPhone.getText().toString(), etCode.getText().toString())
                .compose(RxCompos.getBECompos())
                .subscribe(new ProgressObserver<Login>(mContext) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Login login) {
                        // The token is stored before the ON_LOGIN event is posted, so that
                        // listeners reacting to the event can already read it.
                        UserUtils.setToken(login.getToken());
                        EventBus.getDefault().post(new EventBean("用户进行了登录操作"), "ON_LOGIN");
                        finish();
                        // ONCE_LOGIN is read with a default of false, so only the first successful
                        // login on this install opens the guide with the login type. The flag is
                        // then set, so later logins skip it.
                        if (!SPUtils.getBoolean("ONCE_LOGIN", false)) {
                            GuideActivity.open(mContext, login.getLoginType());
                            SPUtils.saveBoolean("ONCE_LOGIN", true);
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Disposing here skips the bind request when the phone or code is invalid.
                        // isValidateLogin has already shown the reason.
                        if (!isValidateLogin()) {
                            d.dispose();
                        } else {
                            super.onSubscribe(d);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Only a countdown that is still running is disposed. A null value means no code was
        // requested, and a disposed one has already finished.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            KumaLog.kuma("mDisposable");
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Starts this screen with the two WeChat ids that the bind request needs.
     */
    public static void open(Context context, String openId, String unionId) {
        Intent i = new Intent(context, BindPhoneActivity.class);
        i.putExtra(INTENT_OPENID, openId);
        i.putExtra(INTENT_UNIONID, unionId);
        context.startActivity(i);
    }
}
