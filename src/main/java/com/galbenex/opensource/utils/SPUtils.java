/*
 * Static helpers that read and write typed values in named SharedPreferences files, plus the key
 * and file-name strings that callers pass to them. Every accessor takes a Context, a file name and
 * a key, and opens that file in MODE_PRIVATE on each call. Writers do nothing when the Context is
 * null, and readers return a fixed fallback instead. Writers use apply(), so a later read in the
 * same process sees the new value at once while the disk write finishes in the background.
 * getNameStorageData builds a file name that can be per user by asking DataSetService for the
 * current user name.
 */
package com.galbenex.opensource.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

/**
 * SharedPreferences存取工具
 */
public class SPUtils {

    // config file
    public static final String KAOLALICAI_SP = "kaolalicai_sp";
    /**
     * Base file name rather than a key: getNameStorageData returns this same string, either alone
     * or with the user name appended.
     */
    public static final String STORAGE_DATA = "STORAGE_DATA";
    public static final String ACCOUNT = "ACCOUNT";// 账号
    public static final String ATOKEN = "ATOKEN";
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String LASTEST_LOGIN_USERT = "LASTEST_LOGIN_USERT";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PHONE = "USER_PHONE";
    public static final String USER_REAL_NAME = "USER_REAL_NAME";
    public static final String USER_UID = "USER_UID";
    public static final String IS_VIP = "IS_VIP";
    public static final String IS_NEW_USER = "IS_NEW_USER";
    public static final String VIP_LEVEL = "VIP_LEVEL";
    public static final String ID_CARD = "ID_CARD";
    public static final String ID_CARD_NAME = "ID_CARD_NAME";
    public static final String USER_LEVEL = "USER_LEVEL";
    public static final String USER_LEVEL_NAME = "USER_LEVEL_NAME";
    public static final String HAS_BANKCARD = "HAS_BANKCARD";
    public static final String HAS_PAYPASSWORD = "HAS_PAYPASSWORD";
    public static final String BANK_NAME = "BANK_NAME";
    public static final String BANKCARD_MOBILE = "BANKCARD_MOBILE";
    public static final String BANKCARD_NAME = "BANK_NAME";
    public static final String BANKCARD_NUMBER = "BANKCARD_NUMBER";
    public static final String BANKCARD_NUMBER_SHORT = "BANKCARD_NUMBER_SHORT";
    public static final String BANK_ABBREVIATION = "BANK_ABBREVIATION";
    public static final String IS_FRIST_CLICK_ORIGION_PRODUCT = "IS_FRIST_CLICK_ORIGION_PRODUCT";

    /**
     * The stored key carries a _v2 suffix, so it is a different preferences entry from one written
     * under the plain TOTAL_USER string.
     */
    public static final String TOTAL_USER = "TOTAL_USER_v2";// 用户数
    public static final String TOTAL_TURNOVER = "TOTAL_TURNOVER_v2";// 累计成交
    public static final String TOTAL_EARNING = "TOTAL_EARNING"; // 累计收益
    /**
     * Like TOTAL_USER and TOTAL_TURNOVER, the stored key ends in _v2, while TOTAL_EARNING just
     * above has no suffix.
     */
    public static final String TOTAL_OPERATE_DAY = "TOTAL_OPERATE_DAY_v2";// 运营天数
    public static final String BANK_CARD_LIST = "BANK_CARD_LIST";// 银行卡列表
    public static final String abTestGroup = "ab_test_group";
    public static final String SHOW_GESTURE_SET = "SHOW_GESTURE_SET";// 手势密码是否开启
    public static final String GESTURE_STAUTS = "GESTURE_STAUTS";// 0为忽略、1为修改、2为设置新手势解锁。
    public static final String IS_INVEST_AGREEMENT_SWITCH = "IS_INVEST_AGREEMENT_SWITCH";// 是使用电子协议还是双方手签协议。

    public static final String SPLASH_IMAGE_URL = "SPLASH_IMAGE_URL"; // 闪屏图片链接
    public static final String SPLASH_IMAGE_REDIRECT_URL = "SPLASH_IMAGE_REDIRECT_URL"; // 闪屏链接
    public static final String DEFAULT_APP_CONFIG_MSG = "DEFAULT_APP_CONFIG_MSG";

    // 相关顺序：PUBLICITY_DATE---->UPDATE_DATE------>REFRESH_OTHER_DAY
    public static final String PUBLICITY_DATE = "PUBLICITY_DATE";// 当天的公告日期
    public static final String UPDATE_DATE = "UPDATE_DATE";// 最新更新日期
    public static final String REFRESH_OTHER_DAY = "REFRESH_OTHER_DAY";// 刷新其他天数

    public static final String MAIN_CG_ACCOUNT_GUIDE = "MAIN_CG_ACCOUNT_GUIDE";// 首页——托管户引导

    public static final String MAIN_ORIGIN_ACCOUNT_GUIDE = "MAIN_ORIGIN_ACCOUNT_GUIDE";// 首页——迁移到托管账户引导

