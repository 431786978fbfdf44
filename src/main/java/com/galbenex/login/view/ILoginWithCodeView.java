package com.galbenex.login.view;

import com.galbenex.opensource.base.IBaseView;

/**
 * 验证码登录页面的view
 */
public interface ILoginWithCodeView extends IBaseView {

    /**
     * 验证码发送失败，可重新发送
     */
    void onCodeSendFailed();

    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 验证码错误
     */
    void onCodeError();

    /**
     * 验证码发送成功，开启倒计时
     */
    void onCodeSent();
}
