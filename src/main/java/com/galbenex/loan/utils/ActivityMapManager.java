/*
 * Registers activities in one shared static map and finishes them by key. Because the map is
 * public and non-final, both methods cope with it having been set to null.
 */
package com.galbenex.loan.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps activities by their simple class name so they can be finished later.
 */
public class ActivityMapManager
{
    public static Map<String, Activity> activityMap = new HashMap<String, Activity>();
    
    public static void addActivity(Activity mActivity){
        if(activityMap == null){
            activityMap = new HashMap<String, Activity>();
        }

        // A second instance of the same class overwrites the earlier entry without finishing it.
        activityMap.put(mActivity.getClass().getSimpleName(), mActivity);
    }

    public static void finishActivity(String activityName){
        if(activityMap != null){
            if(activityMap.containsKey(activityName)){
                Activity activity = activityMap.get(activityName);

                if(activity != null){
                    activity.finish();
                }

                // The entry is removed even when its stored activity was null, and an unknown name
                // does nothing.
                activityMap.remove(activityName);
            }
        }
    }
}
