/*
 * Converts between epoch milliseconds and date strings in fixed patterns, and converts between
 * counts of seconds, minutes and days. Every method builds its own SimpleDateFormat, so no
 * formatter is shared between calls, and all formatting and parsing use the default time zone and
 * locale. The parsers differ on failure: dateToLong returns 0, the stringToLong methods return the
 * current time, and getFirstDay and getLastDay return an empty string.
 */
package com.galbenex.opensource.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils {



    /**
     * 获取当前时间 单位：秒
     * @return
     */
    public static long getCurrentTimeSeconds() {
        // Integer division drops the milliseconds, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    /*
     * UNIX时间戳转化为日期
     */
    public static String longToDateYMDHMS(long timestamp) {
        // Date(long) reads timestamp as milliseconds; a value in seconds must be multiplied by
        // 1000 first.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdr.format(new Date(timestamp));

    }
    /*
     * UNIX时间戳转化为日期
     */
    public static String longToDateYMD(long timestamp) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        return sdr.format(new Date(timestamp));

    }

    /*
     * UNIX时间戳转化为日期
     */
    public static String longToDateYM(long timestamp) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM");
        return sdr.format(new Date(timestamp));

    }


    /**
     * Date 转化为"MM-dd" 例如 "10-23"
     * @param date
     * @return
     */
    public static String dateToMMDD(Date date) {
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd");
        return sdr.format(date);
    }

    /**
     * long 转化为"MM-dd" 例如 "10-23"
     * @param date
     * @return
     */
    public static String longToDateMMDD(long date) {
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd");
        return sdr.format(new Date(date));
    }

    /*
     * 日期字符串转化为时间戳
     */
    public static long dateToLong(String timestamp) {
        long timestamp2 = 0;
        try {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A null or unparsable string lands in the catch and yields 0. SimpleDateFormat is
            // lenient by default, so out-of-range fields roll over instead of failing.
            Date date = sdr.parse(timestamp);
            timestamp2 = date.getTime();
        } catch (Exception e) {
            return 0;
        }
        return timestamp2;
    }

    public static long stringToLongYMD(String timestamp) {
        long timestamp2 = 0;
        try {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdr.parse(timestamp);
            timestamp2 = date.getTime();
            return timestamp2;
        } catch (Exception e) {
            // On failure this returns the current time rather than 0, so a caller cannot tell a
            // bad string from now.
            return System.currentTimeMillis();
        }
    }

    public static long stringToLongYMDHMS(String timestamp) {
        long timestamp2 = 0;
        try {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdr.parse(timestamp);
            timestamp2 = date.getTime();
            return timestamp2;
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }


    public static long stringToLongYM(String timestamp) {
        long timestamp2 = 0;
        try {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM");
            Date date = sdr.parse(timestamp);
            timestamp2 = date.getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
        return timestamp2;
    }

    public static String getFirstDay(String month) {
        StringBuffer str = new StringBuffer();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date date = sdf.parse(month);
            GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
            gc.setTime(date);
            // getMinimum gives 1, so the result is "yyyy-MM-01 00:00:00" for the parsed month.
            gc.set(Calendar.DAY_OF_MONTH, gc.getMinimum(Calendar.DAY_OF_MONTH));
            String begin = new SimpleDateFormat("yyyy-MM-dd").format(gc.getTime());
            str.append(begin).append(" 00:00:00");
            return str.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLastDay(String month) {
        StringBuffer str = new StringBuffer();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date date = sdf.parse(month);
            GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
            gc.setTime(date);
            // getActualMaximum uses the month's real length, so February yields 28 or 29 depending
            // on the year.
            gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH));
            String begin = new SimpleDateFormat("yyyy-MM-dd").format(gc.getTime());
            str.append(begin).append(" 23:59:59");
            return str.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // 分钟计算
    public static int minuteEqualSeconds(int seconds) {
        // Truncates: 119 seconds gives 1 minute.
        return seconds / 60;
    }

    // 天时分计算
    public static String secondsToTime(int seconds) {

        // Each unit comes from the total. For 90061 seconds, hourSum is 25, daySum is 1 and
        // minutesSum is 1501, so hours are 25 % 24 = 1 and minutes are 1501 % 60 = 1. Leftover
        // seconds are dropped, giving "01天01时01分".
        int hourSum = seconds / 3600;
        int daySum = hourSum / 24;
        int minutesSum = seconds / 60;

        int dayUnit = daySum;
        int hourUnit = hourSum % 24;
        int minutesUnit = minutesSum % 60;

        return unitFormat(dayUnit) + "天" + unitFormat(hourUnit) + "时" + unitFormat(minutesUnit) + "分";
    }

    // 天数转换到分钟数
    public static int minuteEqualDays(int days) {
        // Days above 1491308 overflow int, since the product passes Integer.MAX_VALUE.
        return days * 60 * 24;
    }

    public static String unitFormat(int i) {
        // Pads 0..9 to two digits; negatives and values of 10 or more are returned as they are.
        // For example 7 gives "07" and 123 gives "123".
        if (i >= 0 && i < 10) {
            return "0" + Integer.toString(i);
        } else {
            return Integer.toString(i);
        }
    }
}
