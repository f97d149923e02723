/*
 * Launches the main screen with a given login token and inspects the mine tab. Logged in, it must
 * show the user's name, coins and money, with the logged-out header hidden. Logged out, it must
 * show the login header, and the wallet entry must start LoginActivity.
 */
package com.valtalia.weearn.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.activity.LoginActivity;
import com.valtalia.weearn.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** 结束时销毁主界面，它的 Fragment 就从 EventBus 注销，不会收到后面测试发出的事件 */
    @After
    public void destroy() {
        // Null when a test failed before mine() built the activity.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The mine tab's view inside the launched main screen. */
    private View mine(String token) {
        // The token is set before the activity is built, so the screen starts in the wanted login
        // state.
        TestApp.start(token);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // TestApp.settle runs before the search, so work queued during setup gets its turn first.
        TestApp.settle();
        // Finds the tab by its type rather than by a fixed index in the manager.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInTheMineTabShowsTheUsersCoinsAndMoney() {
        final View mine = mine("seed-token-1");
        // The coin text is filled by an asynchronous load, so the other fields are read only once
        // it is non-empty.
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(mine, R.id.tv_coin).length() > 0;
            }
        });
        assertEquals("阿福", text(mine, R.id.tv_name));
        assertEquals("25600", text(mine, R.id.tv_coin));
        // The test pairs 25600 coins with 25.60, that is, 25600 / 1000 shown with two decimals and
        // the unit suffix.
        assertEquals("25.60元", text(mine, R.id.tv_money));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_header_unlogin).getVisibility());
    }

    @Test
    public void loggedOutTheMineTabShowsTheLoginHeaderAndEntriesOpenLogin() {
        // Unlike the logged-in case, nothing waits here, so the headers must already be in their
        // logged-out state once mine() returns.
        View mine = mine("");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_header_unlogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_header_login).getVisibility());
        mine.findViewById(R.id.iv_wallet).performClick();
        // TestApp.nextStarted gives the next intent the activity started, and its target must be
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted(activity).getComponent().getClassName());
    }
}
