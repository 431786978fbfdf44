package com.galbenex.loan.utils;

import android.content.Context;

import com.umeng.analytics.b;

import java.util.HashMap;
import java.util.Map;

public class StatisticsUtils {

    public static void statisticsEvent(Context mContext, String key, String value){
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        b.a(mContext, key, map);
    }

}
