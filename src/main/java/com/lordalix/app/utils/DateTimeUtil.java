package com.lordalix.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends and takes them: "yyyy-MM-dd HH:mm:ss", local time.
 */
public class DateTimeUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    public static String formatDateTime(long millis) {
        return format(new Date(millis));
    }

    /** Now, e.g. "2024-03-05 14:07:09". */
    public static String getSystemCurrentTime() {
        return formatDateTime(System.currentTimeMillis());
    }

    /** Midnight at the start of today, e.g. "2024-03-05 00:00:00". */
    public static String todayStartComment() {
        return format(startOfDay(Calendar.getInstance()).getTime());
    }

    /**
     * Start of the given day of the month that lies monthsBack before the current month; in March
     * 2024, (2, 1) gives "2024-01-01 00:00:00". Earlier months roll into last year. month is not
     * needed: the callers pass the current month as Time gives it (0-based, January raised to 1),
     * so it is read from the clock instead.
     */
    public static String calculteMonth(int month, int monthsBack, int day) {
        Calendar c = startOfDay(Calendar.getInstance());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsBack);
        c.set(Calendar.DAY_OF_MONTH, day);
        return format(c.getTime());
    }

    /**
     * The last second before today's start moved back daysBack - 1 days: (month, 1) gives
     * yesterday 23:59:59, so the range ends where today's picks begin. month is not needed.
     */
    public static String todayStartCommentCalculte(int month, int daysBack) {
        Calendar c = startOfDay(Calendar.getInstance());
        c.add(Calendar.DAY_OF_MONTH, 1 - daysBack);
        c.add(Calendar.SECOND, -1);
        return format(c.getTime());
    }

    /** Parses the server form; null when it does not parse. */
    public static Date StrToDate(String str) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(str);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Span from the date to now: "刚刚" under a minute, then "N分钟前", "N小时前", "N天前" (up to 30
     * days), else the date "yyyy-MM-dd". "" for null.
     */
    public static String formatFriendly(Date date) {
        if (date == null) {
            return "";
        }
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400L * 30) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    static Calendar startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
