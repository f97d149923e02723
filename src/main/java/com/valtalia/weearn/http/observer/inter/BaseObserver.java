/*
 * Common RxJava observer for the app's requests. onError sorts the throwable by type and routes it
 * to an overridable handler. The API, no-network and unknown handlers toast by default, the API
 * one also posting a RELOGIN event on EventBus for one code, and the unlogin handler does nothing.
 * Subscription and completion do nothing here, so subclasses add their UI around them.
 */
package com.valtalia.weearn.http.observer.inter;

import android.content.Context;

import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.exception.ApiException;
import com.valtalia.weearn.http.exception.NoNetException;
import com.valtalia.weearn.http.exception.UnLoginException;
import com.valtalia.weearn.utils.KumaToast;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

/**
 * 基础观察者
 **/
public abstract class BaseObserver<T> implements Observer<T> {

    protected Context mOContext;

    public BaseObserver(Context context) {
        mOContext = context;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();

        // The types are checked in this order, and a throwable matching none of the three goes to
        // onErrorUnknown.
        if (e instanceof ApiException) {
            onErrorApi(((ApiException) e).getBe());
        } else if (e instanceof NoNetException) {
            onErrorNoNet((NoNetException) e);
        } else if (e instanceof UnLoginException) {
            onErrorUnLogin(e);
        } else {
            onErrorUnknown(e);
        }
    }

    public void onErrorNoNet(NoNetException e) {
        KumaToast.show(mOContext, "请检查网络后重试");
    }

    public void onErrorApi(BaseEntity be) {
        KumaToast.show(mOContext, be.getMessage());
        // The code is compared as a string. The message is toasted first, then the RELOGIN event
        // carries the same message.
        if ("2004".equals(be.getCode())) {
            EventBus.getDefault().post(new EventBean(be.getMessage()), "RELOGIN");
        }
    }

    public void onErrorUnknown(Throwable e) {
        KumaToast.showError(mOContext, e.getMessage());
    }

    public void onErrorUnLogin(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
