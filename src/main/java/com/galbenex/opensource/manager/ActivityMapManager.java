/*
 * Keeps a static map from an activity's simple class name to the activity, so each name reaches at
 * most one instance, and putActivity overwrites an earlier entry with the same name. Lookup,
 * finishing and removal all go by that name, and finishActivity both finishes the activity and
 * drops its entry.
 */
package com.galbenex.opensource.manager;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ActivityMapManager {
    public static Map<String,Activity> activityMap = new HashMap<>();


    /**
     * 判断集合中是否含有传入名字的activity
     */
    public static boolean isActivityAlive(String name) {
        // True only when the name maps to a non-null activity; a null value counts as absent.
        if (activityMap != null && activityMap.containsKey(name)) {
            Activity act = activityMap.get(name);
            if(act != null) {
                return true;
            }
        }
        return false;
    }

    public static Activity getActivity(String name){
        if (activityMap != null && activityMap.containsKey(name)) {
            Activity act = activityMap.get(name);
            if(act != null) {
                return act;
            }else {
                return null;
            }
        }
        return null;
    }

    public static void finishActivity(String name) {
        if (activityMap != null && activityMap.containsKey(name)) {
            Activity act = activityMap.get(name);
            if (act != null && !act.isFinishing()) {
                act.finish();
            }
            removeActivity(name);
        }
    }

    public static void putActivity(Activity act) {
        if(activityMap == null) {
            activityMap = new HashMap<String, Activity>();
        }
        // Two classes with the same simple name in different packages share one slot.
        activityMap.put(act.getClass().getSimpleName(), act);
    }

    public static void removeActivity(String name) {
        if (activityMap != null && activityMap.containsKey(name)) {
            activityMap.remove(name);
        }
    }
}
