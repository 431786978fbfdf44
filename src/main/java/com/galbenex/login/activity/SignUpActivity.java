/*
 * Sign-up screen for the phone number passed in the "userPhone" extra. onCreate injects the
 * presenter and resumes a 90-second resend countdown from a send time kept per phone in
 * CountDownTimerUtil.signUpCountTimerMap. It also registers an SmsReceiver that fills in the code.
 * A sign-up click checks the code and password, encrypts the password and calls presenter.signUp;
 * the presenter answers through onSignUpSuccess, onCodeSent or onCodeSendFailed. Leaving by the
 * back key or the title's back view goes through showRetainDialog.
 */
package com.galbenex.login.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.business.callback.SmsCallback;
import com.galbenex.business.constants.ReceiverAction;
import com.galbenex.business.receiver.SmsReceiver;
import com.galbenex.login.R;
import com.galbenex.login.component.DaggerSignUpComponent;
import com.galbenex.login.constants.Constant;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.SignUpPresenterModule;
import com.galbenex.login.presenter.SignUpPresenter;
import com.galbenex.login.view.ISignUpView;
import com.galbenex.login.widget.dialog.SignUpRetainDialog;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.bean.AppConfigBean;
import com.galbenex.opensource.manager.ActivityMapManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.AppInfoUtil;
import com.galbenex.opensource.utils.CountDownTimerUtil;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.opensource.utils.TimeUtils;
import com.galbenex.opensource.utils.Utils;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 注册页: 手机号由注册/登录页带入, 注册验证码已由那里发出
 */
