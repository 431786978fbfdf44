/*
 * Handles SMS-code login: sendLoginSmsCode gets a code for a phone and loginWithCode posts the
 * code login. Sending chains three requests on the io scheduler, server time, then a verify token
 * made by encrypting that time, then the message send with action=login, and reports onCodeSent or
 * onCodeSendFailed on the main thread. Login posts the caller's map to VERTIFICATION_LOGIN and
 * passes the UserinfoBean to onLoginSuccess or the error text to showMessage. The two methods
 * share no state, so the presenter decides their order.
 */
package com.galbenex.login.model;

import android.content.Context;

import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.login.bean.SmsCodeBean;
import com.galbenex.login.bean.VerifyTokenBean;
import com.galbenex.login.constants.Constant;
import com.galbenex.login.http.RetrofitService;
import com.galbenex.login.presenter.LoginWithCodePresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.bean.InvokeResult;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.loan.utils.Encrypt;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

public class LoginWithCodeModel extends BaseModel<RetrofitService> {


    @Inject
    public LoginWithCodeModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    //发验证码, 先拿服务器时间,然后拿签名,再拿验证码
    public void sendLoginSmsCode(LoginWithCodePresenter presenter, String phone) {
        // A failed time request skips both flatMap steps and ends the chain with an error, so no
        // token or message is requested.
        httpService.service().getServerTimeTask(
                Api.getUrl(Api.GET_SERVER_TIME, 0, "")
        )
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<InvokeResult<SmsCodeBean>, ObservableSource<InvokeResult<VerifyTokenBean>>>() {
                    @Override
                    public ObservableSource<InvokeResult<VerifyTokenBean>> apply(@NonNull InvokeResult<SmsCodeBean> smsCodeBeanInvokeResult) throws Exception {
                        // The encrypted text is kllc_ plus the server time, made with Constant's
                        // 3DES key and IV, and it is placed in the query as returned.
                        return httpService.service().getVerifyTokenTask(
                                Api.getUrl(Api.GET_VERIFY_TOKEN, 0, "?" +
                                        "verifyTokenData=" + Encrypt.encrypt_3des_cbc("kllc_" + smsCodeBeanInvokeResult.getData().getTime(), Constant.des3Key, Constant.des3Iv)));
                    }
                })
                .flatMap(new Function<InvokeResult<VerifyTokenBean>, ObservableSource<InvokeResult<String>>>() {
                    @Override
                    public ObservableSource<InvokeResult<String>> apply(@NonNull InvokeResult<VerifyTokenBean> verifyTokenBeanInvokeResult) throws Exception {
                        // action=login tells the message request what the code is for; the same
                        // three steps with reg or up serve sign-up and reset.
                        return httpService.service().sendMessageNewTask(
                                Api.getUrl(Api.SENDMESSAGE_NEW, 1,
                                        "&phone=" + phone + "&action=login&verify_token=" + verifyTokenBeanInvokeResult.getData().getToken()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object registerBean) {
                        handleSendResult((String) registerBean);
                    }

                    // Send failures go to onCodeSendFailed, not showMessage, so the presenter can
                    // let the code be sent again.
                    @Override
                    protected void onResponseFailure(String errorMsg) {
                        presenter.onCodeSendFailed(errorMsg);
                    }

                    //验证码发送成功
                    protected void handleSendResult(String sucMsg) {
                        // The sent message text is ignored.
                        presenter.onCodeSent();
                    }
                });
    }

    public void loginWithCode(LoginWithCodePresenter presenter, HashMap<String, Object> params) {
        // The params are posted as given, and the cast in onResponseSuccess relies on the data
        // being a UserinfoBean.
        httpService.service().executeLoginWithCodeTask(
                Api.getUrl(Api.VERTIFICATION_LOGIN, 1, ""),
                params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object loginBean) {
                        handleLogin((UserinfoBean) loginBean);
                    }

                    @Override
                    protected void onResponseFailure(String errorMsg) {
                        presenter.showMessage(errorMsg);
                    }

                    //登录成功
                    protected void handleLogin(UserinfoBean loginBean) {
                        // Hands the logged-in user info to the presenter unchanged.
                        presenter.onLoginSuccess(loginBean);
                    }
                });
    }
}
