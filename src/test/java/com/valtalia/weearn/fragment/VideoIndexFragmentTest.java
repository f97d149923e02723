/*
 * Two tests on the video tab of the main screen. The first walks through it: three categories, the
 * second category's list paging by five with load-more and a bottom-tab refresh, a row opening the
 * H5 video page in AgentWebActivity, and the search icon opening SearchActivity in video mode. The
 * second holds the backend State's lock while the screen is built and destroyed, so every reply
 * arrives after the user has left. It then expects no error to reach RxJava's global handler.
 */
package com.valtalia.weearn.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.activity.MainActivity;
import com.valtalia.weearn.activity.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoIndexFragmentTest {

    @Test
    public void videoTabShowsCategoriesAndListsAndARowOpensTheVideoPage() {
        TestApp.start("seed-token-1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vpMain)).setCurrentItem(1);
        // Index 1 in the activity's manager is taken as the video tab, the page just selected.
        Fragment video = activity.getSupportFragmentManager().getFragments().get(1);
        final View root = video.getView();
        // Tab titles are read only after the pager's adapter holds all three category pages.
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager vp = (ViewPager) root.findViewById(R.id.vp_viewpager);
                return vp.getAdapter() != null && vp.getAdapter().getCount() == 3;
            }
        });
        SmartTabLayout tabs = (SmartTabLayout) root.findViewById(R.id.tl_tablayout);
        assertEquals("搞笑", ((TextView) tabs.getTabAt(1)).getText().toString());
        ((ViewPager) root.findViewById(R.id.vp_viewpager)).setCurrentItem(1);
        // Lets the pager build the selected page's fragment before the child manager is read.
        TestApp.settle();
        // Category pages live in the video tab's child fragment manager, and index 1 is expected
        // to be the page just selected.
        Fragment funny = video.getChildFragmentManager().getFragments().get(1);
        ListView list = (ListView) funny.getView().findViewById(R.id.lv_listview);
        waitForRows(list, 5);
        // Builds row 0 straight from the adapter with no recycled view, so the check does not
        // depend on the list having laid out its children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("宝宝吃柠檬", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0.05", ((TextView) row.findViewById(R.id.tv_coin)).getText().toString());
        // A row click starts AgentWebActivity with the page address in INTENT_URL. The address
        // ends with this row's video id, 6.
        row.performClick();
        Intent page = TestApp.nextStarted(activity);
        assertEquals(AgentWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("INTENT_URL").endsWith("/h5/video?id=6"));

        // 上拉加载第二页，再点底部视频标签刷新回第一页并提示更新条数
        ((SmartRefreshLayout) funny.getView().findViewById(R.id.rv_refresh)).autoLoadmore();
        // Page one's 5 rows plus page two's 1 row give 6, so this category holds six videos.
        waitForRows(list, 6);
        ((SmartTabLayout) activity.findViewById(R.id.tl_bottom)).getTabAt(1).findViewById(R.id.ll_refresh).performClick();
        waitForRows(list, 5);
        TextView update = (TextView) funny.getView().findViewById(R.id.tv_ongetdata);
        assertEquals(View.VISIBLE, update.getVisibility());
        assertEquals("喜赚为您推荐5条更新", update.getText().toString());

        root.findViewById(R.id.iv_open).performClick();
        Intent search = TestApp.nextStarted(activity);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The mode is read with -1 as the default, so a missing extra fails the check instead of
        // matching a mode.
        assertEquals(SearchActivity.MODE_VIDEO, search.getIntExtra(SearchActivity.INTENT_MODE, -1));
    }

    @Test
    public void leavingBeforeTheRepliesArriveDropsThem() {
        TestApp.start("seed-token-1");
        final List<Throwable> crashes = new ArrayList<>();
        // Collects errors RxJava could not hand to any subscriber, such as those raised after
        // disposal. The test expects none.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                crashes.add(e);
            }
        });
        try {
            // the stand-in answers once its state is free, after the user has left the main screen
            synchronized (Backend.state()) {
                // While this thread holds the lock, Backend.handle blocks at its synchronized
                // block on the same State. No API reply can be written until setup, pause, stop
                // and destroy have all run.
                Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            }
            // Once the lock is released the replies go out, and settle gives them time to arrive
            // and be dropped.
            TestApp.settle();
            // Comparing the list's string form with [] puts any collected errors into the failure
            // message.
            assertEquals("[]", crashes.toString());
        } finally {
            // Restores RxJava's default hooks so the handler does not carry over into later tests
            // in the same JVM.
            RxJavaPlugins.reset();
        }
    }

    /**
     * Polls for an exact row count, as the feed test does, so too many rows keep it waiting.
     */
    private static void waitForRows(final ListView list, final int rows) {
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
    }
}
