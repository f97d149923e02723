/*
 * Drives the login flows of the app in Robolectric against Backend: phone login with a code, a
 * WeChat login that must first bind a phone, a token the server rejects, and logout. Each test
 * calls TestApp.start with a token, where an empty string starts logged out. It then builds the
 * screens, clicks their views and polls with TestApp.waitUntil for results that arrive later, such
 * as Backend.lastCode or UserUtils.isLogin. logIn serves both LoginActivity and BindPhoneActivity,
 * so both screens must use the same view ids.
 */
package com.valtalia.weearn.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.utils.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void tearDown() {
        // System properties outlive a single test, so a leftover union id would change the WeChat
        // login of any later test run in the same JVM.
        System.clearProperty("sharesdk.wechat.unionid");
    }

    /** Types the number, asks for the code, types the code the stand-in issued and submits. */
    private static void logIn(Activity activity, final String phone) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        // The click sends the code request, and the wait polls until Backend has issued a code for
        // this number, so the code field is never filled with null.
        activity.findViewById(R.id.tv_getcode).performClick();
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Backend.lastCode(phone) != null;
            }
        });
        // The label switching to the 60-second countdown shows that the request was accepted
        // before login goes on.
        assertEquals("60秒后再获取", ((TextView) activity.findViewById(R.id.tv_getcode)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_code)).setText(Backend.lastCode(phone));
        // The wait is on UserUtils.isLogin and not on the screen closing, so callers can assert on
        // the logged-in state right after.
        activity.findViewById(R.id.btn_login).performClick();
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserUtils.isLogin();
            }
        });
    }

    @Test
    public void phoneLoginChecksTheNumberThenLogsInAndTheMineTabShowsTheUser() {
        TestApp.start("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000");
        login.findViewById(R.id.tv_getcode).performClick();
        TestApp.settle();
        assertEquals(login.getString(R.string.validate_phone_formaterror), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount()); // 没有发出请求，也就没有服务器的提示
        CheckBox agreement = (CheckBox) login.findViewById(R.id.cb_checkbox);
        // With the agreement unchecked the login button must be disabled, and it is checked again
        // here because logIn could not submit otherwise.
        agreement.setChecked(false);
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        agreement.setChecked(true);

        // After login the screen finishes and starts GuideActivity with INTENT_LOGINTYPE 0. The
        // default of -1 in the read below makes a missing extra fail the check.
        logIn(login, "13800000002");
        assertTrue(login.isFinishing());
        Intent guide = TestApp.nextStarted(login);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(0, guide.getIntExtra("INTENT_LOGINTYPE", -1));
        TestApp.settle();
        // MainActivity was built before login and picks up the new user after settle, so its Mine
        // tab shows the name Backend holds for this number.
        assertEquals("小美", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anUnboundWechatAccountBindsAPhoneAndEndsLoggedIn() {
        TestApp.start("");
        // Backend has no account with this union id, so the WeChat click leads to
        // BindPhoneActivity instead of logging in.
        System.setProperty("sharesdk.wechat.unionid", "union-new");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_wechat).performClick();
        TestApp.settle();
        Intent bind = TestApp.nextStarted(login);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertFalse(UserUtils.isLogin());

        // The account bound through the same logIn steps is user 3, and it must carry the WeChat
        // union id. Backend.state() is read under its own lock, as every test here does.
        logIn(Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get(), "13800000003");
        synchronized (Backend.state()) {
            assertEquals("union-new", Backend.state().user(3).unionid);
        }
    }

    @Test
    public void aTokenTheServerDoesNotKnowOpensTheLoginScreen() {
        // MainActivity checks this token later, off the setup call, and only then starts
        // LoginActivity. The test therefore polls the application's started activities with peek,
        // which leaves the intent in place.
        Application app = TestApp.start("unknown-token");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i = shadowOf(app).peekNextStartedActivity();
                return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
            }
        });
    }

    @Test
    public void logOutClearsTheTokenAndRestartsTheMainScreenLoggedOut() {
        TestApp.start("seed-token-1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Logout clears the login at once, so isLogin is checked without waiting.
        settings.findViewById(R.id.btn_logout).performClick();
        assertFalse(UserUtils.isLogin());

        Intent restart = TestApp.nextStarted(settings);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent is rebuilt as MainActivity and settled, so the header reflects the
        // logged-out state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        TestApp.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_header_unlogin).getVisibility());
    }
}
