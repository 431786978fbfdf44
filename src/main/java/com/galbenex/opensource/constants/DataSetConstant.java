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
     * 设备 ID
     */
    public static String DEVICE_ID = "";
    /**
     * 设备标识
     */
    public static String DEVICE_TOKEN = "";
    /**
     * app 版本信息
     */
    public static String APP_VERSION = "1.0.0";
    /**
     * 当前是否是 debug 模式
     */
    public static boolean IS_DEBUG = false;
    /**
     * 最后一条错误消息
     */
    public static String LAST_ERROR = "";
    /**
     * 首次进入 app
     */
    public static boolean IS_FIRST_LAUNCH;
    /**
     * 渠道名字
     */
    public static String CHANNEL_NAME = "guanwang";

    /**
     * app 网络请求的 base url
     */
    public static String BASE_URL = "";
    /**
     * app 加载 h5 的 base url
     */
    public static String H5_URL = "";
    /**
     * Fields marked final, like this one, are fixed at build time. The empty, non-final fields
     * such as BASE_URL must be filled at startup before any request uses them.
     */
    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    /**
     * app 使用的 cache 文件路径
     */
    public static String CACHE_DIR = "";
    /**
     * 用户是否已经登录
     */
    public static boolean IS_LOGGED_IN = false;
    /**
     * 请求的 user_agent
     */
    public static String USER_AGENT = "";
    /**
     * Starts empty, so consumers should treat an empty value as not set yet.
     */
    public static String IMAGE_HOST = "";
    public static String PUSH_TOKEN = "";

    /**
     * This flag is a static global, so it is shared by all screens.
     */
    public static boolean IS_UPGRADING = false;
    public static String PAY_KEY = "";
    public static String NOTICE_URL = "";
    public static String SHARE_URL = "";
    public static String SERVER_TIME = "";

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
    public static Boolean IS_PRIVACY_AGREED = false;
    public static AppVersionBean APP_VERSION_INFO = new AppVersionBean();
    public static AppConfigBean APP_CONFIG = new AppConfigBean();
    public static ABTestBean AB_TEST = new ABTestBean();
}
