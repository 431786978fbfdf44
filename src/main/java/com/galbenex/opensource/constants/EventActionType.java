/*
 * Defines the string keys that tag event bus messages for login, logout, sign-up, page refreshes,
 * tab switches and data updates. Each value equals its own constant name, so the keys are unique
 * exactly when the names are. A sender and a receiver agree on a message only by comparing these
 * strings. The class has no methods and no state.
 */
package com.galbenex.opensource.constants;

/**
 * 文件描述：Event Bus 发送的广播常量类
 */
public class EventActionType {
    /**
     * 记录热气球的 event type
     */
    public static final String BOTTOM_HOT_POINT = "BOTTOM_HOT_POINT";
    /**
     * 登录成功的广播接受者
     */
    public static final String LOGIN_SUCCESS_RECEIVER = "LOGIN_SUCCESS_RECEIVER";
    /**
     * 登出成功的广播接受者
     */
    public static final String LOGOUT_SUCCESS_RECEIVER = "LOGOUT_SUCCESS_RECEIVER";
    /**
     * 注册成功的广播接受者
     */
    public static final String SIGNUP_SUCCESS_RECEIVER = "SIGNUP_SUCCESS_RECEIVER";
    /**
     * 请求最新 config 的广播接受者
     */
    public static final String UPDATE_GET_CONFIG = "UPDATE_GET_CONFIG";
    /**
     * 刷新资产
     */
    public static final String REFRESH_ASSET = "REFRESH_ASSET";
    /**
     * 刷新主页面顶部状态栏的 广播接受者
     */
    public static final String REFRESH_MAIN_ACTIVITY = "REFRESH_MAIN_ACTIVITY";
    /**
     * 刷新主页面的广播接受者
     */
    public static final String REFRESH_MAIN_FRAGMENT = "REFRESH_MAIN_FRAGMENT";
    /**
     * 刷新投资页面的广播接受者
     */
    public static final String REFRESH_INVESTMENT_FRAGMENT = "REFRESH_INVESTMENT_FRAGMENT";
    /**
     * 刷新理财计划页面的广播接受者
     */
    public static final String REFRESH_TREASURE_FRAGMENT = "REFRESH_TREASURE_FRAGMENT";
    /**
     * 刷新个人中心页面的广播接受者
     */
    public static final String REFRESH_PERSONAL_FRAGMENT = "REFRESH_PERSONAL_FRAGMENT";
    /**
     * 切换底部导航栏的广播接受者
     */
    public static final String CHANGE_TAB_TO_MAIN = "CHANGE_TAB_TO_MAIN";
    /**
     * Each of these four tab keys, like CHANGE_TAB_TO_MAIN above, names one bottom tab to switch
     * to, so there is one key per tab rather than a single key with a tab argument.
     */
    public static final String CHANGE_TAB_TO_INVESTMENT = "CHANGE_TAB_TO_INVESTMENT";
    public static final String CHANGE_TAB_TO_TREASURE = "CHANGE_TAB_TO_TREASURE";
    public static final String CHANGE_TAB_TO_CENTER = "CHANGE_TAB_TO_CENTER";
    public static final String CHANGE_TAB_TO_DISCOVERY = "CHANGE_TAB_TO_DISCOVERY";
    /**
     * 下载完底部导航栏图片的广播接受者
     */
    public static final String DOWNLOAD_BOTTOM_TAB_PIC_FINISH = "DOWNLOAD_BOTTOM_TAB_PIC_FINISH";
    /**
     * 用户点击底部导航栏触发的 rebuild 操作的广播接受者
     */
    public static final String REBUILD = "REBUILD";
    /**
     * 更新用户信息的广播接收者
     */
    public static final String UPDATE_USER_INFO = "UPDATE_USER_INFO";
    /**
     * 更新用户银行信息的广播接收者
     */
    public static final String UPDATE_BANK_INFO = "UPDATE_BANK_INFO";
    /**
     * 更新投资页面的 tab 信息
     */
    public static final String UPDATE_INVESTMENT_TABS = "UPDATE_INVESTMENT_TABS";
    /**
     * A/B Test 属性分组变量存储名称
     */
    public static final String ABTEST = "ABTEST";
    /**
     * REFRESH_PAGE and REFRESH_SPECIAL_PAGE are distinct strings, so a receiver checking for one
     * never matches the other.
     */
    public static final String REFRESH_PAGE = "REFRESH_PAGE";
    public static final String REFRESH_SPECIAL_PAGE = "REFRESH_SPECIAL_PAGE";
}
