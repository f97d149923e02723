/*
 * Tests the money detail screen reached from GetMoneyCenterActivity: the balance, the withdrawal
 * ticker and the income list on page 0. Opened through openForGetMoney instead, it should show the
 * withdrawal records on page 1. build records each screen in BUILT so that tearDown can destroy
 * them, newest first. started waits for an intent and builds it, list waits until a page's
 * ListView has rows, and row renders one row as "description amount". The helpers are static and
 * package-visible, so other tests in this package can call them.
 */
package com.valtalia.weearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoneyDetailActivityTest {

    /** Screens the test built; destroyed after it, so their subscribers leave the event bus. */
    private static final List<ActivityController<?>> BUILT = new ArrayList<>();

    /**
     * setup runs the screen through resume, and the controller is kept so the screen can be torn
     * down after the test.
     */
    static <T extends Activity> T build(Class<T> type, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        BUILT.add(c);
        return c.get();
    }

    /**
     * Removes from the end, so screens die newest first and BUILT ends empty. Because the list is
     * static, skipping this would leave one test's screens subscribed during the next.
     */
    static void destroyBuilt() {
        while (!BUILT.isEmpty()) {
            BUILT.remove(BUILT.size() - 1).pause().stop().destroy();
        }
    }

    @After
    public void tearDown() {
        destroyBuilt();
    }

    /** The screen the given one started last, created and shown. */
    static <T extends Activity> T started(final Activity from, Class<T> type) {
        // The click may start the next screen only after a reply arrives, so the test polls before
        // taking the intent.
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent i = TestApp.nextStarted(from);
        // Fails if a different screen was started.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return build(type, i);
    }

    /** The list on the given page, once it has rows. */
    static ListView list(Activity activity, int page) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_viewpager);
        // The fragment is taken from the adapter at the page index, and its view may not exist
        // yet, so the wait checks for null first.
        final Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page);
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = fragment.getView() == null ? null : (ListView) fragment.getView().findViewById(R.id.lv_listview);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        return (ListView) fragment.getView().findViewById(R.id.lv_listview);
    }

    /** The type and amount of a row. */
    static String row(ListView list, int i) {
        // A fresh row is built with no view to reuse, so the texts come straight from the adapter
        // data.
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.tv_desc)).getText() + " " + ((TextView) row.findViewById(R.id.tv_money)).getText();
    }

    @Test
    public void showsBalanceIncomeAndOpensOnTheWithdrawalRecords() {
        TestApp.start("seed-token-1");
        GetMoneyCenterActivity center = build(GetMoneyCenterActivity.class, null);
        center.findViewById(R.id.rl_moneydetail).performClick();
        final MoneyDetailActivity detail = started(center, MoneyDetailActivity.class);
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the balance is filled, after which the other views loaded with it
                // are read.
                return ((TextView) detail.findViewById(R.id.tv_left)).length() > 0;
            }
        });
        assertEquals("25.60", ((TextView) detail.findViewById(R.id.tv_left)).getText().toString());
        ViewFlipper ad = (ViewFlipper) detail.findViewById(R.id.vf_ad);
        assertEquals("小美通过微信提现", ((TextView) ad.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(detail.findViewById(R.id.iv_getmoney).isEnabled());
        // Opened from the detail row, the pager starts on page 0, the income list.
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.vp_viewpager)).getCurrentItem());
        assertEquals("阅读奖励 +300金币", row(list(detail, 0), 0));

        // openForGetMoney starts a second instance from the center, and this one must open on page
        // 1, the withdrawal records.
        MoneyDetailActivity.openForGetMoney(center);
        MoneyDetailActivity records = started(center, MoneyDetailActivity.class);
        assertEquals(1, ((ViewPager) records.findViewById(R.id.vp_viewpager)).getCurrentItem());
        assertEquals("微信提现 10元", row(list(records, 1), 0));
    }
}
