/*
 * Wraps android.util.Log so that each call writes only when the static LOG_LEVEL is at or above
 * the level that call needs: verbose 5, debug 4, info 3, warn 2 and error 1. Because the threshold
 * is one shared static field, setLogLevel changes it for every caller at once.
 */
package com.galbenex.opensource.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 *     日志输出工具类，按 LOG_LEVEL 过滤不同级别的日志
 */
public class LogUtil {
    /**
     * With the default 2, only w and e calls write; 0 or below silences them all, and 5 or above
     * enables every level from verbose to error.
     */
    private static int LOG_LEVEL = 2;

    public static void setLogLevel(int logLevel) {
        LOG_LEVEL = logLevel;
    }

    public static void v(String tag, String msg) {
        if (LOG_LEVEL >= 5) {
            Log.v(tag, msg);
        }

    }

    public static void v(String tag, String msg, Throwable tr) {
        if (LOG_LEVEL >= 5) {
            Log.v(tag, msg, tr);
        }

    }

    public static void d(String tag, String msg) {
        if (LOG_LEVEL >= 4) {
            Log.d(tag, msg);
        }

    }

    public static void d(String tag, String msg, Throwable tr) {
        if (LOG_LEVEL >= 4) {
            Log.d(tag, msg, tr);
        }

    }

    public static void i(String tag, String msg) {
        if (LOG_LEVEL >= 3) {
            Log.i(tag, msg);
        }

    }

    static void i(String tag, String msg, Throwable tr) {
        if (LOG_LEVEL >= 3) {
            Log.i(tag, msg, tr);
        }

    }

    public static void w(String tag, String msg) {
        if (LOG_LEVEL >= 2) {
            Log.w(tag, msg);
        }

    }

    public static void w(String tag, String msg, Throwable tr) {
        if (LOG_LEVEL >= 2) {
            Log.w(tag, msg, tr);
        }

    }

    public static void e(String tag, String msg) {
        if (LOG_LEVEL >= 1) {
            Log.e(tag, msg);
        }

    }

    /**
     * Logs an exception's whole stack trace as one error message. A String tag is used as it is,
     * and any other object contributes its class name. Anything thrown inside, including from a
     * null tag or msg, is swallowed and nothing is logged.
     */
    public static void e(Object tag, Exception msg) {
        if (LOG_LEVEL >= 1) {
            try {
                String e = "";
                if (tag instanceof String) {
                    e = (String)tag;
                } else {
                    e = tag.getClass().getName();
                }
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw, true);
                msg.printStackTrace(pw);
                e(e, sw.toString());
            } catch (Exception ignored) {
                ;
            }

        }

    }

    public static void e(String tag, String msg, Throwable tr) {
        if (LOG_LEVEL >= 1) {
            Log.e(tag, msg, tr);
        }

    }

    public static void f(String tag, String msg) {
    }
}
