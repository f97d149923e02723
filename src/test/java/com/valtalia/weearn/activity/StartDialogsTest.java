/*
 * Checks the dialogs MainActivity shows on start. A pending user message of type 103001 shows a
 * WarningDialog with its text. With no message left, the first start of the day shows
 * MissionHongBaoDialog. A later start on the same day saves TODAY_DATE again but shows no new
 * dialog.
 */
package com.valtalia.weearn.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.popupwindow.MissionHongBaoDialog;
import com.valtalia.weearn.popupwindow.WarningDialog;
import com.valtalia.weearn.utils.SPUtils;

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

@RunWith(RobolectricTestRunner.class)
public class StartDialogsTest {

    @Test
    public void pendingWarningShowsItsTextElseTheMissionDialogOnceADay() throws Exception {
        // A device's clock reads today; Robolectric's starts in 1970 (DateUtils.isToday reads it).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        TestApp.start("seed-token-1");
        State s = Backend.state();
        synchronized (s) {
            // The message is added under the state's lock before MainActivity is built, so it is
            // pending at the first start.
            State.UserMessage m = new State.UserMessage();
            m.userId = 1;
            m.type = 103001;
            m.message = "请勿刷单";
            s.userMessages.add(m);
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        final Dialog warning = waitForDialog(WarningDialog.class);
        assertEquals("请勿刷单", ((TextView) warning.findViewById(R.id.tv_message)).getText().toString());
        // The warning is dismissed so the next start is judged on its own dialog.
        warning.dismiss();

        // No message left: the first start of the day shows the mission dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForDialog(MissionHongBaoDialog.class).dismiss();

        // The second start the same day saves the date again but shows nothing.
        final String saved = SPUtils.getString("TODAY_DATE", "");
        // The wait below needs TODAY_DATE to change, and this gap of over a second lets the third
        // start save a value that differs from the one read above.
        Thread.sleep(1100);
        // The dialog count before the third start, which must not grow.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !saved.equals(SPUtils.getString("TODAY_DATE", ""));
            }
        });
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // The latest dialog is still the dismissed mission dialog, so nothing is showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Dialog waitForDialog(final Class<? extends Dialog> type) {
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Matches the exact class, not a subclass, and only a dialog that is showing.
                return d != null && d.getClass() == type && d.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }
}
