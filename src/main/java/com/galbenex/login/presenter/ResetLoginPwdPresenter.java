/*
 * Drives password reset: requestVerifyCode asks the model for a reset SMS code, and resetPassword
 * submits the new-password parameters. Both show loading first and pass this presenter to the
 * model for callbacks. On success a fixed confirmation toast is shown, then the view is notified.
 */
package com.galbenex.login.presenter;

import com.galbenex.login.model.ResetLoginPwdModel;
import com.galbenex.login.view.IResetLoginPwdView;
import com.galbenex.opensource.base.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

public class ResetLoginPwdPresenter extends BasePresenter<IResetLoginPwdView, ResetLoginPwdModel> {

    @Inject
    public ResetLoginPwdPresenter(IResetLoginPwdView view, ResetLoginPwdModel model) {
        super(view, model);
    }


    public void requestVerifyCode(String phoneStr) {
        view.showLoading();
        model.sendResetSmsCode(this, phoneStr);
    }

    public void showMessage(String msg) {
        view.showToast(msg);
    }

    public void resetPassword(HashMap<String, Object> param) {
        view.showLoading();
        model.resetPassword(this, param);
    }

    public void onCodeSent(){
        view.onCodeSent();
    }

    public void onCodeSendFailed(){
        view.onCodeSendFailed();
    }

    /**
     * No context is injected in this presenter, so nothing is saved on success; only the view is
     * updated.
     */
    public void onResetSuccess(){
        view.showToast("登录密码修改成功");
        view.onResetSuccess();
    }



}
