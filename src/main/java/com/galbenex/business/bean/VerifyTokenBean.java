/*
 * Holds one token string, null until set; nothing here checks or changes it.
 */
package com.galbenex.business.bean;

/**
 * 发送短信验证码所需的校验token
 */
public class VerifyTokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
