/*
 * Holds the three integer states a gesture-password point can take.
 */
package com.galbenex.loan.utils;

public class GesturePwdConstants {
    public static final int POINT_STATE_NORMAL = 0; // 正常状态的点
    public static final int POINT_STATE_SELECTED = 1; // 选中状态的点
    public static final int POINT_STATE_WRONG = 2; // 错误状态的点
}
