package com.galbenex.loan.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {
    
    /**
     * Thresholds are error 1, warn 2, info 3, debug 4, verbose 5. The release default of 2 keeps
     * only warnings and errors. A level of 0 or below silences every method except f.
     */
    private static int LOG_LEVEL = Constant.IS_DEBUG ? 6 : 2;
    
    /**
     * 修改日志级别,默认debug包级别为6,而release包级别为2,级别越高打印的日志越多
     * @param level 需要打印日志的级别
     */
    public static void setLogLevel(int level) {
        // The level is one static field, so this affects every later log call in the process.
        LOG_LEVEL = level;
    }
    
    /**
     * VERBOSE日志
     * @param tag
     * @param message
     */
    public static void v(String tag,String message) {
        if(LOG_LEVEL >= 5) {
            Log.v(tag,message);
        }
    }
    
    /**
     * VERBOSE日志
     * @param tag
     * @param message
     * @param tr
     */
    public static void v(String tag,String message,Throwable tr) {
        if(LOG_LEVEL >= 5) {
            Log.v(tag,message,tr);
        }
    }
    
    /**
     * DEBUG日志
     * @param tag
     * @param message
     */
    public static void d(String tag,String message) {
        if(LOG_LEVEL >= 4) {
            Log.d(tag,message);
        }
    }
    
    /**
     * DEBUG日志
     * @param tag
     * @param message
     * @param tr
     */
    public static void d(String tag,String message,Throwable tr) {
        if(LOG_LEVEL >= 4) {
            Log.d(tag,message,tr);
        }
    }
    
    /**
     * INFO日志
     * @param tag
     * @param message 
     */
    public static void i(String tag,String message) {
        if(LOG_LEVEL >= 3) {
            Log.i(tag,message);
        }
    }
    
    /**
     * INFO日志
     * @param tag
     * @param message
     * @param tr
     */
    static void i(String tag,String message,Throwable tr) {
        if(LOG_LEVEL >= 3) {
            Log.i(tag,message,tr);
        }
    }
    
    /**
     * WARN日志
     * @param tag
     * @param message
     */
    public static void w(String tag,String message) {
        if(LOG_LEVEL >= 2) {
            Log.w(tag,message);
        }
    }
    
    /**
     * WARN日志
     * @param tag
     * @param message
     * @param tr
     */
    public static void w(String tag,String message,Throwable tr) {
        if(LOG_LEVEL >= 2) {
            Log.w(tag,message,tr);
        }
    }
    
    /**
     * ERROR日志
     * @param tag
     * @param message
     */
    public static void e(String tag,String message) {
        if(LOG_LEVEL >= 1) {
            Log.e(tag,message);
        }
    }
    
    /**
     * 不需要写tag信息，非String对象会使用其类的class.getName()作为tag
     * @param object
     * @param e
     */
    public static void e(Object object,Exception e){
        int logLevel = LOG_LEVEL;
        /*try,无论如何都不能因为工具类引起bug*/
        try {
            if(logLevel >= 1) {
                // A String argument becomes the tag itself. Any other object gives its fully
                // qualified class name.
                String tag = object instanceof String ? (String)object : object.getClass().getName();
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw,true);
                e.printStackTrace(pw);
                e(tag,sw.toString());
                //调试包下把异常信息保存到文件
                if (Constant.IS_DEBUG) {
                    // The stack trace goes to file only in debug builds, and only when the level
                    // allows error logging at all.
                    CrashHandler.getInstance().saveCrashInfo2File(e);
                }
            }
        } catch (Exception ignored) {}
    }
    
    /**
     * 调试包下把日志信息保存到文件,tag放在方括号中方便查找
     * @param tag 子模块的tag
     * @param message 日志信息
     */
    public static void f(String tag,String message){
        // The log level is ignored here. In debug builds every call is written to file; in release
        // builds nothing is.
        if(Constant.IS_DEBUG) {
            CrashHandler.getInstance().saveInfo2File("[" + tag + "]" + message);
        }
    }
    
    /**
     * ERROR日志
     *
     * @param tag   tag
     * @param msg   msg
     * @param error error
     */
    public static void e(String tag, String msg, Throwable error) {
        if (LOG_LEVEL >= 1) {
            Log.e(tag, msg, error);
        }
    }
}