    public static final String MODIFY_PHONE_STATUS = "MODIFY_PHONE_STATUS";//1为修改手机号，0为忽略
    public static final String MODIFY_PHONE_MARK = "MODIFY_PHONE_MARK";//1为已弹过绑定手机号的弹窗

    public static final String SIGN_IN_DOT_VIEW_DATE = "SIGN_IN_DOT_VIEW_DATE";//签到页面DOT上次消失时间

    public static final String TAB_BADGE_RED_JSON = "TAB_BADGE_RED_JSON";

    public static final String GUIDE_HOME_DISCOVER_FIRST_COMING = "GUIDE_HOME_DISCOVER_FIRST_COMING";// 首页
    public static final String GUIDE_CASH_FLOW_FIRST_COMING = "GUIDE_CASH_FLOW_FIRST_COMING";// 转账
    public static final String GUIDE_RECEIVE_PAYMENT_FIRST_COMING = "GUIDE_RECEIVE_PAYMENT_FIRST_COMING";// 收款

    public static final String IS_NEW_USER_POPUP = "IS_NEW_USER_POPUP";// 新手弹窗

    public static final String SERIVCE_VERSION = "SERIVCE_VERSION";// 数据版本
    public static final String LOWEST_VERSION = "LOWEST_VERSION";
    public static final String MANDATORY_UPDATE = "MANDATORY_UPDATE";  // 是否强制更新 “true”表示强制更新， "false"表示非强制更新
    public static final String BUSSINESS_VERSION = "BUSSINESS_VERSION"; // 当前业务版本
    public static final String ACTIVITY_POPUP_TIME = "ACTIVITY_POPUP_TIME"; // 首页活动弹框的弹出时间

    public static final String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"; // 第一次启动
    public static final String IS_FIRST_DOWNLOAD_APP = "IS_FIRST_DOWNLOAD_APP";
    public static final String IS_FIRST_PERMISSIOIN_APP = "IS_FIRST_PERMISSIOIN_APP";
    public static final String LATEST_MESSAGE_REPORT_TIME = "LATEST_MESSAGE_REPORT_TIME";
    public static final String LATEST_MESSAGE_PUBLIC_TIME = "LATEST_MESSAGE_PUBLIC_TIME"; //  最新公共信息
    public static final String LATEST_MESSAGE_PERSON_TIME = "LATEST_MESSAGE_PERSON_TIME"; //   最新个人信息
    public static final String HAS_PUBLIC_MESSAGE = "HAS_PUBLIC_MESSAGE"; //  是否有公共信息
    public static final String HAS_PERSONAL_MESSAGE = "HAS_PERSONAL_MESSAGE"; //  是否有个人信息

    public static final String EYE_STATUS = "EYE_STATUS";  // 当前睁眼状态
    public static final String SOPHIX_REFRESH_DAY = "SOPHIX_REFRESH_DAY"; // sophix的查询继续时间
    public static final String SOPHIX_REFRESH_DAY_COUNT = "SOPHIX_REFRESH_DAY_COUNT"; // sophix查询的次数
    // 之前设置手势的时间
    public static final String IF_SETGESTURE_TIME = "IF_SETGESTURE_TIME";

    public static final String CONSUMER_HOTLINE = "CONSUMER_HOTLINE";//消费者热线
    public static final String NEW_GESTURE_PWD = "NEW_GESTURE_PWD";//新旧手势密码兼容情况
    public static final String IS_EXPAND = "IS_EXPAND";//新手指引展开、收起判断，展开为true，不展开为false，默认先展开
    public static final String IS_HIDE_ASSET_DETAIL = "IS_HIDE_ASSET_DETAIL";//持有项目、到期退出隐藏金额
    public static final String FINGERPRINT_UNLOCK_SWITCH = "FINGERPRINT_UNLOCK_SWITCH";//指纹解锁开关
    public static final String QUOTA_PER_DAY_LIMIT = "QUOTA_PER_DAY_LIMIT";//单日限额
    public static final String QUOTA_PER_TRANSACTION = "QUOTA_PER_TRANSACTION";//单笔限额
    public static final String PUSH_SETTING_EARNING_PER_DAY = "PUSH_SETTING_EARNING_PER_DAY";//推送设置 昨日收益
    public static final String IS_VIP_UPGRADE = "IS_VIP_UPGRADE";
    public static final String MAIN_TOTAL_TRADING = "MAIN_TOTAL_TRADING";//主页资金总览
    public static final String MAIN_INFO_BEAN_OBJECT = "MAIN_INFO_BEAN_OBJECT";//主页我的数据
    public static final String MAIN_TAB_ITEMS = "MAIN_TAB_ITEMS";
    public static final String LOW_VERSION = "LOW_VERSION"; //版本过低参数
    public static final String DEFAULT_APP_VERSION = "DEFAULT_APP_VERSION";
    public static final String ACTIVITY_POPUP_SHOW_TYPE = "ACTIVITY_POPUP_SHOW_TYPE";
    public static final String BUY_SHARE_POPUP_STATUS = "BUY_SHARE_POPUP_STATUS";//买卖标引导推广到微信分享页，针对账户余额买卖成功
    public static final String IS_SHOW_RED_DOT_MEDIA = "IS_SHOW_RED_DOT_MEDIA"; //媒体报道红点提示
    public static final String IS_SHOW_RED_DOT_WEB = "IS_SHOW_RED_DOT_WEB"; //web入口红点提示
    public static final String TICKET_NEWS_NUMBER = "TICKET_NEWS_NUMBER"; //票夹未查看数量

