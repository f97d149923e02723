/*
 * Tests the favourites screen: entering edit mode, refusing a delete with nothing checked, then
 * deleting two checked article rows. The list in the article fragment must shrink to one row and
 * the backend favourites must lose the same two ids.
 */
package com.valtalia.weearn.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.fragment.FavoriteArticleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.State;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Test
    public void deletingTheCheckedFavouritesRemovesThemOnTheStandInAndFromTheList() {
        TestApp.start("seed-token-1");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        View articles = null;
        // The article tab's view is found by fragment type among the fragments the activity holds.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavoriteArticleFragment) articles = f.getView();
        }
        final RecyclerView list = (RecyclerView) articles.findViewById(R.id.rc_recyclerview);
        // Seed data gives three article rows; the wait covers their asynchronous load.
        waitForRows(list, 3);

        // The title bar's right button switches to edit mode, which shows ll_control.
        activity.findViewById(R.id.titlebar_righ).performClick();
        TestApp.settle();
        assertEquals(View.VISIBLE, articles.findViewById(R.id.ll_control).getVisibility());
        articles.findViewById(R.id.tv_delete).performClick();
        // With nothing checked, delete only shows this toast.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        // 勾选最新的两条（id 3、2），留下 id 1
        TestApp.settle();
        row(list, 0).performClick();
        TestApp.settle();
        row(list, 1).performClick();
        TestApp.settle();
        articles.findViewById(R.id.tv_delete).performClick();
        // Waits for the list to reload down to the single unchecked row.
        waitForRows(list, 1);

        // After the delete, edit mode is left and the control bar hides again.
        assertEquals(View.GONE, articles.findViewById(R.id.ll_control).getVisibility());
        assertEquals("早餐这样吃，一上午都有精神", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        List<Long> left = new ArrayList<>();
        synchronized (Backend.state()) {
            for (State.Favourite f : Backend.state().favourites) left.add(f.id);
        }
        // Ids 4 and 5 are not among the three article rows, so they must survive; only 3 and 2 go.
        assertEquals("[1, 4, 5]", left.toString());
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout, so it is measured and laid out at
        // 480x800 first; otherwise findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitForRows(final RecyclerView list, final int count) {
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts adapter items, not laid-out children, so it works before any layout.
                return list.getAdapter().getItemCount() == count;
            }
        });
    }
}
