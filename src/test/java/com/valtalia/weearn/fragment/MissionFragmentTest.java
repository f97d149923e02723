/*
 * Signs user 1 in for the day from two screens that each show a sign button: the mission tab of
 * MainActivity and a separate MissionActivity. It checks the reward dialog, the streak display and
 * the coin count in the backend's live state. The second screen's sign-in comes after the first
 * and must leave the coins unchanged.
 */
package com.valtalia.weearn.fragment;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.activity.MainActivity;
import com.valtalia.weearn.activity.MissionActivity;
import com.valtalia.weearn.popupwindow.CoinDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.Backend;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MissionFragmentTest {

    @Test
    public void signingInShowsTheCoinsAndASecondSignInTheSameDayIsRefused() {
        TestApp.start("seed-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built before any sign-in, so its button still offers signing when it is clicked later.
        // That is how a repeat sign-in on the same day gets sent.
        MissionActivity other = Robolectric.buildActivity(MissionActivity.class).setup().get();
        ((SmartTabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(2).performClick();
        // Index 2 of the bottom bar, selected just above, is expected to show this sign button in
        // the activity's view tree.
        final Button sign = (Button) main.findViewById(R.id.btn_sign);
        final Button otherSign = (Button) other.findViewById(R.id.btn_sign);
        // Neither button is clicked until both screens have loaded and enabled their sign buttons.
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sign.isEnabled() && otherSign.isEnabled();
            }
        });
        // The streak reads two days before signing.
        assertEquals("2天", ((TextView) main.findViewById(R.id.tv_day)).getText().toString());

        sign.performClick();
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sign.isEnabled();
            }
        });
        // ShadowDialog keeps the last dialog shown, and it must be the coin reward dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CoinDialog);
        // user 1 signed yesterday on day 2 of the streak: today is day 3
        assertEquals("+30金币", ((TextView) dialog.findViewById(R.id.tv_coin)).getText().toString());
        // 25600 before plus the 30 shown in the dialog gives 25630.
        assertEquals(25630, coin());
        assertEquals("明日签到获取金币", sign.getText().toString());
        assertEquals("3天", ((TextView) main.findViewById(R.id.tv_day)).getText().toString());
        // Day 3 is marked and day 4 is not, matching the new three-day streak.
        assertTrue(main.findViewById(R.id.iv_day3).isSelected());
        assertFalse(main.findViewById(R.id.iv_day4).isSelected());

        otherSign.performClick();
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !otherSign.isEnabled();
            }
        });
        assertEquals("明日签到获取金币", otherSign.getText().toString());
        // The coins are still 25630 after the second click, so the repeat sign-in granted nothing.
        assertEquals(25630, coin());
    }

    /**
     * Reads user 1's coins while holding the State's lock, as Backend.state asks, because the
     * server threads change the same object under that lock.
     */
    private static long coin() {
        State s = Backend.state();
        synchronized (s) {
            return s.user(1).coin;
        }
    }
}
