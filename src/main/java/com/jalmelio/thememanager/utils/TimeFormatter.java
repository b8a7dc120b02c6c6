package com.jalmelio.thememanager.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times shown in lists and details, in the default time zone. The content server sends times in
 * seconds and local records keep milliseconds: a value below 10^11 is read as seconds.
 */
public class TimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000L : time;
    }

    private static long dayIndex(long millis) {
        return (millis + TimeZone.getDefault().getOffset(millis)) / DAY;
    }

    private static String pattern(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static boolean sameYear(long millis, long now) {
        return pattern("yyyy", millis).equals(pattern("yyyy", now));
    }

    /**
     * Calendar days from start to end, both in milliseconds: 0 on the same day, negative when end
     * lies before start.
     */
    public static int daysBetween(long start, long end) {
        return (int) (dayIndex(end) - dayIndex(start));
    }

    /**
     * Relative time: 刚刚, N分钟前, N小时前, N天前 within a month, then the date.
     */
    public static String format(long time) {
        long millis = toMillis(time);
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return pattern(sameYear(millis, now) ? "MM-dd" : "yyyy-MM-dd", millis);
    }

    /**
     * Clock time today, 昨天 and the clock time yesterday, else the date and the clock time.
     */
    public static String formatTime(long time) {
        return clock(time, "MM-dd HH:mm", "yyyy-MM-dd HH:mm");
    }

    /**
     * The time line between messages of a dialog: like formatTime, with the date in words.
     */
    public static String formatTimeline(long time) {
        return clock(time, "M月d日 HH:mm", "yyyy年M月d日 HH:mm");
    }

    private static String clock(long time, String thisYear, String otherYear) {
        long millis = toMillis(time);
        long now = System.currentTimeMillis();
        int days = daysBetween(millis, now);
        if (days == 0) {
            return pattern("HH:mm", millis);
        }
        if (days == 1) {
            return "昨天 " + pattern("HH:mm", millis);
        }
        return pattern(sameYear(millis, now) ? thisYear : otherYear, millis);
    }
}
