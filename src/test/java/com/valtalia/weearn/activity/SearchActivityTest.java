/*
 * Exercises SearchActivity in news mode against its search-history DAO. An empty search only shows
 * a toast, and a keyword searched twice is saved once. Results list the matching articles, and
 * clearing the history from the footer removes only the news-mode words. A video-mode word
 * inserted at the start is the control that must survive the clear.
 */
package com.valtalia.weearn.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.app.BaseApplication;
import com.valtalia.weearn.entity.SearchHistory;
import com.valtalia.weearn.entity.SearchHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchListsArticlesKeepsTheWordsAndClearsOnlyThisModesHistory() {
        TestApp.start("");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(SearchActivity.INTENT_MODE, SearchActivity.MODE_NEWS)).setup().get();
        final SearchHistoryDao dao = BaseApplication.getDaoInstant().getSearchHistoryDao();
        SearchHistory video = new SearchHistory(null, "小猫", SearchActivity.MODE_VIDEO);
        // The id is inserted as null so the DAO assigns one, which video.getId() reads at the end.
        dao.insert(video);

        // 空输入只提示
        View search = activity.findViewById(R.id.titlebar_righ);
        search.performClick();
        TestApp.settle();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // The empty search stored nothing, so the only row is still the video entry.
        assertEquals(1, dao.count());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_history).getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_listview)).getAdapter().getCount());

        // 同一关键字再搜只留一条；结果第一页是匹配的文章
        ((EditText) activity.findViewById(R.id.et_search)).setText("高价");
        search.performClick();
        TestApp.settle();
        // The same word is searched a second time, and the history check below still expects a
        // single news-mode entry.
        search.performClick();
        final ListView list = (ListView) activity.findViewById(R.id.lv_listview);
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Five rows is the first page of results for this word.
                return list.getAdapter().getCount() == 5;
            }
        });
        // Once results show, the history list is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_history).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("高价：识破电话诈骗的三句话", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        List<SearchHistory> words = dao.queryBuilder().where(SearchHistoryDao.Properties.Mode.eq(SearchActivity.MODE_NEWS)).list();
        assertEquals(1, words.size());
        assertEquals("高价", words.get(0).getWords());

        // 清空输入显示历史，页脚清空本模式历史
        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.rv_history);
        // Emptying the input shows the history again without any click.
        assertEquals(View.VISIBLE, history.getVisibility());
        TestApp.settle();
        // The footer is the last child of the history RecyclerView, and the settle before it lets
        // the list lay out.
        ViewGroup footer = (ViewGroup) history.getChildAt(history.getChildCount() - 1);
        assertEquals("清空搜索历史", ((TextView) footer.getChildAt(0)).getText().toString());
        footer.getChildAt(0).performClick();
        // The ok button of the confirm popup performs the delete.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals(0, dao.queryBuilder().where(SearchHistoryDao.Properties.Mode.eq(SearchActivity.MODE_NEWS)).count());
        // The video-mode word is still there, loaded by the id it got at insert.
        assertEquals("小猫", dao.load(video.getId()).getWords());
    }
}
