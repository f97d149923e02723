/*
 * Opens the invite screen from the main screen's tab 3 and checks its disciples tab: the list rows
 * and the two counts. It then goes back to tab 0 and checks that the Moments share carries an
 * image poster with the QR code drawn in. The class runs with NATIVE graphics so the poster bitmap
 * has real pixels.
 */
package com.valtalia.weearn.activity;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the poster is really drawn
public class InviteActivityTest {

    @Test
    public void disciplesTabListsTheDisciplesWithCountsAndMomentsShareCarriesTheQrPoster() {
        TestApp.start("seed-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SmartTabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).performClick();
        // Settles the tab switch so iv_invite is on screen to tap.
        TestApp.settle();
        main.findViewById(R.id.iv_invite).performClick();
        final InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, TestApp.nextStarted(main)).setup().get();

        ((SmartTabLayout) activity.findViewById(R.id.tl_tablayout)).getTabAt(1).performClick();
        // Tapping tab 1 must move the pager to the disciples page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_viewpager)).getCurrentItem());
        final ListView list = (ListView) activity.findViewById(R.id.lv_listview);
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the disciples load, hence the null check before the
                // count of three.
                return list.getAdapter() != null && list.getAdapter().getCount() == 3;
            }
        });
        // Two disciples in total, one of them counted in the second figure.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_disciplenum)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_disciplenum_good)).getText().toString());
        // Rows are built with getView and no recycled view, so no layout is needed; rows 1 and 2
        // are checked.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("大壮", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1500金币", ((TextView) row.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("待激活用户", ((TextView) row.findViewById(R.id.tv_activeuser)).getText().toString());
        row = list.getAdapter().getView(2, null, list);
        assertEquals("小美", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("有效用户", ((TextView) row.findViewById(R.id.tv_activeuser)).getText().toString());

        ((SmartTabLayout) activity.findViewById(R.id.tl_tablayout)).getTabAt(0).performClick();
        final View moments = activity.findViewById(R.id.iv_pengyou);
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return moments.isShown(); // discipleIndex has loaded
            }
        });
        // Cleared so firstShare returns this Moments share.
        ShareSDK.SHARED.clear();
        moments.performClick();
        Platform.ShareParams sp = TestApp.firstShare();
        assertEquals(WechatMoments.NAME, sp.get("platform"));
        // The share is an image, not a link.
        assertEquals(Platform.SHARE_IMAGE, sp.get("shareType"));
        // Black pixels prove the QR code was drawn into the poster bitmap.
        assertTrue(TestApp.blackPixels((Bitmap) sp.get("imageData")) > 0);
    }
}
