package com.galbenex.login.bean;

/**
 * 发送短信验证码所需的签名
 */
public class VerifyTokenBean {
    /**
     * Stays null if the response carried no token.
     */
    private String token; //即 message/send 的 verify_token

    public String getToken() {
        return token;
    }
}
