package com.galbenex.opensource.constants;

/**
 * 文件描述：第三方常量配置类
 */
public class OtherAppConstant {
    // wechat
    /**
     * 微信 app id
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 微信 app secret
     */
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    // qq
    /**
     * qq app id
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * qq app key
     */
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
}
