/*
 * Supplies ObservableTransformers for Observables of server replies. Each one chains the private
 * steps: an optional login check, the network check, the code check, the thread switch and, for
 * the BE variants, unwrapping data. Order matters. Because checkNet wraps checkLogin, a request
 * with no network and no login fails with NoNetException. Because threads comes after the checks,
 * subscribeOn(io) runs the deferred checks and the request on the io scheduler, while results and
 * errors arrive on the main thread.
 */
package com.valtalia.weearn.http.utils;

import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.http.exception.ApiException;
import com.valtalia.weearn.http.exception.NoNetException;
import com.valtalia.weearn.http.exception.UnLoginException;
import com.valtalia.weearn.utils.UserUtils;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求的公共处理：请求在 io 线程、结果回到主线程；无网络时抛 NoNetException；
 * Login 系列在未登录时抛 UnLoginException，不发出请求；BE 系列把 code 不是 SUCCESS_CODE
 * 的回复变成 ApiException(be)
 */
public class RxCompos {

    /**
     * 服务器 BaseEntity.code 的成功值
     */
    public static final String SUCCESS_CODE = "1000";

    /**
     * 只要 data；成功但没有 data 时不发出数据直接完成
     */
    public static <T> ObservableTransformer<BaseEntity<T>, T> getBECompos() {
        return new ObservableTransformer<BaseEntity<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseEntity<T>> upstream) {
                // toData comes after threads, so its flatMap runs on the main thread after
                // observeOn; it only unwraps and needs no io.
                return toData(threads(checkCode(checkNet(upstream))));
            }
        };
    }

    public static <T> ObservableTransformer<BaseEntity<T>, T> getBELoginCompos() {
        return new ObservableTransformer<BaseEntity<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseEntity<T>> upstream) {
                return toData(threads(checkCode(checkNet(checkLogin(upstream)))));
            }
        };
    }

    /**
     * 保留整个回复（成功时 data 可以为空）
     */
    public static <T extends BaseEntity> ObservableTransformer<T, T> getBEAllCompos() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return threads(checkCode(checkNet(upstream)));
            }
        };
    }

    public static <T extends BaseEntity> ObservableTransformer<T, T> getBEAllLoginCompos() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return threads(checkCode(checkNet(checkLogin(upstream))));
            }
        };
    }

    /**
     * 同 getBEAllLoginCompos，用于声明为原始类型 BaseEntity 的接口
     */
    public static <T extends BaseEntity> ObservableTransformer<T, T> getBEAll2LoginCompos() {
        return getBEAllLoginCompos();
    }

    /**
     * 非 BaseEntity 的请求（如下载文件）：只切线程和检查网络
     */
    public static <T> ObservableTransformer<T, T> getHttpCompos() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return threads(checkNet(upstream));
            }
        };
    }

    /**
     * subscribeOn moves the subscription of everything upstream, including the deferred checks,
     * onto io. observeOn moves only the steps after it to the main thread.
     */
    private static <T> Observable<T> threads(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // 订阅时检查，检查不通过时上游不会被订阅
    private static <T> Observable<T> checkNet(final Observable<T> upstream) {
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() throws Exception {
                // The defer makes the check run at each subscription, so a resubscribed Observable
                // sees the connection state at that moment, not at build time.
                return NetConnectUtils.isNetworkConnected() ? upstream : Observable.<T>error(new NoNetException());
            }
        });
    }

    private static <T> Observable<T> checkLogin(final Observable<T> upstream) {
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() throws Exception {
                // Same deferred pattern for login, so UserUtils.isLogin is read at subscribe time
                // on the io thread.
                return UserUtils.isLogin() ? upstream : Observable.<T>error(new UnLoginException());
            }
        });
    }

    private static <T extends BaseEntity> Observable<T> checkCode(Observable<T> upstream) {
        return upstream.flatMap(new Function<T, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(T be) throws Exception {
                // Comparing from the constant side means a null code fails as ApiException instead
                // of NullPointerException. For example, code "1000" passes the entity through,
                // while "4000" becomes an ApiException holding the whole entity.
                return SUCCESS_CODE.equals(be.getCode()) ? Observable.just(be) : Observable.<T>error(new ApiException(be));
            }
        });
    }

    private static <T> Observable<T> toData(Observable<BaseEntity<T>> upstream) {
        return upstream.flatMap(new Function<BaseEntity<T>, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(BaseEntity<T> be) throws Exception {
                // Only non-null data reaches onNext. This is why IRefreshObserver ends its loading
                // state in onComplete.
                return be.getData() == null ? Observable.<T>empty() : Observable.just(be.getData());
            }
        });
    }
}
