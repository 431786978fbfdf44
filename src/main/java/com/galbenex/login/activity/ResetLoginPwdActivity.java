/*
 * Resets the login password with an SMS code. The phone comes from the launching intent or,
 * failing that, the global user info. A 6-character code and a new password of at least 6
 * characters are required, and the password is encrypted before the presenter sends it. Requesting
 * a code disables the resend button for 90 seconds. The request time goes into a static map keyed
 * by the phone extra, so reopening the screen resumes the remaining countdown.
 */
package com.galbenex.login.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.login.R;
import com.galbenex.login.component.DaggerResetLoginPwdComponent;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.ResetLoginPwdPresenterModule;
import com.galbenex.login.presenter.ResetLoginPwdPresenter;
import com.galbenex.login.view.IResetLoginPwdView;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.CountDownTimerUtil;
import com.galbenex.opensource.utils.Division;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.TimeUtils;
import com.galbenex.opensource.utils.Utils;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Opened through ARouter at this path; the caller may pass the phone as the userPhone extra.
 */
@Route(path = "/module_login/activity/ResetLoginPwdActivity")
public class ResetLoginPwdActivity extends KLBaseActivity implements IResetLoginPwdView,
    CountDownTimerUtil.CountDownTimerCallback {

  /**
   * Filled by the Dagger component built in onCreate; null until that inject call.
   */
  @Inject
  public ResetLoginPwdPresenter presenter;

  private EditText phoneEditText;
  private TextView contactServiceButton;
  private EditText smsCodeEditText;
  private EditText newPasswordEditText;
  private Button submitButton;
  private TextView sendSmsButton;
  private ImageView eyeToggleView;
  /**
   * Set by the ARouter Autowired injector for this class; loadPhoneNumber reads it when no phone
   * extra was given.
   */
  @Autowired(name = "/opensource/DataSetService") DataSetService dataSetService;
  /**
   * Phone from the userPhone extra, possibly null; it is also the key under which the countdown
   * start time is stored.
   */
  private String phoneNumber;
  private CountDownTimerUtil countDownTimer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reset_login_password);
    phoneNumber = getIntent().getStringExtra("userPhone");
    // Injection happens before any click can reach presenter, and bindViews must come before
    // loadPhoneNumber, which writes into phoneEditText.
    DaggerResetLoginPwdComponent.builder().activityModule(new ActivityModule(ResetLoginPwdActivity.this)).httpModule(new HttpModule()).resetLoginPwdPresenterModule(
        new ResetLoginPwdPresenterModule(this)).build().inject(this);
    initTitleBar();
    bindViews();
    loadPhoneNumber();
  }

  @Override protected void onResume() {
    super.onResume();
    StatisticsUtils.onResume(this);
    StatisticsUtils.onPageStart("修改登录密码页");
    StatisticsUtils.statisticsEvent(this, "修改登录密码页_访问量");
  }

  @Override protected void onPause() {
    super.onPause();
    StatisticsUtils.onPause(this);
    StatisticsUtils.onPageEnd("修改登录密码页");
  }

  private void initTitleBar() {
    // The base class initViews runs first; then the title bar is set up with the back button shown
    // and share and login hidden.
    initViews();
    setBackButtonVisibility(View.VISIBLE);
    setShareVisibility(View.GONE);
    setLoginVisibility(View.GONE);
    setTitleVisibility(View.VISIBLE);
    setBackButtonImage(R.drawable.top_menu_back);
    setTitleLayoutBackground(R.color.color_top_bar_background);
    setTitle("修改登录密码");
  }

  private void bindViews() {
    phoneEditText = (EditText) findViewById(R.id.modify_phone_edittext);
    smsCodeEditText = (EditText) findViewById(R.id.sms_code_edittext);
    smsCodeEditText.addTextChangedListener(inputWatcher);
    submitButton = (Button) findViewById(R.id.modify_login_pwd_buton);
    sendSmsButton = (TextView) findViewById(R.id.login_sms_again);
    eyeToggleView = (ImageView) findViewById(R.id.eye_change_view);
    newPasswordEditText = (EditText) findViewById(R.id.new_login_password_edittext);
    newPasswordEditText.addTextChangedListener(inputWatcher);
    // The tag tracks visibility for the eye toggle, with empty meaning masked. It must be set here
    // because onClick calls toString on it.
    newPasswordEditText.setTag("");
    contactServiceButton = (TextView) findViewById(R.id.contact_service_button);
    contactServiceButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    sendSmsButton.setOnClickListener(this);
    eyeToggleView.setOnClickListener(this);
    countDownTimer = new CountDownTimerUtil();

    // seconds since the last code request for this phone; resume the countdown if still running
    long startTime = 0;
    // With no entry, startTime stays 0, so the elapsed value is the whole current-time reading and
    // the countdown is skipped whenever that exceeds 90.
    if (CountDownTimerUtil.modifyPwdCountTimerMap.get(phoneNumber) != null) {
      startTime = CountDownTimerUtil.modifyPwdCountTimerMap.get(phoneNumber);
    }
    long currentTime = TimeUtils.getCurrentTimeSeconds();
    int countNumber = (int) (currentTime - startTime);
    // Example: a code requested at 1000 and the screen reopened at 1030 give countNumber 30, so
    // the button stays disabled showing 60 and a 60-second timer starts. At exactly 90 elapsed,
    // the timer starts with 0.
    if (countNumber <= 90) {
      sendSmsButton.setClickable(false);
      sendSmsButton.setText("重新发送(" + (90 - countNumber) + ")");
      sendSmsButton.setTextColor(Color.parseColor("#999999"));
      countDownTimer.startTimer(90 - countNumber, this);
    }
  }

  private void loadPhoneNumber() {
    // The intent phone wins; an empty or missing extra falls back to the stored user phone.
    phoneEditText.setText(TextUtils.isEmpty(phoneNumber) ? dataSetService.getUserInfoGlobal().getUserPhone() : phoneNumber);
    // A known phone is locked and greyed, so only an empty field can be edited.
    if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
      phoneEditText.setFocusable(true);
      phoneEditText.setEnabled(true);
    } else {
      phoneEditText.setFocusable(false);
      phoneEditText.setEnabled(false);
      phoneEditText.setTextColor(getResources().getColor(R.color.color_tv_hint));
    }
    new Division(phoneEditText, "PHONE");
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.mp_commomtitle_back_tv) {
      finish();
    } else if (v.getId() == R.id.modify_login_pwd_buton) {
      // Checks run in order and the first failure shows its toast: code empty, code not exactly 6
      // characters, password empty, password under 6 characters. isInputValid only recolors the
      // button and never disables it, so the submit click validates again.
      if (Utils.isNull(smsCodeEditText)) {
        showToast("请输入手机验证码");
      } else if (smsCodeEditText.getText().toString().length() != 6) {
        showToast("验证码错误,请重新输入");
      } else if (Utils.isNull(newPasswordEditText)) {
        showToast("新登录密码不能为空,请输入");
      } else if (newPasswordEditText.getText().toString().length() < 6) {
        showToast("登录密码不能小于6位");
      } else {
        StatisticsUtils.statisticsEvent(this, "修改登录密码页_点击_确定修改");
        HashMap<String, Object> params = new HashMap<>();
        // Spaces are stripped from the displayed phone before sending.
        params.put("phone", phoneEditText.getText().toString().replaceAll(" ", ""));
        params.put("action", "up");
        params.put("code", smsCodeEditText.getText().toString());
        try {
          // The new password is sent only in 3DES-CBC encrypted form; if encryption throws, the
          // click ends without a request.
          params.put("pwd", Encrypt.encrypt_3des_cbc(newPasswordEditText.getText().toString(), "klxv4qvsSuuRkbTaolkAp54Z","kllcIv08"));
        } catch (Exception e) {
          return;
        }
        presenter.resetPassword(params);
      }
    } else if (v.getId() == R.id.login_sms_again) {
      // The phone goes to the presenter as displayed, spaces included; only the format check
      // strips them.
      String phone = phoneEditText.getText().toString();
      if (TextUtils.isEmpty(phone)) {
        showToast("手机号码不能为空,请输入");
      } else if (!Utils.isMobile(phone.replaceAll(" ", ""))) {
        showToast("手机号码格式不正确，请重新输入");
      } else {
        StatisticsUtils.statisticsEvent(this, "修改登录密码页_点击_获取验证码");
        // The button is disabled and shows 90 at once; onCodeSent starts the actual countdown, and
        // onCodeSendFailed re-enables the button.
        sendSmsButton.setClickable(false);
        sendSmsButton.setText("重新发送(90)");
        sendSmsButton.setTextColor(Color.parseColor("#999999"));
        presenter.requestVerifyCode(phone);
      }
    } else if (v.getId() == R.id.eye_change_view) {
      // An empty tag means masked: switch to plain input and mark it "a". Otherwise, go back to
      // password input and clear the tag.
      if (TextUtils.isEmpty(newPasswordEditText.getTag().toString())) {
        Utils.setInputType_NULL(newPasswordEditText);
        eyeToggleView.setImageResource(R.drawable.eye_after);
        newPasswordEditText.setTag("a");
      } else {
        Utils.setInputType_PASSWORD(newPasswordEditText);
        eyeToggleView.setImageResource(R.drawable.eye_before);
        newPasswordEditText.setTag("");
      }
    } else if (v.getId() == R.id.contact_service_button) {
      ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "helpCentre").navigation();
    }
  }

  @Override public void onCodeSent() {
    // The start time is keyed by the phone extra, not the typed text, so a later visit with the
    // same extra can resume the countdown in bindViews.
    CountDownTimerUtil.modifyPwdCountTimerMap.put(phoneNumber, TimeUtils.getCurrentTimeSeconds());
    countDownTimer.startTimer(90, this);
  }

  @Override public void onResetSuccess() {
    finish();
  }

  /**
   * Restores the same enabled orange state as onFinish, then reports the failure.
   */
  @Override public void onCodeSendFailed() {
    sendSmsButton.setClickable(true);
    sendSmsButton.setText("重新发送");
    sendSmsButton.setTextColor(Color.parseColor("#f1973c"));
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

  /**
   * Same four rules as the submit click, but it returns false instead of showing toasts; any
   * exception also counts as invalid.
   */
  private boolean isInputValid() {
    try {
      if (Utils.isNull(smsCodeEditText)) {
        return false;
      } else if (smsCodeEditText.getText().toString().length() != 6) {
        return false;
      } else if (Utils.isNull(newPasswordEditText)) {
        return false;
      } else if (newPasswordEditText.getText().toString().length() < 6) {
        return false;
      } else {
        return true;
      }
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Shared by the code and new-password fields; after each edit, the submit background switches
   * between the active and invalid drawables.
   */
  TextWatcher inputWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
      if (isInputValid()) {
        submitButton.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_main);
      } else {
        submitButton.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid);
      }
    }
  };

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels the countdown that drives this activity's onTick and onFinish; the start time stays
    // in the static map for the next visit.
    if (countDownTimer != null) {
      countDownTimer.cancelTimer();
    }
  }
}
