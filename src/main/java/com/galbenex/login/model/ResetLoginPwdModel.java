/*
 * Drives password reset: sendResetSmsCode gets a reset code by chaining server time, verify token
 * and message send with action=up, and resetPassword posts the new password data to RESETPASSWORD.
 * Both run their requests on the io scheduler and report on the main thread, code sending to
 * onCodeSent or onCodeSendFailed and reset to onResetSuccess or showMessage. The model keeps no
 * state between the two calls.
 */
package com.galbenex.login.model;

import android.content.Context;

import com.galbenex.login.bean.SmsCodeBean;
import com.galbenex.login.bean.VerifyTokenBean;
import com.galbenex.login.constants.Constant;
import com.galbenex.login.http.RetrofitService;
import com.galbenex.login.presenter.ResetLoginPwdPresenter;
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

public class ResetLoginPwdModel extends BaseModel<RetrofitService> {

    @Inject
    public ResetLoginPwdModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    public void sendResetSmsCode(ResetLoginPwdPresenter presenter, String phone) {
        // The chain stops at the first failed step, so no token is requested without a server time
        // and no message is sent without a token.
        httpService.service().getServerTimeTask(
                Api.getUrl(Api.GET_SERVER_TIME, 1, "")
        )
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<InvokeResult<SmsCodeBean>, ObservableSource<InvokeResult<VerifyTokenBean>>>() {
                    @Override
                    public ObservableSource<InvokeResult<VerifyTokenBean>> apply(@NonNull InvokeResult<SmsCodeBean> smsCodeBeanInvokeResult) throws Exception {
                        // The 3DES-CBC ciphertext of kllc_ plus the server time, made with
                        // Constant's key and IV, becomes the verifyTokenData query value.
                        return httpService.service().getVerifyTokenTask(
                                Api.getUrl(Api.GET_VERIFY_TOKEN, 0, "?" +
                                        "verifyTokenData=" + Encrypt.encrypt_3des_cbc("kllc_" + smsCodeBeanInvokeResult.getData().getTime(), Constant.des3Key, Constant.des3Iv)));
                    }
                })
                .flatMap(new Function<InvokeResult<VerifyTokenBean>, ObservableSource<InvokeResult<String>>>() {
                    @Override
                    public ObservableSource<InvokeResult<String>> apply(@NonNull InvokeResult<VerifyTokenBean> verifyTokenBeanInvokeResult) throws Exception {
                        // action=up marks this as the reset code, sent with the token the previous
                        // step returned.
                        return httpService.service().sendMessageNewTask(
                                Api.getUrl(Api.SENDMESSAGE_NEW, 1,
                                        "&phone=" + phone + "&action=up&verify_token=" + verifyTokenBeanInvokeResult.getData().getToken()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object registerBean) {
                        handleSendResult((String) registerBean);
                    }

                    @Override
                    protected void onResponseFailure(String errorMsg) {
                        // Any failure in the three-step chain is shown as a failed send, and the
                        // server message is dropped.
                        presenter.onCodeSendFailed();
                    }

                    //验证码发送成功
                    protected void handleSendResult(String sucMsg) {
                        // The returned message text is dropped; only the fact of success reaches
                        // the presenter.
                        presenter.onCodeSent();
                    }
                });
    }

    public void resetPassword(ResetLoginPwdPresenter presenter, HashMap<String, Object> params) {
        // The map is posted as given, and the String result is cast but not used, since
        // handleResetResult only calls onResetSuccess.
        httpService.service().resetLoginPwdTask(
                Api.getUrl(Api.RESETPASSWORD, 1, ""),
                params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object resultBean) {
                        handleResetResult((String) resultBean);
                    }

                    @Override
                    protected void onResponseFailure(String errorMsg) {
                        // Unlike a failed code send, a failed reset shows the server's message.
                        presenter.showMessage(errorMsg);
                    }

                    //重置成功
                    protected void handleResetResult(String result) {
                        presenter.onResetSuccess();
                    }
                });
    }

}
