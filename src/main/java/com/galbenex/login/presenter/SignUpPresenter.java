/*
 * Drives registration: requestVerifyCode asks the model to send a sign-up SMS code, and signUp
 * submits the form parameters. Both show loading first and pass this presenter to the model so it
 * can call back. On success the returned user info is saved through the injected context and also
 * passed to the view.
 */
package com.galbenex.login.presenter;

import android.content.Context;

import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.login.model.SignUpModel;
import com.galbenex.login.utils.KLDataParse;
import com.galbenex.login.view.ISignUpView;
import com.galbenex.opensource.base.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

public class SignUpPresenter extends BasePresenter<ISignUpView, SignUpModel> {

    @Inject
    Context context;

    @Inject
    public SignUpPresenter(ISignUpView view, SignUpModel model) {
        super(view, model);
    }


    public void requestVerifyCode(String phoneStr) {
        view.showLoading();
        model.sendSmsCode(this, phoneStr);
    }

    public void signUp(HashMap<String, Object> param) {
        view.showLoading();
        model.register(this, param);
    }

    public void onCodeSent(){
        view.onCodeSent();
    }

    public void onCodeSendFailed(){
        view.onCodeSendFailed();
    }

    /**
     * Saving comes before the view is notified, so the data is already stored when the view's
     * onSignUpSuccess runs.
     */
    public void onSignUpSuccess(UserinfoBean loginBean){
        view.dismissLoading();
        KLDataParse.saveLoginData(context, loginBean);
        view.onSignUpSuccess(loginBean);
    }

    public void showMessage(String msg) {
        view.showToast(msg);
    }

}
