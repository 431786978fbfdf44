/*
 * Formats and parses numbers for display and does decimal arithmetic on doubles. The
 * getFormatNumberString overloads turn a number into plain decimal text through
 * toPlainNumberString, then cut or zero-pad it to a fixed count of digits after the point without
 * rounding. The DecimalFormat helpers floor to two places after adding a small epsilon. add, sub,
 * mul, div and round work on BigDecimals built from each double's Double.toString text.
 */
package com.galbenex.opensource.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtil {
    public NumberUtil() {
    }

    public static String getDefaultFormatNumberString(double num) {
        return getFormatNumberString(toPlainNumberString(String.valueOf(num)), 2);
    }

    public static String getFormatNumberString(float num, int decimal) {
        return getFormatNumberString(toPlainNumberString(String.valueOf(num)), decimal);
    }

    public static String getFormatNumberString(double num, int decimal) {
        return getFormatNumberString(toPlainNumberString(String.valueOf(num)), decimal);
    }

    private static String toPlainNumberString(String s) {
        try {
            BigDecimal b = new BigDecimal(s);
            // This avoids the exponent form of String.valueOf: "1.0E7" becomes "10000000.0",
            // because a scale below 1 is raised to 1 and the point is kept for the truncation
            // step. Text that BigDecimal rejects, such as NaN or Infinity, comes back unchanged.
            return (b.scale() < 1 ? b.setScale(1) : b).toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    public static String getFormatNumberString(String numStr, int decimal) {
        String result = numStr;
        // Only strings with a point after their first character are cut or padded. "3.14159" with
        // 2 keeps "3.14", and "3.5" with 2 becomes "3.50".
        if (numStr.indexOf(".") > 0) {
            StringBuilder sb;
            if (numStr.indexOf(".") + decimal + 1 < numStr.length()) {
                result = numStr.substring(0, numStr.indexOf(".") + decimal + 1);
            } else {
                sb = new StringBuilder();
                int i = numStr.indexOf(".") + decimal + 1 - numStr.length();

                for (int j = 0; j < i; ++j) {
                    sb.append("0");
                }

                result = numStr + sb.toString();
            }
        }

        // With decimal 0, the step above leaves "3." from "3.5", and the point is removed here to
        // give "3".
        if (decimal == 0 && result.indexOf(".") != -1) {
            result = result.substring(0, result.indexOf("."));
        }

        return result;
    }

    public static String formatDecimal(double f) {
        DecimalFormat format = new DecimalFormat("###.##");
        format.setRoundingMode(RoundingMode.FLOOR);
        // The 1e-6 nudge stops FLOOR from cutting values stored just below their decimal form:
        // 0.29 is held as 0.28999…, which would floor to 0.28 on its own.
        return format.format(f + 1.0E-6D);
    }

    public static String formatWithCommaAndHoldDecimal(double f) {
        // Always shows two decimals with grouping, so 1234.5 gives "1,234.50" and 0.5 gives
        // "0.50".
        DecimalFormat format = new DecimalFormat("###,##0.00");
        format.setRoundingMode(RoundingMode.FLOOR);
        return format.format(f + 1.0E-6D);
    }

    public static String formatWithComma(double f) {
        DecimalFormat format = new DecimalFormat("###,###.##");
        format.setRoundingMode(RoundingMode.FLOOR);
        return format.format(f + 1.0E-6D);
    }

    public static String formatWithComma(String str) {
        return formatWithComma(parseStringNumberToDouble(str));
    }

    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            // Removes the trailing run of zeros and then a dangling point, so "1.500" becomes
            // "1.5" and "2.0" becomes "2"; the point check leaves "100" intact.
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }

        return s;
    }

    public static String subZeroAndDot(double s) {
        String str = String.valueOf(s);
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }

        return str;
    }

    public static float parseStringNumberToFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0.0F;
        }
    }

    public static double parseStringNumberToDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0.0D;
        }
    }

    public static double add(double v1, double v2) {
        // Building from Double.toString avoids binary noise, so add(0.1, 0.2) returns 0.3 rather
        // than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double div(double v1, double v2) {
        return div(v1, v2, 10);
    }

    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            // A zero divisor makes BigDecimal throw ArithmeticException.
            return b1.divide(b2, scale, 4).doubleValue();
        }
    }

    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b = new BigDecimal(Double.toString(v));
            BigDecimal one = new BigDecimal("1");
            // Dividing by one serves only to apply the scale and the rounding mode.
            return b.divide(one, scale, 4).doubleValue();
        }
    }
}
