package com.galbenex.login.view;

import com.galbenex.opensource.base.IBaseView;

/**
 * 重置登录密码页面的View
 */
public interface IResetLoginPwdView extends IBaseView {

    /**
     * 清空密码输入框
     */
    void clearPasswordInput();

    /**
     * 重置成功
     */
    void onResetSuccess();

    /**
     * 重置失败
     */
    void onResetError();
}
