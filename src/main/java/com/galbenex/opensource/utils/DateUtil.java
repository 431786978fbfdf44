/*
 * Converts between dates and strings, creating a new SimpleDateFormat in the China locale on each
 * call so no formatter is shared between threads. Month differences and the day of month are
 * derived through Calendar in the default time zone.
 */
package com.galbenex.opensource.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {
    public static final String DATE_FORMAT_DAY = "yyyy-MM-dd";
    public static final String DATE_FORMAT_SEC = "yyyy-MM-dd HH:mm:ss";

    /**
     * 字符串转日期，格式不对时返回 null
     */
    public static Date strToDate(String str, String format) {
        if (str == null) {
            return null;
        }
        try {
            // Parsing is lenient by default, so an out-of-range month rolls into the next year
            // instead of failing, and text after a matching prefix is ignored.
            return new SimpleDateFormat(format, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToStr(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 日期转 yyyy-MM-dd
     */
    public static String dateToDay(Date date) {
        return dateToStr(date, DATE_FORMAT_DAY);
    }

    public static Date currentSystemTimeDate() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * 两个时间（毫秒）之间相差的月数，end 在 start 所在月之前时为负数
     */
    public static int countMonths(long start, long end) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(start);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(end);
        // Days are ignored and months are zero-based: a start in November and an end in January of
        // the next year give 1 * 12 + 0 - 10 = 2.
        return (endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 12
                + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
    }

    /**
     * 日期字符串中的日（1-31），格式不对时返回 0
     */
    public static int getDayFromString(String str, String format) {
        Date date = strToDate(str, format);
        if (date == null) {
            // Null input also ends here, because strToDate returns null for it.
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
