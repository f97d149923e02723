/*
 * Drives the home feed inside a launched MainActivity. The top tabs must come from the server's
 * categories even when an older one-entry list sits in the cache. The shown category pages its
 * articles five at a time, growing on load-more and resetting to page one when its bottom tab is
 * tapped again. Picking a category in the popup grid must move the view pager to the matching
 * page.
 */
package com.valtalia.weearn.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.activity.MainActivity;
import com.valtalia.weearn.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Test
    public void feedShowsCategoriesPagesAListAndThePickerSwitchesTab() {
        // A cached list from an earlier start: tabs from it, then from the server; a page kept from the
        // first build would list category 3 (6 articles), not 推荐.
        ACache.get(TestApp.start("")).put("CATEGORIES", "[{\"id\":3,\"name\":\"旧\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the feed to be the first fragment in the main screen's manager.
        final IndexFragment index = (IndexFragment) activity.getSupportFragmentManager().getFragments().get(0);
        final SmartTabLayout tabs = (SmartTabLayout) index.findViewById(R.id.tl_tablayout);
        // The cached list has one category, so a third tab only appears after the fuller list has
        // replaced it.
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getTabAt(2) != null;
            }
        });
        String[] names = {"推荐", "高价", "生活"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs.getTabAt(i)).getText().toString());
        }

        // The shown category (推荐, all 12 articles, 5 a page): page 1, then page 2 on load-more.
        final CategoryFragment first = (CategoryFragment) current(index);
        final ListView list = (ListView) first.findViewById(R.id.lv_listview);
        // 12 articles at five a page give pages of 5, 5 and 2, so the first load shows 5 rows.
        waitForRows(list, 5);
        assertEquals("喜赚为您推荐5条更新", ((TextView) first.findViewById(R.id.tv_ongetdata)).getText().toString());
        ((SmartRefreshLayout) first.findViewById(R.id.rv_refresh)).autoLoadmore();
        // Load-more appends page two to the same list, giving 10 rows rather than a second page of
        // 5.
        waitForRows(list, 10);
        // Re-tapping the first bottom tab reloads page 1.
        ((SmartTabLayout) activity.findViewById(R.id.tl_bottom)).getTabAt(0).findViewById(R.id.ll_refresh).performClick();
        // Dropping back to 5 shows that the re-tap replaced the 10 loaded rows with page one
        // instead of appending to them.
        waitForRows(list, 5);

        index.findViewById(R.id.iv_open).performClick();
        // Robolectric keeps the last popup window the app showed, and the category picker opened
        // by the iv_open click must be that one.
        PopupWindow pw = shadowOf(activity.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) pw.getContentView().findViewById(R.id.gv_category);
        // Clicks grid position 2 and expects pager index 2, so grid cells and pager pages must
        // share positions.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(2, ((ViewPager) index.findViewById(R.id.vp_viewpager)).getCurrentItem());
    }

    /**
     * Gets the fragment for the pager's current page through its adapter, so the test reads the
     * page actually shown.
     */
    private static Fragment current(IndexFragment index) {
        ViewPager vp = (ViewPager) index.findViewById(R.id.vp_viewpager);
        return (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
    }

    /**
     * Polls through TestApp.waitUntil for an exact row count. A load that adds too many rows keeps
     * waiting instead of passing.
     */
    private static void waitForRows(final ListView list, final int n) {
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == n;
            }
        });
    }
}
