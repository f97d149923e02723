/*
 * Opens the message center for the seed-token-1 user through MessageCenterActivity.openRed with
 * its red-dot flag set. It then checks that the dot on the announcements tab clears once that page
 * has loaded. Finally it clears the notification list through the title-bar button and its confirm
 * popup. After that, every notification left in Backend belongs to user 2.
 */
package com.valtalia.weearn.activity;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.fragment.MessageAppFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Backend;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void clearingEmptiesTheNotifications() {
        Application app = TestApp.start("seed-token-1");
        // A plain Activity is only the caller that openRed needs, and the intent it starts is used
        // to build the real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MessageCenterActivity.openRed(from, true);
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, TestApp.nextStarted(from)).setup().get();
        // Tab 1 is the announcements page, whose red dot openRed(…, true) turns on.
        final View red = ((SmartTabLayout) activity.findViewById(R.id.tl_tab)).getTabAt(1).findViewById(R.id.iv_red);
        assertEquals(View.VISIBLE, red.getVisibility());
        RecyclerView news = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The list is taken from the attached MessageAppFragment, and if none is attached it
            // stays null and the wait below throws.
            if (f instanceof MessageAppFragment) news = (RecyclerView) f.getView().findViewById(R.id.rc_recyclerview);
        }
        final RecyclerView list = news;
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Four items is what the logged-in user has before clearing.
                return list.getAdapter().getItemCount() == 4;
            }
        });

        // 公告页第一次加载后红点消失
        ((ViewPager) activity.findViewById(R.id.vp_viewpager)).setCurrentItem(1);
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return red.getVisibility() == View.GONE;
            }
        });

        activity.findViewById(R.id.titlebar_righ).performClick();
        // The confirm popup is the application's latest PopupWindow, and its ok button sends the
        // clear.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 0;
            }
        });
        synchronized (Backend.state()) {
            for (State.Notification n : Backend.state().notifications) assertEquals(2, n.userId);
        }
    }
}
