/*
 * Converts between epoch milliseconds and date strings in the device's default time zone, in
 * patterns from full date-time down to month-day, and gives the first and last instant of a month
 * as text. Each method builds its own SimpleDateFormat, so no formatter state is shared between
 * calls or threads. Parse failures are absorbed rather than thrown, and the fallback value differs
 * from method to method.
 */
package com.galbenex.loan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MPDateUtils {

    public MPDateUtils() {
    }

    public static String longToDateYMDHMS(long t) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
        return time;
    }

    public static String longToDateYMD(long t) {
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
        return time;
    }

    public static String longToDateYM(long t) {
        String time = new SimpleDateFormat("yyyy-MM").format(new Date(t));
        return time;
    }

    public static String dateToMMDD(Date date) {
        String time = new SimpleDateFormat("MM-dd").format(date);
        return time;
    }

    public static String longToDateMMDD(long t) {
        String time = new SimpleDateFormat("MM-dd").format(new Date(t));
        return time;
    }

    /**
     * Returns 0 when the text is null or does not match the pattern. The stringToLong methods
     * below differ here: they fall back to the current time.
     */
    public static long dateToLong(String date) {
        long longTime = 0;
        try {
            longTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (Exception e) {
        }
        return longTime;
    }

    public static long stringToLongYMD(String time) {
        long t;
        try {
            t = new SimpleDateFormat("yyyy-MM-dd").parse(time).getTime();
        } catch (Exception e) {
            // A failed parse yields the current time, so callers cannot tell a bad string from the
            // present moment.
            t = System.currentTimeMillis();
        }
        return t;
    }

    public static long stringToLongYMDHMS(String time) {
        long t;
        try {
            t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            t = System.currentTimeMillis();
        }
        return t;
    }

    public static long stringToLongYM(String time) {
        long t;
        try {
            t = new SimpleDateFormat("yyyy-MM").parse(time).getTime();
        } catch (Exception e) {
            t = System.currentTimeMillis();
        }
        return t;
    }

    public static String getFirstDay(String date) {
        String firstDay = "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");//定义日期格式
        try {
            // Parsing a year-month already lands on day 1 at midnight. Lenient parsing is the
            // default, so a month of 13 turns into January of the following year instead of
            // failing.
            Date d = sdf.parse(date);

            GregorianCalendar gcLast = (GregorianCalendar) Calendar.getInstance();
            gcLast.setTime(d);
            gcLast.set(Calendar.DAY_OF_MONTH, gcLast.getMinimum(Calendar.DAY_OF_MONTH));//设置为1号,当前日期既为本月第一天
            firstDay = new SimpleDateFormat("yyyy-MM-dd").format(gcLast.getTime());
            firstDay = new StringBuffer().append(firstDay).append(" 00:00:00").toString();
        } catch (Exception e) {

        }
        // Any parse failure, null input included, returns the empty string.
        return firstDay;

    }

    public static String getLastDay(String date) {
        String lastDay = "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");//定义日期格式
        try {
            Date d = sdf.parse(date);

            GregorianCalendar gcLast = (GregorianCalendar) Calendar.getInstance();
            gcLast.setTime(d);
            // getActualMaximum follows the real month length and leap years, so a leap-year
            // February ends on day 29 and April ends on day 30.
            gcLast.set(Calendar.DAY_OF_MONTH, gcLast.getActualMaximum(Calendar.DAY_OF_MONTH));//这个函数可以获取最后一天
            lastDay = new SimpleDateFormat("yyyy-MM-dd").format(gcLast.getTime());
            lastDay = new StringBuffer().append(lastDay).append(" 23:59:59").toString();
        } catch (Exception e) {

        }
        return lastDay;

    }
}
