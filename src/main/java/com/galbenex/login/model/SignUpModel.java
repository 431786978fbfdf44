/*
 * Gets a sign-up SMS code through three chained network requests and registers a new user, sending
 * each outcome to the SignUpPresenter on the Android main thread. For an SMS code, the server time
 * is fetched first. It is encrypted into a query parameter to get a verify token, and that token
 * is sent along with the phone number to request the message. Registration is a single request
 * that posts the caller's parameter map. Both methods run their requests on the io scheduler,
 * switch to the main thread before the HttpResponseObserver callbacks, and use the http service
 * handed to the base class.
 */
package com.galbenex.login.model;

import android.content.Context;

import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.login.bean.SmsCodeBean;
import com.galbenex.login.bean.VerifyTokenBean;
import com.galbenex.login.http.RetrofitService;
import com.galbenex.login.presenter.SignUpPresenter;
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

/**
 * Keeps no fields of its own, so several calls may be in flight at once, and each one reports to
 * the presenter passed to that call.
 */
public class SignUpModel extends BaseModel<RetrofitService> {

    /**
     * Dagger builds this through SignUpModel_Factory from a Context and the http service, and both
     * are handed to BaseModel.
     */
    @Inject
    public SignUpModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    /**
     * Runs three requests strictly in order, each flatMap starting only after the one before it
     * emits. An error at any step ends the chain in RxJava, so the later requests are never made.
     * Both parameters are final because the anonymous classes capture them.
     */
    public void sendSmsCode(final SignUpPresenter presenter, final String phone) {
        // Only getData().getTime() of this response is read, and a null data object would throw
        // inside the flatMap and end the chain.
        httpService.service().getServerTimeTask(Api.getUrl(Api.GET_SERVER_TIME, 0, ""))
                .subscribeOn(Schedulers.io())
                .flatMap(
                        new Function<InvokeResult<SmsCodeBean>, ObservableSource<InvokeResult<VerifyTokenBean>>>() {
                            @Override
                            public ObservableSource<InvokeResult<
                                    VerifyTokenBean>> apply(@NonNull
                                                                    InvokeResult<SmsCodeBean> smsCodeBeanInvokeResult) throws Exception {

                                // Joins the fixed prefix with the server time, so a time of 1000
                                // gives "kllc_1000" before encryption.
                                String verifyTokenData = "kllc_" + smsCodeBeanInvokeResult.getData().getTime();
                                String superKey = "klxv4qvsSuuRkbTaolkAp54Z";
                                String superIv = "kllcIv08";
                                // The plaintext is replaced by its 3DES-CBC ciphertext, built with
                                // the key and IV above.
                                verifyTokenData = Encrypt.encrypt_3des_cbc(verifyTokenData, superKey, superIv);
                                // Prefixed with "?", this becomes the whole query string passed as
                                // the third argument to getUrl.
                                verifyTokenData = "?verifyTokenData=" + verifyTokenData;
                                return httpService.service().getVerifyTokenTask(Api.getUrl(Api.GET_VERIFY_TOKEN, 0, verifyTokenData));
                            }
                        }
                )
                .flatMap(
                        new Function<InvokeResult<VerifyTokenBean>, ObservableSource<InvokeResult<String>>>() {
                            @Override
                            public ObservableSource<InvokeResult<String>> apply(@NonNull InvokeResult<VerifyTokenBean> verifyTokenBeanInvokeResult) throws Exception {
                                // Builds the query from the caller's phone, the fixed action "reg"
                                // and the token from the previous step. Phone "555" and token "t"
                                // give "&phone=555&action=reg&verify_token=t".
                                String data = "&phone=" + phone + "&action=reg&verify_token=" + verifyTokenBeanInvokeResult.getData().getToken();
                                return httpService.service().sendMessageNewTask(Api.getUrl(Api.SENDMESSAGE_NEW, 1, data));
                            }
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<String>(presenter) {
                    // The response body is not used, and success is passed straight to
                    // handleSendSuccess.
                    @Override
                    protected void onResponseSuccess(String data) {
                        handleSendSuccess(data);
                    }

                    // Only tells the presenter that the code was sent, and the data argument is
                    // ignored.
                    protected void handleSendSuccess(String data) {
                        presenter.onCodeSent();
                    }

                    // The error text is dropped, and the presenter gets a failure callback with no
                    // message, unlike register, which shows the message.
                    @Override
                    protected void onResponseFailure(String error) {
                        presenter.onCodeSendFailed();
                    }
                });
    }

    /**
     * Posts params as given together with the registration URL, and the response is parsed as a
     * UserinfoBean.
     */
    public void register(final SignUpPresenter presenter, HashMap<String, Object> params) {
        httpService.service().registerTask(Api.getUrl(Api.USER_REGISTER, 1, ""), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<UserinfoBean>(presenter) {
                    @Override
                    protected void onResponseSuccess(UserinfoBean loginBean) {
                        onRegisterSuccess(loginBean);
                    }

                    // Sets the new-user flag on the returned bean before the presenter sees it, so
                    // the flag comes from this code and not from the response.
                    protected void onRegisterSuccess(UserinfoBean loginBean) {
                        loginBean.setIsNewUser(true);
                        presenter.onSignUpSuccess(loginBean);
                    }

                    @Override
                    protected void onResponseFailure(String error) {
                        // The failure message goes straight to the presenter for display.
                        presenter.showMessage(error);
                    }
                });
    }
}
