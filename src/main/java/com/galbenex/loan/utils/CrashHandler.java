/*
 * Installs itself as the process-wide uncaught-exception handler and writes crash stack traces,
 * plus any free-form log lines, into a "crash" folder under the app's files directory. init must
 * run first: it sets the folder and chains the previous default handler, which runs after each
 * crash is written.
 */
package com.galbenex.loan.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局未捕获异常处理：把崩溃信息写入应用目录下的 crash 文件夹，再交给系统原来的处理器。
 * init 之前调用的保存方法什么也不写。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private File crashDir;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        crashDir = new File(context.getFilesDir(), "crash");
        // Without this guard a second init would record this object as its own default handler,
        // and uncaughtException would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The file is written before delegating, because the previous handler may end the process.
        saveCrashInfo2File(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 保存异常堆栈到 crash-时间.log，返回文件名
     */
    public String saveCrashInfo2File(Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw, true));
        // Milliseconds in the name keep two crashes in the same second apart, for example
        // crash-20240101-120000-123.log.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
        String fileName = "crash-" + time + ".log";
        // Returns null instead of a name when write fails, including when init has not run.
        return write(fileName, sw.toString(), false) ? fileName : null;
    }

    /**
     * 追加一行日志到 info.log
     */
    public void saveInfo2File(String info) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // Appends to one shared file, so lines collect across calls; each line is prefixed with
        // its time.
        write("info.log", time + " " + info + "\n", true);
    }

    private boolean write(String fileName, String text, boolean append) {
        // Gives up when init has not run or when the folder is missing and cannot be created.
        if (crashDir == null || (!crashDir.exists() && !crashDir.mkdirs())) {
            return false;
        }
        try (FileWriter writer = new FileWriter(new File(crashDir, fileName), append)) {
            writer.write(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
