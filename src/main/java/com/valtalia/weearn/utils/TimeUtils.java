/*
 * Formats dates and turns millisecond durations into countdown strings. Each duration method
 * splits the value into days, hours, minutes and seconds by integer division, subtracting the
 * larger units. Each one then shows only some of those parts.
 */
package com.valtalia.weearn.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String format(Date date) {
        if (date == null) {
            return "未知时间";
        } else {
            // A new SimpleDateFormat is built on every call, using the default locale and time
            // zone; null returns the fixed placeholder instead.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(date);
        }
    }

    /**
     * Days are subtracted out and not shown, so hour stays within 0–23. For example, 90061000 ms
     * (1 d 1 h 1 min 1 s) yields 1小时1分1秒, each number wrapped in a colour font tag.
     */
    public static String getLeftTime(long countTime) {
        long day = countTime / (1000 * 60 * 60 * 24);
        long hour = (countTime / (1000 * 60 * 60)) - day * 24;
        long min = ((countTime / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = ((countTime / (1000)) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        String timeStr = "<font color=\"#f1f321\">" + hour + "</font>" + "小时" + "<font color=\"#f1f321\">" + min + "</font>" + "分" + "<font color=\"#f1f321\">" + s + "</font>" + "秒";
        return timeStr;
    }

    public static String getHongBaoLeftTime(long countTime) {
        long day = countTime / (1000 * 60 * 60 * 24);
        long hour = (countTime / (1000 * 60 * 60)) - day * 24;
        long min = ((countTime / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = ((countTime / (1000)) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        // Each part is zero-padded to two digits, so 3723000 ms gives 01:02:03.
        String timeStr = String.format("%02d", hour) + ":" + String.format("%02d", min) + ":" + String.format("%02d", s);
        return timeStr;
    }

    public static String getHongBaoRainTime(long finishTime) {
        long day = finishTime / (1000 * 60 * 60 * 24);
        long hour = (finishTime / (1000 * 60 * 60)) - day * 24;
        long min = ((finishTime / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = ((finishTime / (1000)) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        // Only the seconds remainder is returned, so 65000 ms gives 5s.
        String timeStr = s + "s";
        return timeStr;
    }

    public static String getFriendHongBaoTime(long finishTime) {
        long day = finishTime / (1000 * 60 * 60 * 24);
        long hour = (finishTime / (1000 * 60 * 60)) - day * 24;
        long minute = (finishTime / (1000 * 60)) - day * 24 * 60 - hour * 60;
        long second = (finishTime / (1000)) - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        // Hours are dropped as well, so 3723000 ms gives 02:03.
        return String.format("%02d", minute) + ":" + String.format("%02d", second);
    }

    public static String getActivityLeftTime(long countTime) {
        long day = countTime / (1000 * 60 * 60 * 24);
        long hour = (countTime / (1000 * 60 * 60)) - day * 24;
        long min = ((countTime / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = ((countTime / (1000)) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        // Shows days, hours and minutes in colour tags; the seconds value is computed but left out
        // of the string.
        return "活动倒计时:" + "<font color=\"#fdfe4f\">" + day + "</font>" + "天" + "<font color=\"#fdfe4f\">" + hour + "</font>" + "小时" + "<font color=\"#fdfe4f\">" + min + "</font>" + "分钟";
    }
}