    public static final String IS_SHOW_OPEN_FINGERPRINT_AUTH_DIALOG = "IS_SHOW_OPEN_FINGERPRINT_AUTH_DIALOG"; //开启指纹解锁弹窗提示

    /**
     * Resolves DataSetService through ARouter by its route path on every call, including when
     * addAccout is false and the service is not needed.
     */
    public static String getNameStorageData(boolean addAccout) {
        DataSetService service = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        // With addAccout true, the user name is appended with no separator, so user name u1 gives
        // the file STORAGE_DATAu1 and each account has its own file. With false, the shared name
        // STORAGE_DATA is returned.
        return addAccout ? "STORAGE_DATA" + service.getUserInfoGlobal().getUserName() : "STORAGE_DATA";

    }

    /**
     * Stores one string under key in file name. Under SharedPreferences rules, passing a null
     * value to putString removes the key instead of storing null.
     */
    public static void setString(Context context, String name, String key,
                                 String value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                // apply() updates the in-memory copy immediately and writes to disk asynchronously
                // without reporting failure. A crash before the write finishes can lose the value.
                sharedPreferences.edit().putString(key, value).apply();
            }
        }
    }

    /**
     * Same pattern as setString, but for a boolean. A null Context means the call does nothing,
     * with no error.
     */
    public static void setBoolean(Context context, String name, String key,
                                  boolean value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                    Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putBoolean(key, value).apply();
            }
        }
    }

    /**
     * Stores an int. Reading it back with getLong or getFloat instead of getInt throws
     * ClassCastException.
     */
    public static void setInt(Context context, String name, String key,
                              int value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putInt(key, value).apply();
            }
        }

    }

    /**
     * value is a boxed Long that putLong unboxes, so passing null throws NullPointerException
     * rather than being skipped like a null Context.
     */
    public static void setLong(Context context, String name, String key,
                               Long value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putLong(key, value).apply();
            }
        }

    }

    /**
     * Stores a float. The matching reader must be getFloat, because SharedPreferences does not
     * convert between number types.
     */
    public static void setFloat(Context context, String name, String key,
                                float value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putFloat(key, value).apply();
            }
        }

    }

    /**
     * Returns the stored float, or defaultValue when the key is absent. Throws ClassCastException
     * if the key holds another type.
     */
    public static float getFloat(Context context, String name, String key,
                                 float defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                return sharedPreferences.getFloat(key, defaultValue);
            }
        }
        // Reached only when the Context is null. -1 is returned whatever defaultValue was, and a
        // caller cannot tell it apart from a stored -1.
        return -1;
    }

    /**
     * Returns the stored string, or defaultValue (which may itself be null) when the key is
     * absent.
     */
    public static String getString(Context context, String name, String key,
                                   String defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                return sharedPreferences.getString(key, defaultValue);
            }
        }
        // The fallback for a null Context is the empty string, not defaultValue: getString(null,
        // f, k, "x") returns "", not "x".
        return "";
    }

    /**
     * Returns the stored boolean, or defaultValue when the key is absent.
     */
    public static boolean getBoolean(Context context, String name, String key,
                                     boolean defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                    Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                return sharedPreferences.getBoolean(key, defaultValue);
            }
        }
        // Null-Context fallback is false even when defaultValue is true, so a flag that defaults
        // to on reads as off without a Context.
        return false;
    }

    /**
     * Returns the stored int, or defaultValue when the key is absent.
     */
    public static int getInt(Context context, String name, String key,
                             int defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                return sharedPreferences.getInt(key, defaultValue);
            }
        }
        // Null-Context fallback is -1, so a counter read without a Context comes back as -1 rather
        // than defaultValue.
        return -1;
    }


    /**
     * Returns the stored long, or defaultValue when the key is absent. Used with setLong, whose
     * boxed argument must not be null.
     */
    public static long getLong(Context context, String name, String key,
                               long defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                return sharedPreferences.getLong(key, defaultValue);
            }
        }
        // Null-Context fallback is -1, independent of defaultValue.
        return -1;
    }


    /**
     * Removes every key in the named file, not just the keys declared in this class. Clearing the
     * name from getNameStorageData(true) therefore wipes only the current user's file.
     */
    public static void clear(Context context, String name) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                // clear() followed by apply() empties the in-memory map at once, and the file on
                // disk is rewritten asynchronously.
                sharedPreferences.edit().clear().apply();
            }
        }
    }
}
