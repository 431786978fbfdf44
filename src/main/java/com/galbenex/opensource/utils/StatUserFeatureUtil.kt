/*
 * Reports a tag map as a "user_feature" statistics event, then rebuilds the stored pre-properties
 * from that same map.
 */
package com.galbenex.opensource.utils

import android.content.Context
import org.json.JSONObject

object StatUserFeatureUtil {
    /**
     * 统计用户自定义标签
     *
     * @param context
     * @param tagMap
     */
    fun statUserFeature(context: Context, tagMap: Map<String, String>?) {
        // A null map sends no event and leaves existing pre-properties untouched.
        if (tagMap != null) {
            StatisticsUtils.statisticsEvent(context, "user_feature", tagMap)
            // The event is sent before the clear, and the map is copied into a JSONObject to
            // register it.
            StatisticsUtils.clearPreProperties(context)
            val tagJsonObject = JSONObject()
            for ((key, value) in tagMap) {
                tagJsonObject.put(key, value)
            }
            StatisticsUtils.registerPreProperties(context, tagJsonObject)
        }
    }
}
