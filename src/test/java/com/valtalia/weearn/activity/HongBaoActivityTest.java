/*
 * Tests the red packet screen: opening a packet, running the rain, opening a friend's packet and
 * sharing back, the no-energy case, and that leaving stops countdowns. Rx computation work is sent
 * to a TestScheduler in @Before, so 10 second rain and countdowns advance only when the test moves
 * the clock. The screen's controller is kept so @After can settle replies and destroy it before Rx
 * is reset.
 */
package com.valtalia.weearn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.bean.lucky.LuckyMyFriendLucky;
import com.valtalia.weearn.popupwindow.FriendHongBaoDialog;
import com.valtalia.weearn.view.HongBaoRainView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.State;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HongBaoActivityTest {

    // The countdowns and the rain's 10 s run on the computation scheduler: time is moved by hand.
    private final TestScheduler clock = new TestScheduler();
    /**
     * Set by openFromMine; a test that destroys the screen itself sets it to null so tearDown
     * skips it.
     */
    private ActivityController<HongBaoActivity> screen;

    @Before
    public void setUp() {
        // Installed before any screen is built, so its computation timers use the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return clock;
            }
        });
    }

    @After
    public void tearDown() {
        // its fragment leaves the event bus, which outlives the test, once the replies are in
        if (screen != null) {
            TestApp.settle();
            screen.pause().stop().destroy();
        }
        // Puts back the default schedulers so later tests run in real time.
        RxJavaPlugins.reset();
    }

    @Test
    public void openingThePacketRainsAndCreditsTheCaughtPackets() {
        TestApp.start("seed-token-1");
        final HongBaoActivity activity = openFromMine();
        // Seed user 1 starts at full energy, 50 of 50, with two friends' packets.
        assertEquals("50/50", text(activity, R.id.tv_health));
        assertEquals(2, friends(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.iv_open).performClick();
        TestApp.settle();
        // the rain start dialog's last widget starts the rain
        ViewGroup widgets = (ViewGroup) shadowOf(activity.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rl_all);
        // Tapping that widget must launch the rain screen.
        widgets.getChildAt(widgets.getChildCount() - 1).performClick();
        Intent started = TestApp.nextStarted(activity);
        assertEquals(HongBaoRainActivity.class.getName(), started.getComponent().getClassName());

        HongBaoRainActivity rain = Robolectric.buildActivity(HongBaoRainActivity.class, started).setup().get();
        HongBaoRainView view = (HongBaoRainView) rain.findViewById(R.id.hb_rain);
        // Two real packets are placed at y 300 and 600, and each gets a touch at (5, y + 5) inside
        // it, so both count as caught.
        for (int i = 1; i <= 2; i++) {
            HongBaoRainView.MoveModel packet = view.new MoveModel();
            packet.isReal = true;
            packet.y = 300 * i;
            view.addMoveModel(packet);
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 300 * i + 5, 0));
        }
        assertEquals("抓取红包：2个", text(rain, R.id.tv_count));
        // Ten seconds on the test clock end the rain; it reports the catch, finishes, and the
        // packet screen refreshes its coin text.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "820金币".equals(text(activity, R.id.tv_hongbao));
            }
        });
        assertTrue(rain.isFinishing());
        // the next packet's countdown runs
        clock.triggerActions();
        // The countdown to the next packet now shows, starting at 03:59.
        TestApp.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_left).getVisibility());
        assertTrue(text(activity, R.id.tv_lefttime).startsWith("03:59:"));
        PopupWindow result = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(result.isShowing());
        assertTrue(shows(result, "获得2个现金红包"));
        State s = Backend.state();
        synchronized (s) {
            // Two caught packets credit 20 coins, 25600 to 25620, and opening costs 10 energy, 50
            // to 40.
            assertEquals(25620, s.user(1).coin);
            assertEquals(40, s.user(1).energy);
        }
    }

    @Test
    public void withTooLittleEnergyTheNoEnergyDialogShows() {
        // Seed user 2 has no energy.
        TestApp.start("seed-token-2");
        HongBaoActivity activity = openFromMine();
        assertEquals("0/50", text(activity, R.id.tv_health));

        activity.findViewById(R.id.iv_open).performClick();
        TestApp.settle();
        // Opening with no energy shows the popup with the 晒红包(0/1) text; it is dismissed so a
        // friend's packet can be tried next.
        assertTrue(shows(shadowOf(activity.getApplication()).getLatestPopupWindow(), "晒红包(0/1)"));
        shadowOf(activity.getApplication()).getLatestPopupWindow().dismiss();

        // A friend's packet tapped without energy shows the same popup.
        friends(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.settle();
        PopupWindow noEnergy = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(noEnergy.isShowing());
        assertTrue(shows(noEnergy, "晒红包(0/1)"));
    }

    @Test
    public void openingAFriendsPacketShowsItsCoinsAndSharingBackReachesTheStandIn() {
        TestApp.start("seed-token-1");
        final HongBaoActivity activity = openFromMine();

        friends(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The friend dialog alone isn't enough: waits for the refresh too, energy 50 to 45 and
        // friends 2 to 1.
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the refresh after opening: less energy, one friend's packet left
                return ShadowDialog.getLatestDialog() instanceof FriendHongBaoDialog
                        && "45/50".equals(text(activity, R.id.tv_health))
                        && friends(activity).getAdapter().getItemCount() == 1;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+30金币", ((TextView) dialog.findViewById(R.id.tv_coin)).getText().toString());

        int shares = ShareSDK.SHARED.size();
        // iv_yes shares to Moments; the wait ends when the backend marks the friend's packet as
        // shared back.
        dialog.findViewById(R.id.iv_yes).performClick();
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                State s = Backend.state();
                synchronized (s) {
                    return s.friendPacks.get(0).rebacked;
                }
            }
        });
        assertEquals(WechatMoments.NAME, ShareSDK.SHARED.get(shares).get("platform"));
        State s = Backend.state();
        synchronized (s) {
            // The friend's packet added 30 coins, 25600 to 25630, and sharing back restored
            // energy, 45 to 50.
            assertEquals(25630, s.user(1).coin);
            assertEquals(50, s.user(1).energy);
        }
    }

    @Test
    public void leavingTheScreenStopsItsFriendCountdowns() {
        TestApp.start("seed-token-1");
        HongBaoActivity activity = openFromMine();
        // The first friend item is kept, then the screen is destroyed, and screen is cleared so
        // tearDown doesn't destroy it again.
        LuckyMyFriendLucky first = (LuckyMyFriendLucky) ((BaseQuickAdapter) friends(activity).getAdapter()).getItem(0);
        screen.pause().stop().destroy();
        screen = null;
        long left = first.getCountDown();
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        TestApp.settle();
        // The countdown didn't move over 5 virtual seconds, so destroying the screen stopped its
        // timer.
        assertEquals(left, first.getCountDown());
    }

    private HongBaoActivity openFromMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SmartTabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).performClick();
        TestApp.settle();
        main.findViewById(R.id.rl_mission).performClick();
        Intent started = TestApp.nextStarted(main);
        assertEquals(HongBaoActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(HongBaoActivity.class, started).setup();
        final HongBaoActivity activity = screen.get();
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Loaded when the energy text is set and friends' packets are listed.
                return text(activity, R.id.tv_health).length() > 0 && friends(activity).getAdapter().getItemCount() > 0;
            }
        });
        return activity;
    }

    /** Whether one of the popup's widgets is a text showing this. */
    private static boolean shows(PopupWindow popup, String text) {
        // Checks only the direct children of rl_all, not nested views.
        ViewGroup widgets = (ViewGroup) popup.getContentView().findViewById(R.id.rl_all);
        for (int i = 0; i < widgets.getChildCount(); i++) {
            View v = widgets.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView friends(HongBaoActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_recyclerview);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
