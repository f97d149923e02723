/*
 * Signs a user in either by phone number plus SMS code or through WeChat authorization with
 * ShareSDK. The login button is enabled only while the phone field is non-empty and the agreement
 * checkbox is ticked. The SMS and phone-login requests check the input inside their observer's
 * onSubscribe and cancel themselves when the check fails. A successful login stores the token
 * through UserUtils, posts an ON_LOGIN EventBus event and closes the screen, and GuideActivity
 * opens only on the first login recorded in SPUtils. A WeChat login that returns no data goes to
 * BindPhoneActivity instead. mDisposable holds the SMS resend countdown so that onDestroy can stop
 * it.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_checkbox)
    CheckBox cbCheckBox;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;

    // 计时器
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(LoginActivity.this);

        setTitlebar("登录", true);
        initView();
    }

    private void initView() {
        //用户没有登录手机前，登录按钮为灰，不可用，登录手机号后才可以用
        btnLogin.setEnabled(false);
        // Re-evaluates the button on every edit; only emptiness is checked here, while the phone
        // format is checked later by isValidateLogin.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 填写了手机号且同意协议时登录按钮才可用
                if (!TextUtils.isEmpty(s.toString()) && cbCheckBox.isChecked()) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });

        // Set before the listener is attached, so this initial check does not trigger
        // onCheckedChanged; the agreement therefore starts accepted.
        cbCheckBox.setChecked(true);
        cbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box enables the button only if a phone number is already typed; with
                // an empty field the button stays disabled from afterTextChanged.
                if (isChecked) {
                    if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                        btnLogin.setEnabled(true);
                    }
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as an
     * application context.
     */
    public static void openForReLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_getcode, R.id.btn_login, R.id.iv_wechat, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode: // 获取验证码
                fetchSMS();
                break;
            case R.id.btn_login:  // 立即登录
                CommonUtils.hideKeyBoard(mContext, ll_all);
                fetchLogin();
                break;
            case R.id.iv_wechat:  // 登录微信

                // The listener must be set before showUser, because authorization results come
                // back only through it.
                final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        // The ShareSDK callback is not assumed to run on the UI thread, so the
                        // login request is started from the UI thread instead; openid and unionid
                        // are read from the returned map, and a missing key passes null through.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // 微信授权登录
                                fetchThirdLogin((String) hashMap.get("openid"), (String) hashMap.get("unionid"));
                            }
                        });

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        KumaToast.show(mContext, "授权失败！" + throwable.getMessage());
                        // Drops the platform's stored authorization so that the next tap starts a
                        // fresh authorization; the same is done on cancel.
                        wechat.removeAccount(true);
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        KumaToast.show(mContext, "取消授权！");
                        wechat.removeAccount(true);
                    }
                });

                // Starts authorization; the outcome arrives asynchronously through one of the
                // three listener methods above.
                wechat.showUser(null);


                break;
            case R.id.tv_agreement: // 查看协议
                AgentWebActivity.openForAgreement(mContext);
                break;
        }
    }

    /**
     * valPhone yields an error message for a bad number and an empty or null result when the
     * number passes, so any non-empty result is shown and blocks the request.
     */
    private boolean isValidateGetCode() {
        String phone = ValidateUtils.valPhone(mContext, etPhone.getText().toString());
        if (!TextUtils.isEmpty(phone)) { // 手机号
            KumaToast.show(mContext, phone);
            return false;
        }

        return true;
    }

    /**
     * Uses the same phone check as isValidateGetCode and adds a non-empty SMS code; only the first
     * failing check is shown to the user.
     */
    private boolean isValidateLogin() {
        String phone = ValidateUtils.valPhone(mContext, etPhone.getText().toString());
        if (!TextUtils.isEmpty(phone)) { // 手机号
            KumaToast.show(mContext, phone);
            return false;
        } else if (TextUtils.isEmpty(etCode.getText().toString())) { // 验证码是否为空
            KumaToast.show(mContext, "请输入验证码");
            return false;
        }

        return true;
    }

    // 获取短信验证码
    private void fetchSMS() {
        // The request is built from the raw phone text; validation happens in onSubscribe below,
        // before the base observer takes over the subscription.
        KumaHttp.getService().loginSendValidateCode(etPhone.getText().toString())
                .compose(RxCompos.getBEAllCompos())
                .subscribe(new ProgressObserver<BaseEntity<Object>>(mContext, true) {
                    @Override
                    public void onNext(BaseEntity<Object> loginBaseEntity) {

                        // start our counter
                        Observable.interval(0, 1, TimeUnit.SECONDS)
                                .take(61)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(@NonNull Long aLong) throws Exception {
                                        // Counts down from 60: tick 0 shows "60秒后再获取", tick 60
                                        // shows 0, and then onComplete restores the link.
                                        return 60 - aLong;
                                    }
                                })
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        // Disables the resend link as soon as the countdown
                                        // subscribes, so taps are ignored while it runs.
                                        tvGetcode.setEnabled(false);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中操作
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                        // Replaces any earlier countdown's disposable; only the
                                        // latest one is cancelled in onDestroy.
                                        mDisposable = d;
                                    }

                                    @Override
                                    public void onNext(@NonNull Long aLong) {
                                        tvGetcode.setText(aLong + "秒后再获取");
                                        tvGetcode.setEnabled(false);
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        e.printStackTrace();
                                        // Restores the link text and state so the user can ask for
                                        // a code again after a failure.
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

                        // 判断用户的输入
                        if (!isValidateGetCode()) {
                            // Disposing here, before super.onSubscribe, cancels the request when
                            // the phone number is invalid and skips the base observer's
                            // subscription handling.
                            d.dispose();
                        } else {
                            super.onSubscribe(d);
                        }
                    }
                });
    }

    // 立即登录
    private void fetchLogin() {
        // getBECompos gives the Login itself, whereas fetchThirdLogin uses getBEAllCompos to keep
        // the BaseEntity wrapper so it can test for null data.
        KumaHttp.getService().login(etPhone.getText().toString(),
                etCode.getText().toString(),
                CommonUtils.getAndroidID(mContext),
                CommonUtils.getChannel(mContext)).compose(RxCompos.<Login>getBECompos())
                .subscribe(new ProgressObserver<Login>(mContext) {
                    @Override
                    public void onNext(@NonNull Login login) {
                        // The token is saved before ON_LOGIN is posted, so any handler of that
                        // event can already read it through UserUtils.
                        UserUtils.setToken(login.getToken());
                        EventBus.getDefault().post(new EventBean("用户进行了登录操作"), "ON_LOGIN");
                        finish();

                        // 首次登录时打开GuideActivity
                        if (!SPUtils.getBoolean("ONCE_LOGIN", false)) {
                            GuideActivity.open(mContext, login.getLoginType());
                            SPUtils.saveBoolean("ONCE_LOGIN", true);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        // 判断用户的输入
                        if (!isValidateLogin()) {
                            // An invalid phone number or an empty code stops the login here
                            // instead of sending it.
                            d.dispose();
                        } else {
                            super.onSubscribe(d);
                        }
                    }
                });
    }

    // 第三方登录
    private void fetchThirdLogin(final String openId, String unionId) {
        // There is no input check here, unlike the phone login; both ids come straight from the
        // WeChat authorization result.
        KumaHttp.getService().wxLogin(openId, unionId, CommonUtils.getAndroidID(mContext), CommonUtils.getChannel(mContext))
                .compose(RxCompos.getBEAllCompos())
                .subscribe(new ProgressObserver<BaseEntity<Login>>(mContext) {
                    @Override
                    public void onNext(BaseEntity<Login> loginBaseEntity) {

                        // 判断第三方是否已经绑定过账号
                        if (loginBaseEntity.getData() == null) {
                            BindPhoneActivity.open(mContext, openId, unionId);
                            finish();
                        } else {

                            // 已经绑定过账号，直接登录
                            UserUtils.setToken(loginBaseEntity.getData().getToken());
                            // Posted after the token is saved, as in fetchLogin, so ON_LOGIN
                            // handling sees the token of the account linked to WeChat.
                            EventBus.getDefault().post(new EventBean("用户进行了登录操作"), "ON_LOGIN");
                            finish();

                            // 首次登录时打开GuideActivity
                            if (!SPUtils.getBoolean("ONCE_LOGIN", false)) {
                                GuideActivity.open(mContext, loginBaseEntity.getData().getLoginType());
                                SPUtils.saveBoolean("ONCE_LOGIN", true);
                            }
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Stops a running SMS countdown so its ticks no longer update tvGetcode after the screen
        // is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            KumaLog.kuma("mDisposable");
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
