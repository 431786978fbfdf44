/*
 * Holds static gesture-password settings that application code can reassign at runtime.
 */
package com.galbenex.loan.utils;

public class GesturePwdConfig {
    /**
     * 忘记手势密码 跳转类名, 默认添加的跳转为登录activity. 可以在application中修改.
     */
    public static String TEXT_FORGET_GESTURE = "com.galbenex.frame.activity.LoginActivity";
    public static Boolean show = true;
}
