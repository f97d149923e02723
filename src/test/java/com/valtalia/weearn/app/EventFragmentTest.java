/*
 * Checks that an EventFragment subclass gets beans posted on EventBus under the ON_LOGIN tag while
 * it is attached, and gets none once it is removed. An ON_EDIT post goes first, so the first
 * assertion shows the login bean was the last one delivered.
 */
package com.valtalia.weearn.app;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.valtalia.weearn.entity.EventBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {

    /**
     * Keeps the last bean passed to onLogin so the test can compare it by identity with what was
     * posted.
     */
    public static class LoginFragment extends EventFragment {
        EventBean received;

        @Override
        protected void onLogin(EventBean eb) {
            received = eb;
        }
    }

    @Test
    public void onLoginRunsOnTheLoginTagWhileTheViewLives() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginFragment fragment = new LoginFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "login").commitNow();

        EventBean login = new EventBean("用户进行了登录操作");
        EventBus.getDefault().post(new EventBean(), "ON_EDIT");
        EventBus.getDefault().post(login, "ON_LOGIN");
        // Runs the tasks queued on the main looper, so any delivery posted there reaches the
        // fragment before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(login, fragment.received);

        // 视图销毁后不再接收
        fragment.received = null;
        // commitNow removes the fragment at once, so its view is gone before the next post.
        // received was cleared first, so an older value cannot pass the null check.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        EventBus.getDefault().post(login, "ON_LOGIN");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.received);
    }
}
