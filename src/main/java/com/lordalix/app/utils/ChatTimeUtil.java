package com.lordalix.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Short display forms for server timestamps ("yyyy-MM-dd HH:mm:ss").
 */
public class ChatTimeUtil {

    /**
     * "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd" earlier this year, else "yyyy-MM-dd". Text
     * that does not parse is returned as it is ("" for null).
     */
    public static String getDateByApi(String createdAt) {
        Date date = DateTimeUtil.StrToDate(createdAt);
        if (date == null) {
            return createdAt == null ? "" : createdAt;
        }
        Calendar today = DateTimeUtil.startOfDay(Calendar.getInstance());
        long start = today.getTimeInMillis();
        String pattern;
        if (date.getTime() >= start) {
            pattern = "HH:mm";
        } else if (date.getTime() >= start - 86400000L) {
            pattern = "昨天 HH:mm";
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            pattern = c.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Span from the date (as DateTimeUtil.formatDateTime writes it) to now, e.g. "3天前". */
    public static String getFriendlyTimeSpanByNow(String date) {
        return DateTimeUtil.formatFriendly(DateTimeUtil.StrToDate(date));
    }
}
