/*
 * Unit checks for three helpers. ValidateUtils.valPhone returns the resource message for an empty
 * or malformed number and an empty string for a valid one. ListDataModel stops offering pages once
 * fetch reports the last one. The TimeUtils countdown formatters split milliseconds into hours,
 * minutes and seconds.
 */
package com.valtalia.weearn.utils;

import android.content.Context;

import com.valtalia.weearn.R;
import com.valtalia.weearn.utils.listhelper.impl.model.ListDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void valPhoneReadsItsMessagesFromResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.validate_phone_noempty), ValidateUtils.valPhone(context, ""));
        assertEquals(context.getString(R.string.validate_phone_formaterror), ValidateUtils.valPhone(context, "1381234"));
        // An empty string means valid: the 11-digit number passes, while the 7-digit one above
        // gets the format message.
        assertEquals("", ValidateUtils.valPhone(context, "13812345678"));
    }

    @Test
    public void listDataModelLoadsTheLastPage() {
        final List<Integer> asked = new ArrayList<>();
        // fetch records the page asked for and reports it as current with 2 as the maximum, so
        // hasMore depends only on page against maximum.
        ListDataModel<List<String>> model = new ListDataModel<List<String>>() {
            @Override
            public void fetch(ResponseSender<List<String>> responseSender, int pageNo) {
                asked.add(pageNo);
                setmPage(pageNo);
                setmMaxPage(2);
            }
        };
        // null is passed as the sender, which this fetch never uses.
        model.refresh(null);
        assertTrue(model.hasMore());
        model.loadMore(null);
        // After the refresh asked for page 1, loadMore must ask for page 2.
        assertEquals(2, (int) asked.get(1));
        assertFalse(model.hasMore());
    }

    @Test
    public void countdownsSplitTheTimeLeft() {
        // 90061000 ms is 1 day + 1 h + 1 min + 1 s (86400000 + 3600000 + 60000 + 1000).
        long dayHourMinuteSecond = 90061000L;
        // Both formatters show 1 hour, 1 minute and 1 second, so the whole day is dropped rather
        // than counted as 24 hours.
        assertEquals("01:01:01", TimeUtils.getHongBaoLeftTime(dayHourMinuteSecond));
        assertEquals("<font color=\"#f1f321\">1</font>小时<font color=\"#f1f321\">1</font>分<font color=\"#f1f321\">1</font>秒",
                TimeUtils.getLeftTime(dayHourMinuteSecond));
        // 3661000 ms is 1 h 1 min 1 s.
        assertEquals("01:01", TimeUtils.getFriendHongBaoTime(3661000L));
        // 61000 ms is 1 min 1 s, and only the seconds, 1s, are shown.
        assertEquals("1s", TimeUtils.getHongBaoRainTime(61000L));
    }
}
