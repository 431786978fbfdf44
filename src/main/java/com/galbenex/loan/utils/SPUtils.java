/*
 * Wraps Android SharedPreferences so callers read or write one typed value per call, naming the
 * preference file and key each time, and defines the key strings the app stores under. Every
 * method does nothing when the context is null, and the getters then return a fixed sentinel
 * instead of the caller's default. Writes go through commit, which persists synchronously on the
 * calling thread, and its success flag is discarded. The constants are the stored key names, so
 * changing a string orphans data saved under the old one. BANKCARD_MSG is stored under a key that
 * differs from its field name.
 */
package com.galbenex.loan.utils;

import android.content.Context;

/**
 * Stateless: each call fetches the SharedPreferences instance from the context again, and the
 * framework caches it per file name.
 */
public class SPUtils {

    /**
     * Stores value under key in the file prefName, creating the file on first write. A null value
     * removes the key, since putString treats null like remove.
     */
    public static void setString(Context context, String prefName, String key, String value) {
        if (context != null) {
            // Every method here uses MODE_PRIVATE with the caller's file name, so a value written
            // by a setter is seen by the matching getter with the same file and key.
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .edit().putString(key, value).commit();
        }
    }

    /**
     * Like the other setters, this writes nothing and raises no error when the context is null.
     */
    public static void setBoolean(Context context, String prefName, String key, boolean b) {
        if (context != null) {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .edit().putBoolean(key, b).commit();
        }
    }

    public static void setInt(Context context, String prefName, String key, int i) {
        if (context != null) {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .edit().putInt(key, i).commit();
        }
    }

    /**
     * The value is a boxed Long that is unboxed for putLong, so a null value throws a
     * NullPointerException rather than being skipped.
     */
    public static void setLong(Context context, String prefName, String key, Long i) {
        if (context != null) {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .edit().putLong(key, i).commit();
        }
    }

    public static void setFloat(Context context, String prefName, String key, float f) {
        if (context != null) {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .edit().putFloat(key, f).commit();
        }
    }

    public static float getFloat(Context context, String prefName, String key, float defValue) {
        // With a null context the result is -1, not defValue; for example, getFloat(null, name,
        // key, 0f) returns -1.
        float value = -1;
        if (context != null) {
            value = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .getFloat(key, defValue);
        }
        return value;
    }

    public static String getString(Context context, String prefName, String key, String defValue) {
        // A null context yields the empty string. A missing key with a valid context yields
        // defValue, which may itself be null.
        String value = "";
        if (context != null) {
            value = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .getString(key, defValue);
        }
        return value;
    }

    public static boolean getBoolean(Context context, String prefName, String key, boolean defValue) {
        // A null context yields false regardless of defValue, so a default of true is lost.
        boolean value = false;
        if (context != null) {
            value = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .getBoolean(key, defValue);
        }
        return value;
    }

    public static int getInt(Context context, String prefName, String key, int defValue) {
        // A null context gives -1, which cannot be told apart from a stored -1.
        int value = -1;
        if (context != null) {
            value = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .getInt(key, defValue);
        }
        return value;
    }

    public static long getLong(Context context, String prefName, String key, long defValue) {
        // Same -1 sentinel as getInt when the context is null.
        long value = -1;
        if (context != null) {
            value = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .getLong(key, defValue);
        }
        return value;
    }

