/*
 * Checks the launcher screen while logged out: the bottom SmartTabLayout shows four tabs with
 * these labels, and touching the third one, the task tab, starts LoginActivity.
 */
package com.valtalia.weearn.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsFourTabsAndTheTaskTabAsksALoggedOutUserToLogIn() {
        TestApp.start("");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // settle lets the tab views receive their labels before they are read.
        TestApp.settle();

        SmartTabLayout tabs = (SmartTabLayout) activity.findViewById(R.id.tl_bottom);
        String[] names = {"首页", "视频", "任务", "我的"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).findViewById(R.id.tv_name)).getText().toString());
        }

        View missionTab = tabs.getTabAt(2);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (0,0) is dispatched, and the next line expects the login screen
        // to have started from that alone.
        missionTab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted(activity).getComponent().getClassName());
        // 注销未登录的 MineFragment：它收到后面测试发出的 ON_GETMONEY/ON_DEAL_NOTICE 会因 refreshHelper 为空而抛错
        controller.pause().stop().destroy();
    }
}
