package com.galbenex.login.view;

import com.galbenex.opensource.base.IBaseView;

/**
 * 登录/注册页面的view
 */
public interface ILoginOrSignUpView extends IBaseView {

    /**
     * 跳转到登录页面
     */
    void switchToLogin();

    /**
     * 跳转到注册页面
     */
    void switchToSignUp();
}
