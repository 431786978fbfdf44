// Stand-in for Google Analytics for Android (not served): records the hits it is given, sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();
    private boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        // Only stored here; the real tracker then sends a screen view for each activity start.
        autoActivityTracking = enabled;
    }

    public void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public String get(String key) {
        return params.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /** Records the hit together with the tracker's current parameters (&tid, &uid, &cd...). */
    public void send(Map<String, String> hit) {
        Map<String, String> full = new HashMap<>(params);
        full.put("&tid", trackingId);
        if (hit != null) {
            full.putAll(hit);
        }
        sentHits.add(full);
    }

    /** Stand-in accessor: every hit sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(sentHits);
    }

    /** Stand-in accessor: the last hit sent, or null. */
    public Map<String, String> getLastHit() {
        return sentHits.isEmpty() ? null : sentHits.get(sentHits.size() - 1);
    }
}
