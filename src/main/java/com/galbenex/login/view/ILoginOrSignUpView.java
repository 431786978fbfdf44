package com.galbenex.login.view;

import com.galbenex.opensource.base.IBaseView;

/**
 * 登录/注册页面的view
 */
public interface ILoginOrSignUpView extends IBaseView {

    /**
     * 清空输入框
     */
    void clearInput();

    /**
     * 跳转到注册页面
     */
    void switchToSignUp();
}