    public static void clear(Context context, String prefName) {
        if (context != null) {
            // Removes every key in the named file, not only the constants declared below.
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    //配置文件名称
    public static final String KAOLALICAI_SP = "kaolalicai_sp";

    //是否有公共消息
    public static final String HAS_PUBLIC_MESSAGE = "HAS_PUBLIC_MESSAGE";

    //是否有个人消息
    public static final String HAS_PERSONAL_MESSAGE = "HAS_PERSONAL_MESSAGE";

    //上次公共通知时间
    public static final String LATEST_MESSAGE_PUBLIC_TIME = "LATEST_MESSAGE_PUBLIC_TIME";

    //上次个人通知时间
    public static final String LATEST_MESSAGE_PERSON_TIME = "LATEST_MESSAGE_PERSON_TIME";

    //上次投诉通知时间
    public static final String LATEST_MESSAGE_REPORT_TIME = "LATEST_MESSAGE_REPORT_TIME";

    //卡劵是否红点
    public static final String TICKET_NEWS_NUMBER = "TICKET_NEWS_NUMBER";

    //是否显示资讯的红点
    public static final String IS_SHOW_RED_DOT_MEDIA = "IS_SHOW_RED_DOT_MEDIA";

    //是否显示网页的红点
    public static final String IS_SHOW_RED_DOT_WEB = "IS_SHOW_RED_DOT_WEB";

    //签到红点的查看日期
    public static final String SIGN_IN_DOT_VIEW_DATE = "SIGN_IN_DOT_VIEW_DATE";

    //是否显示考拉浮层
    public static final String IS_SHOW_FLOW_KAOLA = "IS_SHOW_FLOW_KAOLA";

    //服务协议版本号
    public static final String SERIVCE_VERSION = "SERIVCE_VERSION";

    //用户是否登录
    public static final String IS_LOGIN = "IS_LOGIN";

    //用户是否验证口令
    public static final String IS_VERIFY = "IS_VERIFY";

    //用户是否已经设置支付密码
    public static final String HAS_PAYPASSWORD = "HAS_PAYPASSWORD";

    //退出登录之前的用户
    public static final String LASTEST_LOGIN_USERT = "LASTEST_LOGIN_USERT";

    //用户信息json
    public static final String JSON_USER_INFO = "JSON_USER_INFO";

    //用户名称
    public static final String USER_NAME = "USER_NAME";

    //用户手机号
    public static final String USER_PHONE = "USER_PHONE";

    //用户检测到新版本的时间
    public static final String UPDATE_DATE = "UPDATE_DATE";

    //是否强制更新了app
    public static final String MANDATORY_UPDATE = "MANDATORY_UPDATE";

    //存放手势密码
    public static final String NEW_GESTURE_PWD = "NEW_GESTURE_PWD";

    //存放手势密码设置状态
    public static final String GESTURE_STAUTS = "GESTURE_STAUTS";

    //存放智能出借的登陆前信息
    public static final String SMART_CONFIG_DATA_UNLOGIN = "SMART_CONFIG_DATA_UNLOGIN";

    //存放智能出借的登陆后所有信息
    public static final String SMART_CONFIG_DATA_LOGIN = "SMART_CONFIG_DATA_LOGIN";

    //是否首次登录
    public static final String IS_FIRST_LOGIN = "IS_FIRST_LOGIN";

    //是否首次下载App
    public static final String IS_FIRST_DOWNLOAD_APP = "IS_FIRST_DOWNLOAD_APP";

    //账号
    public static final String ACCOUNT = "ACCOUNT";

    //登录的Token
    public static final String ATOKEN = "ATOKEN";

    //用户id
    public static final String USER_UID = "USER_UID";

    //用户身份证号码
    public static final String ID_CARD = "ID_CARD";

    //用户身份证姓名
    public static final String ID_CARD_NAME = "ID_CARD_NAME";

    //用户已充值的银行卡数据信息
    public static final String BANKCARD_MSG = "KLG_PATH";

    //每日收益推送设置
    public static final String PUSH_SETTING_EARNING_PER_DAY = "PUSH_SETTING_EARNING_PER_DAY";

    //密码设置首次引导标识
    public static final String IF_SETGESTURE_TIME = "IF_SETGESTURE_TIME";

    //活动弹屏显示次数
    public static final String ACTIVITY_POPUP_TIME = "ACTIVITY_POPUP_TIME";

    //活动弹屏显示类型
    public static final String ACTIVITY_POPUP_SHOW_TYPE = "ACTIVITY_POPUP_SHOW_TYPE";

    //首页资产是否可以刷新
    public static final String REFRESH_OTHER_DAY = "REFRESH_OTHER_DAY";

    //存放银行卡名称与号码集合
    public static final String BANK_CARD_LIST = "BANK_CARD_LIST";

    //银行卡号
    public static final String BANK_NUM = "BANK_NUM";

    //银行名称
    public static final String BANK_NAME = "BANK_NAME";

    //闪屏图片地址
    public static final String SPLASH_IMAGE_URL = "SPLASH_IMAGE_URL";

    //用户是否购买过
    public static final String USER_EVER_BUY = "USER_EVER_BUY";

    //新用户引导是否显示
    public static final String SHOW_ASSET_NEW_USER_GUIDE = "SHOW_ASSET_NEW_USER_GUIDE";

    //资产老用户显示
    public static final String SHOW_ASSET_GUIDE = "SHOW_ASSET_GUIDE";

    //复投是否显示
    public static final String SHOW_BUY_GUIDE = "SHOW_BUY_GUIDE";

    //定期资产引导是否显示
    public static final String SHOW_FIXDETAIL_GUIDE = "SHOW_FIXDETAIL_GUIDE";

    //活期资产详情引导是否显示
    public static final String SHOW_CURRENT_DETAIL_GUIDE = "SHOW_CURRENT_DETAIL_GUIDE";

    //定期资产详情引导是否显示
    public static final String SHOW_FIX_ASSET_DETAIL_USER_GUIDE = "SHOW_FIX_ASSET_DETAIL_USER_GUIDE";

    //定期资产列表引导是否显示
    public static final String SHOW_FIXD_LIST_GUIDE = "SHOW_FIXD_LIST_GUIDE";

    //招财引导是否显示
    public static final String SHOW_FORTUNE_TAB_GUIDE = "SHOW_FORTUNE_TAB_GUIDE";

    //招财签到按钮引导是否显示
    public static final String SHOW_FORTUNE_SIGN_GUIDE = "SHOW_FORTUNE_SIGN_GUIDE";

    //极速赚引导是否显示
    public static final String SHOW_LOAN_LASTDAY_EARNING_GUIDE = "SHOW_LOAN_LASTDAY_EARNING_GUIDE";

    //手势密码弹框是否显示过
    public static final String SHOW_GESTURE_SET = "SHOW_GESTURE_SET";

    //安全中心手势密码引导
    public static final String SHOW_SETTING_SECURITY_GUIDE = "SHOW_SETTING_SECURITY_GUIDE";

    //首页显示节日tab
    public static final String SHOW_HOLIDAY_TIME = "SHOW_HOLIDAY_TIME";

    //如果是低版本用户信息 需要更新相应的版本信息
    public static final String LOW_VERSION = "LOW_VERSION";

    //默认的app运营配置信息
    public static final String DEFAULT_APP_CONFIG_MSG = "DEFAULT_APP_CONFIG_MSG";

    //用户资产信息
    public static final String DEPOSIT_AMOUNT = "DEPOSIT_AMOUNT";
}
