/*
 * Formats and parses times with SimpleDateFormat in the default locale and time zone, and builds
 * relative labels and month boundaries on top of that; a new formatter is made per call.
 * startOfDay is the base for both the yesterday test and the month starts.
 */
package com.prirara.lib_commom.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    public static String long2String(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    /** Milliseconds of the text read with the pattern; 0 when it is null or does not fit. */
    public static long str2Long(String s, String pattern) {
        if (s == null) {
            return 0;
        }
        try {
            // parse reads from the start of the text and ignores trailing characters; the default
            // formatter is lenient, so out-of-range fields roll over.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was: 刚刚, x分钟前, x小时前 (today), 昨天, or the
     * date. Text that is not such a time is returned as it is ("" for null).
     */
    public static String getTimeRange(String time) {
        if (time == null) {
            return "";
        }
        long then = str2Long(time, "yyyy-MM-dd HH:mm:ss");
        // A real time at exactly 0 ms is also treated as unreadable.
        if (then == 0) {
            return time;
        }
        long now = System.currentTimeMillis();
        long diff = now - then;
        // A time in the future has a negative diff and also reads 刚刚.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        long today = startOfDay(now);
        if (then >= today) {
            return diff / HOUR + "小时前";
        }
        // Example at 10:00: 01:00 today gives 9小时前, and 23:00 yesterday gives 昨天, since one ms
        // before today's start falls on yesterday.
        if (then >= startOfDay(today - 1)) {
            return "昨天";
        }
        return long2String(then, "yyyy-MM-dd");
    }

    /** The first moment of the month before the one of ms. */
    public static long getLeftMoth(long ms) {
        return monthStart(ms, -1);
    }

    /** The first moment of the month after the one of ms. */
    public static long getRightMonth(long ms) {
        return monthStart(ms, 1);
    }

    /** The time of day now, "HH:mm:ss". */
    public static String getCurrentHms() {
        return long2String(System.currentTimeMillis(), "HH:mm:ss");
    }

    private static long monthStart(long ms, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(ms));
        // Day 1 is set before adding months, so a 31st never clamps: 15 March gives 1 February and
        // 1 April.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    private static long startOfDay(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
