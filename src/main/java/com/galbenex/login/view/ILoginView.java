package com.galbenex.login.view;

import com.galbenex.opensource.base.IBaseView;

/**
 * 登录页面的view
 */
public interface ILoginView extends IBaseView {

    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 前往注册页面
     */
    void switchToSignUp();
}
