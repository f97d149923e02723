/*
 * Follows the daily share task. The test waits until the button of MissionActivity's third
 * everyday row reads "去完成", and clicking it starts ShareMeActivity. Sharing there records a
 * WechatMoments share with image data in ShareSDK.SHARED, after which the row reads "已完成". Backend
 * must then show one poster share and 25700 coins for user 1.
 */
package com.valtalia.weearn.activity;

import android.content.Intent;
import android.widget.Button;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.view.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Backend;
import backend.State;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ShareMeActivityTest {

    @Test
    public void sharingTheMissionPosterCreditsShowMoney() {
        TestApp.start("seed-token-1");
        final MissionActivity mission = Robolectric.buildActivity(MissionActivity.class).setup().get();
        // The button sits in the header of the ExpandableLayout, not in its content.
        final Button row = (Button) ((ExpandableLayout) mission.findViewById(R.id.el_everyday_3))
                .getHeaderRelativeLayout().findViewById(R.id.btn_share);
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "去完成".equals(row.getText().toString());
            }
        });
        row.performClick();
        // A one-element array lets the anonymous callable store the intent it polls for.
        final Intent[] started = new Intent[1];
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // nextStarted can give null until the screen is started, so the wait repeats until
                // it returns an intent.
                return (started[0] = TestApp.nextStarted(mission)) != null;
            }
        });
        assertEquals(ShareMeActivity.class.getName(), started[0].getComponent().getClassName());

        // The size before the share is taken so that the new share is the entry at this index.
        int shares = ShareSDK.SHARED.size();
        ShareMeActivity share = Robolectric.buildActivity(ShareMeActivity.class, started[0]).setup().get();
        share.findViewById(R.id.btn_share).performClick();
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已完成".equals(row.getText().toString());
            }
        });
        Platform.ShareParams sp = ShareSDK.SHARED.get(shares);
        assertEquals(WechatMoments.NAME, sp.get("platform"));
        assertNotNull(sp.get("imageData"));
        State s = Backend.state();
        synchronized (s) {
            assertEquals(1, s.user(1).everyShowMoney);
            assertEquals(25700, s.user(1).coin);
        }
    }
}
