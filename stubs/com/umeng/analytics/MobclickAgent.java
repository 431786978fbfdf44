// Stand-in for the Umeng analytics SDK (not served): records events and pages, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    /** One recorded event: its id and attributes (stand-in type for tests). */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;
        public final int value;

        Event(String id, Map<String, String> attributes, int value) {
            this.id = id;
            this.attributes = attributes == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(attributes));
            this.value = value;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();
    private static final List<String> OPEN_PAGES = new ArrayList<>();
    private static JSONObject preProperties = new JSONObject();
    private static String profileId;
    private static Throwable lastError;
    private static boolean debugMode;

    // ------------------------------------------------------------ events

    public static void onEvent(Context context, String eventId) {
        record(new Event(eventId, null, 0));
    }

    public static void onEvent(Context context, String eventId, String label) {
        Map<String, String> map = new HashMap<>();
        map.put("label", label);
        record(new Event(eventId, map, 0));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record(new Event(eventId, map, 0));
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        record(new Event(eventId, map, value));
    }

    private static synchronized void record(Event event) {
        EVENTS.add(event);
    }

    // ------------------------------------------------------------ pages and sessions

    public static synchronized void onPageStart(String pageName) {
        OPEN_PAGES.add(pageName);
    }

    public static synchronized void onPageEnd(String pageName) {
        OPEN_PAGES.remove(pageName);
    }

    /**
     * The body is empty here, while the Umeng SDK uses onResume and onPause to time sessions and
     * page visits, so no session data is kept.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    // ------------------------------------------------------------ settings

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * This flag is ignored here, whereas the Umeng SDK switches its own capture and upload of
     * uncaught crashes on or off with it.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    /**
     * This setting is ignored here, while the Umeng SDK encrypts the data it uploads when it is
     * on.
     */
    public static void enableEncrypt(boolean enabled) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    // ------------------------------------------------------------ profile and errors

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignIn(String provider, String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }

    public static void reportError(Context context, Throwable error) {
        lastError = error;
    }

    public static synchronized void registerPreProperties(Context context, JSONObject properties) {
        if (properties == null) {
            return;
        }
        java.util.Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                preProperties.put(key, properties.get(key));
            } catch (org.json.JSONException ignored) {
                // keys come from the object itself
            }
        }
    }

    public static synchronized void clearPreProperties(Context context) {
        preProperties = new JSONObject();
    }

    public static synchronized JSONObject getPreProperties(Context context) {
        try {
            return new JSONObject(preProperties.toString());
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    // ------------------------------------------------------------ stand-in accessors for tests

    /** Every event recorded so far, oldest first. */
    public static synchronized List<Event> getRecordedEvents() {
        return new ArrayList<>(EVENTS);
    }

    /** The last event recorded, or null. */
    public static synchronized Event getLastEvent() {
        return EVENTS.isEmpty() ? null : EVENTS.get(EVENTS.size() - 1);
    }

    /** Pages started and not yet ended. */
    public static synchronized List<String> getOpenPages() {
        return new ArrayList<>(OPEN_PAGES);
    }

    public static String getProfileId() {
        return profileId;
    }

    public static Throwable getLastError() {
        return lastError;
    }

    /** Forgets everything recorded. */
    public static synchronized void reset() {
        EVENTS.clear();
        OPEN_PAGES.clear();
        preProperties = new JSONObject();
        profileId = null;
        lastError = null;
    }
}