@Route(path = "/module_login/activity/SignUpActivity")
public class SignUpActivity extends KLBaseActivity implements ISignUpView, SmsCallback,
    CountDownTimerUtil.CountDownTimerCallback {

  /**
   * Set by the component's inject call in onCreate, and null before that call.
   */
  @Inject
  SignUpPresenter presenter;

  private EditText smsCodeEditText;
  private EditText passwordEditText;
  private TextView sendSmsButton;
  private String phoneNumber;
  private CountDownTimerUtil countDownTimer;
  private SmsReceiver smsReceiver;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signup);
    phoneNumber = getIntent().getStringExtra("userPhone");
    // Injection runs before any click listener is set, so no click can reach a null presenter.
    DaggerSignUpComponent.builder().activityModule(new ActivityModule(this)).httpModule(new HttpModule())
        .signUpPresenterModule(new SignUpPresenterModule(this)).build().inject(this);
    initViews();
    setTitle("注册");

    ((TextView) findViewById(R.id.signup_phone_view)).setText(phoneNumber);
    smsCodeEditText = (EditText) findViewById(R.id.signup_code_edittext);
    passwordEditText = (EditText) findViewById(R.id.signup_password_edittext);
    sendSmsButton = (TextView) findViewById(R.id.signup_sms_again_view);
    sendSmsButton.setOnClickListener(this);
    findViewById(R.id.signup_button).setOnClickListener(this);

    // 注册/登录页距上次发送超过90秒才发验证码, 发了就从现在起计时
    long now = TimeUtils.getCurrentTimeSeconds();
    Long sentTime = CountDownTimerUtil.signUpCountTimerMap.get(phoneNumber);
    // The remaining time is 90 minus the seconds since the recorded send: sent 30 s ago gives 60,
    // and exactly 90 s ago gives 0, since only more than 90 resets it.
    if (sentTime == null || now - sentTime > 90) {
      sentTime = now;
      CountDownTimerUtil.signUpCountTimerMap.put(phoneNumber, now);
    }
    countDownTimer = new CountDownTimerUtil();
    // The button stays disabled until onFinish re-enables it.
    sendSmsButton.setClickable(false);
    sendSmsButton.setTextColor(Color.parseColor("#999999"));
    onTick(90 - (int) (now - sentTime));
    countDownTimer.startTimer(90 - (int) (now - sentTime), this);

    // 收到短信时自动填入验证码
    smsReceiver = new SmsReceiver(this);
    // Unregistered in onDestroy; the two calls must stay paired.
    registerReceiver(smsReceiver, new IntentFilter(ReceiverAction.SMS_RECEIVED_ACTION));
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.mp_commomtitle_back_tv) {
      showRetainDialog();
    } else if (v.getId() == R.id.signup_sms_again_view) {
      sendSmsButton.setClickable(false);
      sendSmsButton.setTextColor(Color.parseColor("#999999"));
      // Only the label is reset here. The timer restarts in onCodeSent, and onCodeSendFailed
      // re-enables the button through onFinish.
      onTick(90);
      presenter.requestVerifyCode(phoneNumber);
    } else if (v.getId() == R.id.signup_button) {
      String code = smsCodeEditText.getText().toString();
      String password = passwordEditText.getText().toString();
      // The code must be exactly 6 characters and the password 6 to 20, so a 5-character password
      // such as "abc12" shows the password message.
      if (code.length() != 6) {
        showToast("验证码错误,请核对后重新输入");
      } else if (Utils.isNull(passwordEditText) || password.length() < 6 || password.length() > 20) {
        showToast("请设置6-20位登录密码");
      } else {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("code", code);
        try {
          // The password is sent only in 3DES-CBC form, using the key and IV from Constant. If
          // encryption throws, the click ends with no request and no message.
          params.put("pwd", Encrypt.encrypt_3des_cbc(password, Constant.des3Key, Constant.des3Iv));
        } catch (Exception e) {
          return;
        }
        params.put("longTtl", true);
        params.put("channel", AppInfoUtil.getChannelVaue(this));
        presenter.signUp(params);
      }
    }
  }

  /**
   * Returning true consumes the back key, so the back key closes the screen only through
   * showRetainDialog.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
      showRetainDialog();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 离开前用注册体验金挽留, 点确认才离开
   */
  private void showRetainDialog() {
    DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
    AppConfigBean config = dataSetService.getDefaultAppConfig();
    // With no config or an empty sign-up amount there is nothing to offer, so the page closes at
    // once.
    if (config == null || TextUtils.isEmpty(config.getSignUpExMoney())) {
      finish();
      return;
    }
    // Any message delivered to this Handler closes the page.
    new SignUpRetainDialog(this).bindRetainContent(config.getSignUpExMoney(), new Handler() {
      @Override public void handleMessage(Message msg) {
        finish();
      }
    }).show();
  }

  /**
   * 注册成功: 已登录, 关闭注册/登录页, 进入注册成功页
   */
  @Override public void onSignUpSuccess(UserinfoBean user) {
    // Closes LoginOrSignUpActivity first, then posts the "SIGNUP_SUCCESS_RECEIVER" event with an
    // empty payload, opens the success page, and only then finishes itself.
    ActivityMapManager.finishActivity("LoginOrSignUpActivity");
    RxBus.get().post("SIGNUP_SUCCESS_RECEIVER", "");
    ARouter.getInstance().build("/app/SignUpSuccessActivity").navigation();
    finish();
  }

  /**
   * 验证码发送成功, 开始倒计时
   */
  @Override public void onCodeSent() {
    // Recording the send time lets a reopened page for this phone resume the countdown instead of
    // restarting it.
    CountDownTimerUtil.signUpCountTimerMap.put(phoneNumber, TimeUtils.getCurrentTimeSeconds());
    countDownTimer.startTimer(90, this);
    showToast("验证码已发送,请查收");
  }

  /**
   * 验证码发送失败
   */
  @Override public void onCodeSendFailed() {
    // onClick disabled the button without starting a timer, so onFinish is what re-enables it
    // here.
    onFinish();
    showToast("短信下发失败，请重试");
  }

  @Override public void onTick(int tillFinished) {
    sendSmsButton.setText("重新发送(" + tillFinished + ")");
  }

  @Override public void onFinish() {
    sendSmsButton.setClickable(true);
    sendSmsButton.setText("重新发送");
    sendSmsButton.setTextColor(Color.parseColor("#f1973c"));
  }

  @Override public void onCodeReceived(String code) {
    smsCodeEditText.setText(code);
  }

  /**
   * Both timer callbacks route to onTick and onFinish, the same label updates that onCreate and
   * onClick use.
   */
  @Override public void onCountdownTick(int secondsUntilFinished) {
    onTick(secondsUntilFinished);
  }

  @Override public void onCountdownFinished() {
    onFinish();
  }

  /**
   * Cancels the countdown started in onCreate or onCodeSent.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(smsReceiver);
    countDownTimer.cancelTimer();
  }
}
