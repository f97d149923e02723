/*
 * Tests the WeChat withdrawal screen and holds helpers other test classes import: waiting for a
 * text, finding the latest dialog of a type, opening the withdrawal centre of seed user 1, and
 * reading a user's coin. Screens come from MoneyDetailActivityTest's build and started, and every
 * test destroys them in @After. Amounts are checked both as shown yuan text and as backend coin at
 * 1000 per yuan.
 */
package com.valtalia.weearn.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.popupwindow.MessageDialog;
import com.valtalia.weearn.view.MyRadioGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;
import backend.State;

import static com.valtalia.weearn.activity.MoneyDetailActivityTest.list;
import static com.valtalia.weearn.activity.MoneyDetailActivityTest.row;
import static com.valtalia.weearn.activity.MoneyDetailActivityTest.build;
import static com.valtalia.weearn.activity.MoneyDetailActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GetMoneyActivityTest {

    @After
    public void tearDown() {
        MoneyDetailActivityTest.destroyBuilt();
    }

    /** Waits until the view shows the text. */
    static void waitText(final TextView view, final String text) {
        // Polls for an exact text match, so "25.60元" and "余额：25.60元" are different targets.
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /** The last shown dialog of the given class. */
    static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        // Walks every shown dialog and keeps the last match; returns null when none is of that
        // type.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                found = d;
            }
        }
        return found;
    }

    /** The withdrawal centre of seed user 1, its balance shown. */
    static GetMoneyCenterActivity centerOfFirstUser() {
        TestApp.start("seed-token-1");
        GetMoneyCenterActivity center = build(GetMoneyCenterActivity.class, null);
        // Seed user 1 holds 25600 coins, so the loaded balance reads 25.60元.
        waitText((TextView) center.findViewById(R.id.tv_left), "25.60元");
        return center;
    }

    static long coin(long userId) {
        State s = Backend.state();
        synchronized (s) {
            return s.user(userId).coin;
        }
    }

    @Test
    public void anAmountPickedBeforeTheBalanceArrivesIsCheckedOnceItDoes() {
        TestApp.start("seed-token-1");
        GetMoneyActivity wechat;
        // the stand-in answers once its state is free
        synchronized (Backend.state()) {
            // Holding the state lock delays the backend's answer, so the amount is picked while
            // the balance is still unknown.
            wechat = build(GetMoneyActivity.class, null);
            ((MyRadioGroup) wechat.findViewById(R.id.rg_radiogroup)).check(R.id.rb_3);
        }
        // Once the balance arrives, the earlier rb_3 pick must still be judged against it: the
        // button ends disabled, as when rb_3 is picked with this balance known.
        waitText((TextView) wechat.findViewById(R.id.tv_left), "余额：25.60元");
        assertFalse(wechat.findViewById(R.id.iv_getmoney).isEnabled());
    }

    @Test
    public void wechatWithdrawalOfTenLowersTheBalanceAndAnEmptyNameIsRefused() {
        GetMoneyCenterActivity center = centerOfFirstUser();
        TextView centerLeft = (TextView) center.findViewById(R.id.tv_left);
        center.findViewById(R.id.rl_wechat).performClick();
        GetMoneyActivity wechat = started(center, GetMoneyActivity.class);
        EditText name = (EditText) wechat.findViewById(R.id.et_name);
        // The real name is filled in from the backend, which also shows the load has finished.
        waitText(name, "王阿福");
        assertEquals("余额：25.60元", ((TextView) wechat.findViewById(R.id.tv_left)).getText().toString());

        MyRadioGroup amounts = (MyRadioGroup) wechat.findViewById(R.id.rg_radiogroup);
        amounts.check(R.id.rb_3);
        // rb_3 shows its fee and leaves the button off; rb_1 turns it on.
        assertEquals("提现手续费：0.50元", ((TextView) wechat.findViewById(R.id.tv_shouxu)).getText().toString());
        assertFalse(wechat.findViewById(R.id.iv_getmoney).isEnabled());
        amounts.check(R.id.rb_1);
        assertTrue(wechat.findViewById(R.id.iv_getmoney).isEnabled());

        // With the name cleared the tap only toasts, and the coin stays at 25600.
        name.setText("");
        wechat.findViewById(R.id.iv_getmoney).performClick();
        TestApp.settle();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(25600, coin(1));

        name.setText("王阿福");
        wechat.findViewById(R.id.iv_getmoney).performClick();
        // A 10 yuan withdrawal takes 25600 to 15500, a fall of 10100, shown in the centre as
        // 15.50元.
        waitText(centerLeft, "15.50元");
        assertEquals(15500, coin(1));
        // The result dialog's right button starts MainActivity.
        shown(MessageDialog.class).findViewById(R.id.tv_right).performClick();
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted(wechat).getComponent().getClassName());

        MoneyDetailActivity.openForGetMoney(center);
        final MoneyDetailActivity detail = started(center, MoneyDetailActivity.class);
        // List 1 of the detail screen holds two records, the newest first.
        ListView records = list(detail, 1);
        assertEquals(2, records.getAdapter().getCount());
        assertEquals("微信提现 10元", row(records, 0));
        // the next withdrawal waits a day: the button is off and the countdown shows
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !detail.findViewById(R.id.iv_getmoney).isEnabled();
            }
        });
        // The withdrawal was just made, so the wait reads 23 hours 59 minutes with any seconds.
        assertTrue(((TextView) detail.findViewById(R.id.tv_lefttime)).getText().toString().matches("23小时59分\\d+秒可提现"));
    }
}
