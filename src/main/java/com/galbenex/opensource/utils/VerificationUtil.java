/*
 * A single switch, isExpand, that returns true on every call.
 */
package com.galbenex.opensource.utils;

/**
 * @description 开关工具
 */

public class VerificationUtil {


    public static boolean isExpand() {
        return true;

    }
}
