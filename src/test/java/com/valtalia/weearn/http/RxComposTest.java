/*
 * Exercises the RxCompos transformers and HttpListDataModel against the backend through KumaHttp's
 * service. A login-checked call with an unknown token must fail with an ApiException carrying code
 * 2004. A plain call must unwrap the category list. A login-checked call with no token must fail
 * with UnLoginException before the wrapped call runs. The list model must load page one and then
 * page two of a six-article channel, and then report no more pages. Results arrive on the main
 * thread, so every wait drives the main looper.
 */
package com.valtalia.weearn.http;

import android.app.Application;
import android.os.Looper;

import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.bean.Category;
import com.valtalia.weearn.bean.News;
import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.user.MineIndex;
import com.valtalia.weearn.http.exception.ApiException;
import com.valtalia.weearn.http.exception.UnLoginException;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.UserUtils;
import com.valtalia.weearn.utils.listhelper.impl.model.HttpListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxComposTest {

    private Application app;

    @Before
    public void setUp() {
        // Starts with no token, and each test sets its own through UserUtils.
        app = TestApp.start("");
    }

    @Test
    public void failureCodeBecomesApiExceptionAndSuccessGivesTheData() {
        // A token the server does not know. The login-checked compose must turn the reply's
        // failure code into an ApiException.
        UserUtils.setToken("unknown-token");
        TestObserver<MineIndex> failed = await(KumaHttp.getService().mineIndex()
                .compose(RxCompos.<MineIndex>getBELoginCompos()).test());
        failed.assertError(ApiException.class);
        // getBe gives the reply wrapper, so the server's code, Backend.RELOGIN_CODE, survives the
        // conversion.
        assertEquals("2004", ((ApiException) failed.errors().get(0)).getBe().getCode());

        TestObserver<List<Category>> types = await(KumaHttp.getService().articleArticleTypes()
                .compose(RxCompos.<List<Category>>getBECompos()).test());
        types.assertNoErrors();
        // getBECompos unwraps the data list from the reply, and its first category is 推荐.
        assertEquals("推荐", types.values().get(0).get(0).getName());
    }

    @Test
    public void loginCheckedCallWithoutTokenNeverReachesTheNetwork() {
        // An empty token counts as logged out.
        UserUtils.setToken("");
        final boolean[] requested = {false};
        // fromCallable runs its body only on subscription, so the flag shows whether the chain
        // ever subscribed upstream.
        Observable<BaseEntity<Long>> call = Observable.fromCallable(new Callable<BaseEntity<Long>>() {
            @Override
            public BaseEntity<Long> call() {
                requested[0] = true;
                return new BaseEntity<>();
            }
        });

        TestObserver<Long> observer = await(call.compose(RxCompos.<Long>getBELoginCompos()).test());

        observer.assertError(UnLoginException.class);
        // The flag stays false because the login check ends the stream before the call is
        // subscribed.
        assertFalse(requested[0]);
    }

    @Test
    public void httpListDataModelLoadsPageOneThenTwoAndStops() {
        // 种子数据里频道 3 有 6 篇文章，每页 5 篇
        final List<List<News>> pages = new ArrayList<>();
        ResponseSender<List<News>> sender = new ResponseSender<List<News>>() {
            @Override
            public void sendError(Exception e) {
            }

            @Override
            public void sendData(List<News> data) {
                pages.add(data);
            }

            @Override
            public void finishContent() {
            }

            @Override
            public void finishError() {
            }
        };
        // Only getObservable is supplied: the model passes in pageNo, the other arguments are
        // fixed, and getBECompos unwraps each reply to a Page.
        HttpListDataModel<List<News>> model = new HttpListDataModel<List<News>>(app) {
            @Override
            public Observable<? extends Page> getObservable(ResponseSender<List<News>> responseSender, int pageNo) {
                return KumaHttp.getService().articleReArticleTexts("3", 0, pageNo).compose(RxCompos.<Page<News>>getBECompos());
            }
        };

        model.refresh(sender);
        // Waits for at least one delivered page.
        await(pages, 1);
        assertEquals(5, pages.get(0).size());
        // Six articles at five a page: page one has 5, so more remain.
        assertTrue(model.hasMore());

        model.loadMore(sender);
        await(pages, 2);
        // Page two holds the last 1 of the 6, and hasMore turns false once page 2 has been loaded.
        assertEquals(1, pages.get(1).size());
        assertFalse(model.hasMore());
    }

    // 结果经主线程送达：让主线程 Looper 跑到结果到达
    static <T> TestObserver<T> await(final TestObserver<T> observer) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return observer.isTerminated();
            }
        });
        return observer;
    }

    /**
     * Returns once the list holds at least size entries, so extra deliveries are accepted.
     */
    static void await(final List<?> list, final int size) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.size() >= size;
            }
        });
    }

    /**
     * Each round checks done first, then runs the main looper's queued tasks and sleeps 10 ms so
     * the network threads can post results. That is about ten seconds at most, after which it
     * gives up without failing. Any exception, including one from done, is rethrown wrapped in
     * RuntimeException.
     */
    private static void idleUntil(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 1000 && !done.call(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
