// Stand-in for the Umeng common SDK (not served): keeps the init settings, contacts nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;
    private static boolean initialized;

    /**
     * Stores only; the SDK starts its services here.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }

    public static boolean isInit() {
        return initialized;
    }

    /** Stand-in accessor: the channel given to init. */
    public static String getChannel() {
        return channel;
    }

    /** Stand-in accessor: the app key given to init. */
    public static String getAppKey() {
        return appKey;
    }
}
