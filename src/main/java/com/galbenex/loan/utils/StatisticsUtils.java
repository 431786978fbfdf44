/*
 * Sends a custom analytics event through MobclickAgent whose id is key and whose single attribute
 * maps key to value.
 */
package com.galbenex.loan.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class StatisticsUtils {

    public static void statisticsEvent(Context mContext, String key, String value){
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(mContext, key, map);
    }

}
