/*
 * Installs itself as the default uncaught-exception handler and reports each crash through
 * MobclickAgent. It then reloads local Constant data and either passes the crash to the handler
 * installed before it or kills the process. init must run with a Context before a crash, since the
 * report and reload use it.
 */
package com.galbenex.loan.utils;

import android.content.Context;
import android.os.Process;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class CrashData implements Thread.UncaughtExceptionHandler {

    private static CrashData instance;
    private Context ctx;
    private HashMap<String, String> postMap;
    private Thread.UncaughtExceptionHandler previousHandler;

    public static CrashData getInstance() {
        if(instance == null) {
            instance = new CrashData();
            return instance;
        } else {
            return instance;
        }
    }

    public void init(Context ctx) {
        this.ctx = ctx;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping itself keeps a repeated init from recording this handler as its own
        // predecessor, which would make uncaughtException call itself without end.
        if (current != this) {
            previousHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.reportError(ctx, ex);
        /// 发送异常数据，重置数据
        resetData();
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler the process is killed, and System.exit(10) follows as a
            // second way to end it.
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    public void resetData() {
        // 重新初始化数据
        Constant.getLocaldata(ctx);
    }
}
