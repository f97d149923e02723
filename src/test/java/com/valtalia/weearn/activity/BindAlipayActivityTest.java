/*
 * Tests binding an Alipay account from the withdrawal centre and then withdrawing to it. Screens
 * are driven by clicks, and both the UI and Backend state are checked. It reuses helpers from
 * GetMoneyActivityTest and MoneyDetailActivityTest, whose built screens the @After hook destroys.
 */
package com.valtalia.weearn.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.popupwindow.BindAlipayConfirmDialog;
import com.valtalia.weearn.popupwindow.MessageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Backend;
import backend.State;

import static com.valtalia.weearn.activity.GetMoneyActivityTest.centerOfFirstUser;
import static com.valtalia.weearn.activity.GetMoneyActivityTest.coin;
import static com.valtalia.weearn.activity.GetMoneyActivityTest.shown;
import static com.valtalia.weearn.activity.GetMoneyActivityTest.waitText;
import static com.valtalia.weearn.activity.MoneyDetailActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindAlipayActivityTest {

    @After
    public void tearDown() {
        // Destroys every activity the shared build and started helpers created, so none outlives
        // this test.
        MoneyDetailActivityTest.destroyBuilt();
    }

    @Test
    public void bindsAnAlipayAccountThenWithdrawsToIt() {
        GetMoneyCenterActivity center = centerOfFirstUser();
        TextView centerLeft = (TextView) center.findViewById(R.id.tv_left);
        center.findViewById(R.id.rl_alipay).performClick();
        // Builds the activity the centre just launched from the rl_alipay tap, while no account is
        // bound.
        final BindAlipayActivity bind = started(center, BindAlipayActivity.class);
        ((EditText) bind.findViewById(R.id.et_name)).setText("王阿福");
        ((EditText) bind.findViewById(R.id.et_account)).setText("afu@example.com");
        bind.findViewById(R.id.btn_bind).performClick();
        // Tapping bind first shows a confirmation echoing both inputs; nothing is sent until tv_ok
        // is tapped.
        Dialog confirm = shown(BindAlipayConfirmDialog.class);
        assertEquals("afu@example.com", ((TextView) confirm.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("王阿福", ((TextView) confirm.findViewById(R.id.tv_realname)).getText().toString());
        confirm.findViewById(R.id.tv_ok).performClick();
        // The bind screen finishing is the sign the backend accepted the account.
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bind.isFinishing();
            }
        });
        State s = Backend.state();
        synchronized (s) {
            assertEquals("王阿福 afu@example.com", s.user(1).aliUserName + " " + s.user(1).aliAccount);
        }

        // Lets pending replies settle so the centre knows of the account; the same tap then opens
        // the withdrawal screen, not the bind screen.
        TestApp.settle();
        center.findViewById(R.id.rl_alipay).performClick();
        GetMoneyAlipayActivity alipay = started(center, GetMoneyAlipayActivity.class);
        waitText((TextView) alipay.findViewById(R.id.tv_phone), "afu@example.com");
        assertEquals("王阿福", ((TextView) alipay.findViewById(R.id.tv_name)).getText().toString());
        alipay.findViewById(R.id.iv_getmoney).performClick();
        // A 20 yuan withdrawal drops 25600 coins to 5400, a fall of 20200; coin is shown at 1000
        // per yuan, so 5400 reads 5.40元.
        waitText(centerLeft, "5.40元");
        assertEquals(5400, coin(1));
        synchronized (s) {
            // The newest withdrawal record is the last in the list.
            State.Withdrawal w = s.withdrawals.get(s.withdrawals.size() - 1);
            assertTrue(w.type == 1 && w.money == 20);
        }
        assertNotNull(shown(MessageDialog.class));
    }
}
