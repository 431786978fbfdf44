/*
 * Reads the ANDROID_ID setting as a device id, and maps TelephonyManager mobile network subtypes
 * to a generation label.
 */
package com.galbenex.opensource.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备和移动网络信息
 */
public class TelephonyUtil {

    /**
     * 设备 id（ANDROID_ID）
     */
    public static String getTelephonyDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes an empty string, so callers always get a non-null value.
        return id == null ? "" : id;
    }

    /**
     * 移动网络名称：2G / 3G / 4G / 5G，未知的类型用 subtypeName
     */
    public static String getNetworkName(int subtype, String subtypeName) {
        // GPRS, EDGE, CDMA, 1xRTT and IDEN count as 2G; the UMTS, EVDO, HSPA and EHRPD family
        // counts as 3G; LTE counts as 4G and NR as 5G.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                // Any other subtype, whether unknown or added in a later API level, returns the
                // given subtypeName unchanged, which may be null.
                return subtypeName;
        }
    }
}
