/*
 * Sends the password login request and routes the outcome to LoginPresenter. login posts the
 * caller's map to the USER_LOGIN address on the io scheduler, then on the main thread gives the
 * user info to onLoginSuccess or the error text to showMessage.
 */
package com.galbenex.login.model;

import android.content.Context;

import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.login.http.RetrofitService;
import com.galbenex.login.presenter.LoginPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

public class LoginModel extends BaseModel<RetrofitService> {

    @Inject
    public LoginModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    /**
     * The params map is posted as given; its keys come from the caller and are not checked here.
     */
    public void login(LoginPresenter presenter, HashMap<String, Object> params) {
        // The request only starts when subscribe runs at the end of the chain, and observeOn puts
        // both callbacks on the Android main thread so the presenter can update views.
        this.httpService.service().executeLoginTask(
                Api.getUrl(Api.USER_LOGIN, 1, ""),
                params
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object loginBean) {
                        // The cast assumes the observer hands over the data of the InvokeResult,
                        // which is a UserinfoBean here.
                        handleLogin((UserinfoBean) loginBean);
                    }

                    @Override
                    protected void onResponseFailure(String errorMsg) {
                        presenter.showMessage(errorMsg);
                    }

                    //登录成功
                    protected void handleLogin(UserinfoBean loginBean) {
                        // The user info is passed on unchanged; this model stores nothing.
                        presenter.onLoginSuccess(loginBean);
                    }
                });
    }
}
