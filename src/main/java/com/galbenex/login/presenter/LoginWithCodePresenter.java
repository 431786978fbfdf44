/*
 * Drives SMS-code login in two steps: requestVerifyCode asks the model to send a code, and
 * loginWithCode submits the parameters. Both show loading first and pass this presenter so the
 * model can call its on... methods back. On success, login data is saved with the injected context
 * before the view is told.
 */
package com.galbenex.login.presenter;

import android.content.Context;

import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.login.model.LoginWithCodeModel;
import com.galbenex.login.utils.KLDataParse;
import com.galbenex.login.view.ILoginWithCodeView;
import com.galbenex.opensource.base.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

public class LoginWithCodePresenter extends BasePresenter<ILoginWithCodeView, LoginWithCodeModel> {
    @Inject
    Context context;

    @Inject
    public LoginWithCodePresenter(ILoginWithCodeView view, LoginWithCodeModel model) {
        super(view, model);
    }


    /**
     * 请求验证码
     * */
    public void requestVerifyCode(String phoneStr) {
        view.showLoading();
        model.sendLoginSmsCode(this, phoneStr);
    }

    public void loginWithCode(HashMap<String, Object> param) {
        view.showLoading();
        model.loginWithCode(this, param);
    }

    public void onCodeSent() {
        view.onCodeSent();
    }

    /**
     * Unlike the reset and sign-up presenters, this one also toasts the message passed in before
     * notifying the view.
     */
    public void onCodeSendFailed(String msg){
        view.showToast(msg);
        view.onCodeSendFailed();
    };

    public void onLoginSuccess(UserinfoBean loginBean) {
        view.dismissLoading();
        KLDataParse.saveLoginData(context, loginBean);
        view.onLoginSuccess();
    }

    public void showMessage(String msg) {
        view.showToast(msg);
    }

}
