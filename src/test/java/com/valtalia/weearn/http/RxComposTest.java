package com.valtalia.weearn.http;

import android.app.Application;
import android.os.Looper;

import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.http.exception.UnLoginException;
import com.valtalia.weearn.http.utils.NetConnectUtils;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.SPUtils;
import com.valtalia.weearn.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxComposTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.init(app);
        NetConnectUtils.init(app);
        KumaHttp.init(app);
    }

    @Test
    public void loginCheckedCallWithoutTokenNeverReachesTheNetwork() {
        UserUtils.setToken("");
        final boolean[] requested = {false};
        Observable<BaseEntity<Long>> call = Observable.fromCallable(new Callable<BaseEntity<Long>>() {
            @Override
            public BaseEntity<Long> call() {
                requested[0] = true;
                return new BaseEntity<>();
            }
        });

        TestObserver<Long> observer = await(call.compose(RxCompos.<Long>getBELoginCompos()).test());

        observer.assertError(UnLoginException.class);
        assertFalse(requested[0]);
    }

    // 结果经主线程送达：让主线程 Looper 跑到请求结束
    static <T> TestObserver<T> await(TestObserver<T> observer) {
        for (int i = 0; i < 1000 && !observer.isTerminated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return observer;
    }
}
