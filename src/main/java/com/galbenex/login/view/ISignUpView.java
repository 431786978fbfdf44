package com.galbenex.login.view;

import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.opensource.base.IBaseView;

/**
 * View for the sign-up page.
 */
public interface ISignUpView extends IBaseView {

    /**
     * 注册成功
     */
    void onSignUpSuccess(UserinfoBean user);

    /**
     * 显示同意注册协议的提示
     */
    void showAgreementError();

    /**
     * Empties every input on the sign-up page.
     */
    void clearInputs();
}
