package com.galbenex.loan.utils;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 旧版公共工具方法
 */
public class Utils {

    /**
     * 上报捕获到的异常（Bugly），并写入日志
     */
    public static void postException(Exception e, Context context) {
        LogUtil.e(context, e);
        CrashReport.postCatchedException(e);
    }
}
