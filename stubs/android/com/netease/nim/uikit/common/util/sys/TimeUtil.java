// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Chat-style times: "HH:mm" today, "昨天" yesterday, a date before that. Without abbreviate,
 * yesterday and older dates get " HH:mm" too.
 */
public class TimeUtil {

    /**
     * Older dates as "M月d日" in the current year, "yyyy年M月d日" otherwise.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar time = calendar(milliseconds);
        String pattern = time.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "M月d日" : "yyyy年M月d日";
        return getTimeShowString2(milliseconds, abbreviate, pattern);
    }

    /**
     * Older dates in datePattern, e.g. "yyyy.MM.dd".
     */
    public static String getTimeShowString2(long milliseconds, boolean abbreviate, String datePattern) {
        Date date = new Date(milliseconds);
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        Calendar time = calendar(milliseconds);
        Calendar today = calendar(System.currentTimeMillis());
        Calendar yesterday = calendar(System.currentTimeMillis());
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(time, today)) {
            return clock;
        }
        String day = sameDay(time, yesterday) ? "昨天" : new SimpleDateFormat(datePattern, Locale.CHINA).format(date);
        return abbreviate ? day : day + " " + clock;
    }

    private static Calendar calendar(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return calendar;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
