package com.galbenex.opensource.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.base.GaHelper;
import com.galbenex.opensource.service.DataSetService;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 统计工具类
 */

public class StatisticsUtils {

    /**
     * 开启调试模式
     *
     * @param type
     */
    public static void setDebugMode(boolean type) {
        MobclickAgent.setDebugMode(type);
    }

    /**
     * 开启加密
     *
     * @param type
     */
    public static void enableEncrypt(boolean type) {
        MobclickAgent.enableEncrypt(type);
    }

    /**
     * 页面start
     * @param activity
     */
    public static void onPageStart(String activity) {
        MobclickAgent.onPageStart(activity);
    }

    /**
     * 页面end
     * @param activity
     */
    public static void onPageEnd(String activity) {
        MobclickAgent.onPageEnd(activity);
    }

    public static void onResume(Context activity) {
        MobclickAgent.onResume(activity);
    }


    public static void onPause(Context activity) {
        MobclickAgent.onPause(activity);
    }


    /**
     * 用户登陆
     *
     * @param id
     */
    public static void onProfileSignIn(String id) {
        MobclickAgent.onProfileSignIn(id);
    }

    /**
     * 用户登陆
     *
     * @param source
     * @param id
     */
    public static void onProfileSignIn(String source, String id) {
        MobclickAgent.onProfileSignIn(source, id);
    }


    /**
     * 用户退出
     */
    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }


    /**
     * 统计事件
     * (参与ga上报)
     *
     * @param context
     * @param event
     */
    public static void statisticsEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
        
        GaHelper.getInstance().trackButtonClick(context, event);
    }

    /**
     * 统计事件
     * (参与ga上报)
     *
     * @param context
     * @param event
     * @param map
     */
    public static void statisticsEvent(Context context, String event, Map<String, String> map) {
        MobclickAgent.onEvent(context, event, map);
        
        // GA takes a single label, so the map is flattened onto the event name. Example: event
        // "buy" with {"from"="home"} becomes "buy_from=home". Pair order follows HashMap
        // iteration, so it is not fixed when there are several pairs.
        GaHelper.getInstance().trackButtonClick(context, event + mapToStrByGa(map));
    }

    /**
     * 统计事件
     * (参与ga上报)
     *
     * @param context
     * @param event
     * @param objStr
     * @param eventStr
     */
    public static void statisticsEvent(Context context, String event, String objStr, String eventStr) {
        Map<String, String> map = new HashMap<>();
        map.put(objStr, eventStr);
        
        // The event goes to Umeng directly, and the GA line below sends the click for event plus
        // the map once.
        MobclickAgent.onEvent(context, event, map);
        
        GaHelper.getInstance().trackButtonClick(context, event + mapToStrByGa(map));
    }

    /**
     * 统计事件
     * (参与ga上报)
     *
     * @param context
     * @param event
     * @param eventStr
     */
    public static void statisticsEvent(Context context, String event, String eventStr) {
        Map<String, String> map = new HashMap<>();
        map.put(event, eventStr);
        
        // As with the overload above, GA gets this click once, from the line below. The map key
        // here is the event name itself.
        MobclickAgent.onEvent(context, event, map);
        
        GaHelper.getInstance().trackButtonClick(context, event + mapToStrByGa(map));
    }


    /**
     * 统计事件数值
     *
     * @param context
     * @param event
     * @param pairs
     * @param value
     */
    public static void statisticsEventValue(Context context, String event, Map<String, String> pairs, int value) {
        // The value is passed to Umeng as the numeric value of the event, alongside the pairs.
        MobclickAgent.onEventValue(context, event, pairs, value);
    }


    /**
     * 捕获异常
     *
     * @param context
     * @param exception
     */
    public static void reportError(Context context, Throwable exception) {
        MobclickAgent.reportError(context, exception);
    }


    /**
     * Each pair is written as "key=value," so the result keeps a trailing comma.
     */
    private static String mapToStr(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append(",");
        }

        return sb.toString();
    }

    /**
     * Each pair is written as "_key=value" with no separator at the end. An empty map gives "", so
     * GA receives only the event name.
     */
    private static String mapToStrByGa(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append("_").append(entry.getKey()).append("=").append(entry.getValue());
        }

        return sb.toString();
    }

    /**
     * 配置预置属性
     *
     * @param context
     * @param property
     */
    public static void registerPreProperties(Context context, JSONObject property) {
        MobclickAgent.registerPreProperties(context, property);
    }

    /**
     * 清除预设置属性
     *
     * @param context
     */
    public static void clearPreProperties(Context context) {
        MobclickAgent.clearPreProperties(context);
    }

    /**
     * 获取预置属性
     *
     * @param context
     */
    public static JSONObject getPreProperties(Context context) {
        return MobclickAgent.getPreProperties(context);
    }

    /**
     * 友盟统计初始化
     *
     * @param context
     * @param key
     * @param pushSecret
     */
    public static void init(Context context, String key, String pushSecret) {
        // 友盟统计
        MobclickAgent.setCatchUncaughtExceptions(true);
        UMConfigure.setLogEnabled(false);
        // The Umeng channel is the one Walle finds in the APK, falling back to the default channel
        // from DataSetService; pushSecret goes in the push-secret position.
        UMConfigure.init(context, key, WalleChannelReader.getChannel(context.getApplicationContext(), ((DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation()).getDefaultChannel()),  UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        //统计页面推荐方式为手动统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // Lets events be recorded from more than one process.
        UMConfigure.setProcessEvent(true);//支持多进程打点
    }
}
