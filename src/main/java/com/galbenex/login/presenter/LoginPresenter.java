/*
 * Drives the password login screen: login() shows loading and hands the parameters to the model
 * along with this presenter, so the model can call back into it. The context field is filled after
 * construction and is used both to persist login data and to clear it on logout.
 */
package com.galbenex.login.presenter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.login.model.LoginModel;
import com.galbenex.login.utils.KLDataParse;
import com.galbenex.login.view.ILoginView;
import com.galbenex.opensource.base.BasePresenter;
import com.galbenex.opensource.service.DataSetService;

import java.util.HashMap;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<ILoginView, LoginModel> {

    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    Context context;

    @Inject
    public LoginPresenter(ILoginView view, LoginModel model) {
        super(view, model);
    }


    public void login(HashMap<String, Object> param) {
        view.showLoading();
        model.login(this, param);
    }

    /**
     * Looks up the data service by its route path and asks it to clear stored data, using the
     * injected context.
     */
    public void logout() {
        ((DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation()).clearData(context);
    }

    /**
     * Loading is dismissed before the login data is saved, and the view is told only after saving.
     */
    public void onLoginSuccess(UserinfoBean loginBean) {
        view.dismissLoading();
        KLDataParse.saveLoginData(context, loginBean);
        view.onLoginSuccess();
    }

    public void showMessage(String msg) {
        view.showToast(msg);
    }

}
