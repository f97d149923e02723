/*
 * Walks the four-page guide once for each login type and checks that the last page depends on it.
 * Pages are identified by the words they show, compared with a freshly inflated copy of each
 * expected layout. The final tap must copy the service id to the clipboard and finish the guide.
 */
package com.valtalia.weearn.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.view.UnScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /** All the words a page shows, to tell the guide layouts apart. */
    private static String words(View v) {
        // TextViews give their text plus "|", groups concatenate their children, and other views
        // give nothing; TextViews "A" and "B" in one group give "A|B|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += words(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    @Test
    public void theLastGuidePageFollowsTheLoginType() {
        // Type 1 ends on item_guide4, type 0 on item_guide5.
        for (int loginType = 0; loginType < 2; loginType++) {
            // An empty token starts logged out; the returned Application is where the clipboard is
            // read.
            Application app = TestApp.start("");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            GuideActivity.open(host, loginType);
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, TestApp.nextStarted(host)).setup().get();
            UnScrollViewPager pager = (UnScrollViewPager) guide.findViewById(R.id.vp_viewpager);
            int[] pages = {R.layout.item_guide1, R.layout.item_guide2, R.layout.item_guide3,
                    loginType == 1 ? R.layout.item_guide4 : R.layout.item_guide5};
            for (int i = 0; i < pages.length; i++) {
                assertEquals(i, pager.getCurrentItem());
                String expected = words(LayoutInflater.from(guide).inflate(pages[i], null));
                View page = null;
                // The pager's children are searched by words, so their order doesn't matter.
                for (int c = 0; c < pager.getChildCount(); c++) {
                    if (expected.equals(words(pager.getChildAt(c)))) page = pager.getChildAt(c);
                }
                assertNotNull("page " + i, page);
                // Each page's iv_ok moves to the next item, which the next round checks; on the
                // last page it finishes the guide.
                page.findViewById(R.id.iv_ok).performClick();
            }
            ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("demo_service01", cm.getPrimaryClip().getItemAt(0).getText().toString());
            assertTrue(guide.isFinishing());
        }
    }
}
