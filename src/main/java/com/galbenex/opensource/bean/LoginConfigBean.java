/*
 * Holds one LoginInfoBean for each of three login screen variants: combined login-or-register,
 * register only, and login only. All three share the same type, so each carries its own top text
 * and button text, and any of them may be null when not set.
 */
package com.galbenex.opensource.bean;

/**
 * 登录页的配置项目
 */

public class LoginConfigBean {

    /**
     * 登录或注册
     */
    private LoginInfoBean loginOrRegisterInfo;
    /**
     * 注册
     */
    private LoginInfoBean registerInfo;

    /**
     * 登录
     */
    private LoginInfoBean loginInfo;

    /**
     * Null when unset; nothing here falls back to registerInfo or loginInfo.
     */
    public LoginInfoBean getLoginOrRegisterInfo() {
        return loginOrRegisterInfo;
    }

    public void setLoginOrRegisterInfo(LoginInfoBean loginOrRegisterInfo) {
        this.loginOrRegisterInfo = loginOrRegisterInfo;
    }

    public LoginInfoBean getRegisterInfo() {
        return registerInfo;
    }

    public void setRegisterInfo(LoginInfoBean registerInfo) {
        this.registerInfo = registerInfo;
    }

    public LoginInfoBean getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfoBean loginInfo) {
        this.loginInfo = loginInfo;
    }
}
