/*
 * Supplies fallbacks for empty values: an empty channel becomes an empty string or the top
 * activity's class name. The operate-day count comes from shared preferences first and from the
 * app config second.
 */
package com.galbenex.opensource.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galbenex.opensource.bean.AppConfigBean;
import com.galbenex.opensource.manager.ActivityManager;
import com.galbenex.opensource.service.OpenSourceServiceHandler;

/**
 * 公共工具
 */
public class CommonUtil {

    /**
     * 渠道为空时传空字符串
     */
    public static String handleNullChannel(String channel) {
        return TextUtils.isEmpty(channel) ? "" : channel;
    }

    /**
     * 渠道为空时使用当前页面的名称
     */
    public static String handleNullChannelByActivity(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // Takes the simple class name, such as MainActivity, of the activity on top of the
        // ActivityManager stack; with no activity the result is an empty string.
        Activity topActivity = ActivityManager.getInstance().getTopActivity();
        return topActivity == null ? "" : topActivity.getClass().getSimpleName();
    }

    /**
     * 运营天数：首页数据保存的天数，没有时用 app 配置的天数
     */
    public static String getOperateDay(Context context) {
        String day = SPUtils.getString(context, "kaolalicai_sp", SPUtils.TOTAL_OPERATE_DAY, "");
        if (TextUtils.isEmpty(day)) {
            AppConfigBean configBean = OpenSourceServiceHandler.getDataSetService().getDefaultAppConfig();
            // With neither source available the result is an empty string; a present config always
            // yields its number as text.
            day = configBean == null ? "" : String.valueOf(configBean.getOperateDays());
        }
        return day;
    }
}
