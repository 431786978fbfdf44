package com.galbenex.login.view;

import com.galbenex.opensource.base.IBaseView;

/**
 * 验证码登录页面的view
 */
public interface ILoginWithCodeView extends IBaseView {

    /**
     * 开启倒计时
     */
    void startCountdown();

    /**
     * 验证码发送成功
     */
    void onCodeSent();

    /**
     * 验证码错误
     */
    void onCodeError();

    /**
     * Empties the verification code field.
     */
    void clearCodeInput();
}
