/*
 * Parses trimmed strings into numbers and returns 0 for null, empty or unparseable input, so a
 * real 0 and a failure look the same.
 */
package com.galbenex.loan.utils;

import android.text.TextUtils;

public class StringUtil {

    public static long stringToLong(String srcString){
        long result = 0;
        if (!TextUtils.isEmpty(srcString)) {
            try {
                // Trimming lets " 42 " parse as 42. A value beyond the long range throws and also
                // yields 0.
                result = Long.parseLong(srcString.trim());
            } catch (Exception ignored) {
            }
        }
        return result;
    }
    
    public static float stringToFloat(String srcString){
        float result = 0;
        if (!TextUtils.isEmpty(srcString)) {
            try {
                // A value too large for float gives Infinity, not 0.
                result = Float.parseFloat(srcString.trim());
            } catch (Exception ignored) {
            }
        }
        return result;
    }
    
    public static double stringToDouble(String srcString){
        double result = 0;
        if (!TextUtils.isEmpty(srcString)) {
            try {
                result = Double.parseDouble(srcString.trim());
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
