package com.galbenex.opensource.constants;

import com.galbenex.opensource.bean.ABTestBean;
import com.galbenex.opensource.bean.AppConfigBean;
import com.galbenex.opensource.bean.AppVersionBean;
import com.galbenex.opensource.bean.SuccessResultBean;

/**
 * 文件描述：全局数据常量类
 */
public class DataSetConstant {
    /**
     * This class holds mutable process-wide state. Anything non-final here can be changed by any
     * module at any time, so readers must not cache these values.
     */
    public static String SERVICE_NAME = "service";
    /**
     * 主密钥
     */
    public static final String PRIMARY_KEY = "YOUR_PRIMARY_KEY";
    /**
     * 次密钥
     */
    public static final String SECONDARY_KEY = "YOUR_SECONDARY_KEY";
    /**
     * 签名密钥
     */
    public static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    /**
     * 加盐值
     */
    public static final String SALT_VALUE = "YOUR_SALT_VALUE";
    /**
     * 版本名
     */
    public static String VERSION_NAME = "";
    /**
     * 服务端版本
     */
    public static String SERVICE_VERSION = "";
    /**
     * 最低支持的版本
     */
    public static String LOWEST_VERSION = "1.0.0";
    /**
     * 是否强制更新
     */
    public static boolean MANDATORY_UPDATE = false;
    /**
     * 网络状态
     */
    public static String NETWORK_STATE = "";
    /**
     * 用户是否已经登录
     */
    public static boolean IS_LOGIN;
    /**
     * 渠道名字
     */
    public static String CHANNEL_NAME = "guanwang";

    /**
     * 用户 ID
     */
    public static String UID = "";
    /**
     * 登录令牌
     */
    public static String A_TOKEN = "";
    /**
     * Fields marked final, like this one, are fixed at build time. The empty, non-final fields
     * such as UID must be filled at startup before any request uses them.
     */
    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    /**
     * app 渠道
     */
    public static String APP_CHANNEL = "";
    /**
     * 手势密码是否开启
     */
    public static boolean GESTURE_STATUS = false;
    /**
     * 手势密码
     */
    public static String GESTURE_PWD = "";
    /**
     * Starts empty, so consumers should treat an empty value as not set yet.
     */
    public static String GESTURE_SETTING = "";
    public static String USER_INVESTMENT_TYPE = "";

    /**
     * This flag is a static global, so it is shared by all screens.
     */
    public static boolean FINGERPRINT_AUTH_STATUS = false;
    public static String UPDATE_DATE = "";
    public static String USER_AGENT = "";
    public static String SHARE_URL = "";
    public static String LAST_USER_NAME = "";

    /**
     * This result has no initial value, so it is null until some code assigns it.
     */
    public static SuccessResultBean SUCCESS_RESULT;
    /**
     * These objects are created eagerly, so readers get an empty object before data loads, never
     * null.
     */
    public static UserInfoGlobal USER_INFO = new UserInfoGlobal();
    /**
     * This is a boxed Boolean, so code that assigns null here will break a plain unboxing check.
     */
    public static Boolean HAS_PAY_PASSWORD = false;
    public static AppVersionBean APP_VERSION_INFO = new AppVersionBean();
    public static AppConfigBean APP_CONFIG = new AppConfigBean();
    public static ABTestBean AB_TEST = new ABTestBean();
}
