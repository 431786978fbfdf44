/*
 * Callbacks a sign-up screen receives: success with the new user bean, and whether a verification
 * code was sent.
 */
package com.galbenex.login.view;

import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.opensource.base.IBaseView;

public interface ISignUpView extends IBaseView {

    /**
     * 注册成功
     */
    void onSignUpSuccess(UserinfoBean user);

    /**
     * 验证码发送失败
     */
    void onCodeSendFailed();

    /**
     * 验证码发送成功，开启倒计时
     */
    void onCodeSent();
}
