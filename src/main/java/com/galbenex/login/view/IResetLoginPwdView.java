package com.galbenex.login.view;

import com.galbenex.opensource.base.IBaseView;

/**
 * 重置登录密码页面的View
 */
public interface IResetLoginPwdView extends IBaseView {

    /**
     * 验证码发送成功，开启倒计时
     */
    void onCodeSent();

    /**
     * 重置成功
     */
    void onResetSuccess();

    /**
     * 验证码发送失败
     */
    void onCodeSendFailed();
}
