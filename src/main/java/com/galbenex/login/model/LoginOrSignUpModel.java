/*
 * Routes a phone number to login, a download tip or sign-up, and sends the sign-up SMS code.
 * checkRegister asks the server whether the number is registered, and for an unregistered one
 * reads the last sign-up time stored per phone in CountDownTimerUtil.signUpCountTimerMap before
 * deciding whether to call sendSignUpCode. sendSignUpCode chains server time, verify token and
 * message send, and on success opens sign-up. Results reach the presenter on the main thread.
 */
package com.galbenex.login.model;

import android.content.Context;

import com.galbenex.business.bean.IsRegisterBean;
import com.galbenex.login.bean.SmsCodeBean;
import com.galbenex.login.bean.VerifyTokenBean;
import com.galbenex.login.constants.Constant;
import com.galbenex.login.http.RetrofitService;
import com.galbenex.login.presenter.LoginOrSignUpPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.bean.InvokeResult;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.utils.AppInfoUtil;
import com.galbenex.opensource.utils.CountDownTimerUtil;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.opensource.utils.TimeUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoginOrSignUpModel extends BaseModel<RetrofitService> {


    /**
     * Read from AppInfoUtil once when the model is built and added to every registration check.
     */
    private String channel;

    @Inject
    public LoginOrSignUpModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
        channel = AppInfoUtil.getChannelVaue(context);
    }


    //检查注册
    public void checkRegister(LoginOrSignUpPresenter presenter, String phone) {
        // Phone and channel are appended as given, forming the query tail &phone=...&chnl=....
        httpService.service().isRegisterTask(
                Api.getUrl(Api.ISREGISTER, 1, "&phone=" + phone + "&chnl=" + channel)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object isRegisterBean) {
                        handleRegisterResult((IsRegisterBean) isRegisterBean);
                    }

                    @Override
                    protected void onResponseFailure(String errorMsg) {
                        presenter.showMessage(errorMsg);
                    }

                    //处理注册结果, 已注册 或者 未注册
                    protected void handleRegisterResult(IsRegisterBean registerBean) {

                        // A registered number is not sent a code. Accounts from originKoala get a
                        // download tip, and all others go on to the login screen.
                        if (registerBean.isRegister()) {
                            //已注册
                            if ("originKoala".equals(registerBean.getRegisterSystem())) {
                                //在originKoala系统注册, 展示下载地址和提示
                                presenter.showTip(registerBean.getDownloadUrl(), registerBean.getTips());

                            } else {
                                // Registered in some other system, so the screen moves to password
                                // login with no further request.
                                presenter.switchToLogin();
                            }

                        } else {
                            //未注册
                            long lastSignUpTimeStamp = CountDownTimerUtil.signUpCountTimerMap.get(phone) == null ?
                                    0 : CountDownTimerUtil.signUpCountTimerMap.get(phone);

                            //距上次获取验证码超过90秒才重新发送
                            if ((TimeUtils.getCurrentTimeSeconds() - lastSignUpTimeStamp) > 90) {
                                //发验证码
                                sendSignUpCode(presenter, phone);

                            } else {
                                // Reached when the last sign-up code for this phone is at most 90
                                // seconds old: with a stored stamp of 1000 and a current time of
                                // 1090 the gap is 90, not over 90, so no code is sent and sign-up
                                // opens directly; at 1091 the gap is 91 and sendSignUpCode runs. A
                                // phone missing from the map counts as 0, so any current time
                                // above 90 sends a code. This class only reads the map.
                                presenter.switchToSignUp();
                            }
                        }
                    }
                });
    }


    //发验证码, 先拿服务器时间,然后拿签名,再拿验证码
    public void sendSignUpCode(LoginOrSignUpPresenter presenter, String phone) {
        // The first request runs on the io scheduler, and each flatMap starts the next request
        // from the previous result, so the three calls run in order and the chain ends at the
        // first error.
        httpService.service().getServerTimeTask(
                Api.getUrl(Api.GET_SERVER_TIME, 0, "")
        )
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<InvokeResult<SmsCodeBean>, ObservableSource<InvokeResult<VerifyTokenBean>>>() {
                    @Override
                    public ObservableSource<InvokeResult<VerifyTokenBean>> apply(@NonNull InvokeResult<SmsCodeBean> smsCodeBeanInvokeResult) throws Exception {
                        // verifyTokenData is the 3DES-CBC encryption of kllc_ plus the server
                        // time, using Constant's key and IV; an exception thrown here, such as
                        // from null data, travels down the chain as an error.
                        return httpService.service().getVerifyTokenTask(
                                Api.getUrl(Api.GET_VERIFY_TOKEN, 0, "?" +
                                        "verifyTokenData=" + Encrypt.encrypt_3des_cbc("kllc_" + smsCodeBeanInvokeResult.getData().getTime(), Constant.des3Key, Constant.des3Iv)));
                    }
                })
                .flatMap(new Function<InvokeResult<VerifyTokenBean>, ObservableSource<InvokeResult<String>>>() {
                    @Override
                    public ObservableSource<InvokeResult<String>> apply(@NonNull InvokeResult<VerifyTokenBean> verifyTokenBeanInvokeResult) throws Exception {
                        // action=reg marks this as a registration code and sends the token from
                        // the previous step.
                        return httpService.service().sendMessageNewTask(
                                Api.getUrl(Api.SENDMESSAGE_NEW, 1,
                                        "&phone=" + phone + "&action=reg&verify_token=" + verifyTokenBeanInvokeResult.getData().getToken()));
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
                        presenter.showMessage(errorMsg);
                    }

                    //验证码发送成功
                    protected void handleSendResult(String sucMsg) {
                        presenter.switchToSignUp();
                    }
                });
    }
}
