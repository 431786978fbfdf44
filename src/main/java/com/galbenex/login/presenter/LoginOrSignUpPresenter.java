/*
 * Drives the combined login/sign-up screen: view-switching and message requests go straight back
 * to the view, while a verification-code request goes to the model, which receives this presenter
 * so it can call back into it.
 */
package com.galbenex.login.presenter;

import com.galbenex.login.model.LoginOrSignUpModel;
import com.galbenex.login.view.ILoginOrSignUpView;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

/**
 * 登陆/注册 Presenter
 */
public class LoginOrSignUpPresenter extends BasePresenter<ILoginOrSignUpView, LoginOrSignUpModel> {

    @Inject
    public LoginOrSignUpPresenter(ILoginOrSignUpView view, LoginOrSignUpModel model) {
        super(view, model);
    }

    /**
     * Shows loading, then hands the phone number to the model's registration check; nothing here
     * dismisses the loading indicator.
     */
    public void requestVerifyCode(String phoneStr) {
        view.showLoading();
        model.checkRegister(this, phoneStr);
    }

    public void switchToLogin() {
        view.switchToLogin();
    }

    public void switchToSignUp() {
        view.switchToSignUp();
    }

    public void showMessage(String msg) {
        view.showToast(msg);
    }

    public void showTip(String title, String msg) {
        view.showToast(msg);
    }
}
