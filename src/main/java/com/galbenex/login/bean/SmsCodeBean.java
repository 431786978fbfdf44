package com.galbenex.login.bean;

/**
 * 服务器时间, 用来生成获取验证码签名的 verifyTokenData
 */
public class SmsCodeBean {
    /**
     * Milliseconds. Stays 0 if the response carried no time.
     */
    private long time; //服务器时间, 毫秒

    public long getTime() {
        return time;
    }
}
