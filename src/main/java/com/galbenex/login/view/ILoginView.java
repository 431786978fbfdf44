package com.galbenex.login.view;

import com.galbenex.opensource.base.IBaseView;

/**
 * 登录页面的view
 */
public interface ILoginView extends IBaseView {

    /**
     * 清空密码框
     */
    void clearPasswordInput();

    /**
     * 前往注册页面
     */
    void switchToSignUp();
}
