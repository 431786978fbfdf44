/*
 * Verifies the saved gesture password, then either turns gesture lock off or replaces the
 * password, as the "type" intent extra selects. onCreate loads the gesture stored under the user's
 * phone and shows a verifying view, which reports back through checkedSuccess or checkedFail. For
 * a change, success swaps in a creation view whose drawings arrive in onGestureCodeInput, and two
 * matching draws are needed before anything is saved. Status is written both to dataSetService and
 * to shared preferences under phone-prefixed keys, the same keys the setting page writes.
 */
package com.galbenex.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.business.R;
import com.galbenex.loan.widget.GesturePwdContentView;
import com.galbenex.loan.widget.GesturePwdDrawline;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.manager.ActivityMapManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.ToastUtils;

/**
 * 手势密码修改页面
 */
@Route(path = "/app/GestureModifyActivity")
public class GestureModifyActivity extends KLBaseActivity
    implements View.OnClickListener, GesturePwdDrawline.GestureCallBack {
  @Autowired(name = "/opensource/DataSetService")
  DataSetService dataSetService;
  private TextView forgetTextView;
  private FrameLayout gestureContainer;
  private GesturePwdContentView gesturePwdContentView;
  /**
   * Holds the first draw of the new gesture until a confirming draw matches it.
   */
  private String firstGesturePwd = null;
  /**
   * This is true while the next valid draw counts as the first of the pair; onClick sets it back
   * to restart entry.
   */
  private boolean isFirstInput = true;
  private String savedGesturePwd;
  private int type = 0; // 0,关闭手势,1修改密码
  private TextView tipTextView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gesture_verify);
    Intent intent = getIntent();
    if (intent != null) {
      type = intent.getIntExtra("type", 0);
    }
    // This is an empty string when no gesture is stored; it is handed to the verifying view by
    // setupGestureView(true).
    savedGesturePwd =
        SPUtils.getString(this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "NEW_GESTURE_PWD", "");
    initViews();
    initListeners();
  }

  public void initViews() {
    tipTextView = (TextView) findViewById(R.id.text_tip);
    gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
    forgetTextView = (TextView) findViewById(R.id.text_forget);
    forgetTextView.setText("其他账号登录");
    forgetTextView.setVisibility(View.VISIBLE);
    // Types other than 0 and 1 leave the prompt text as the layout defines it.
    if (type == 0) {
      tipTextView.setText("请绘制手势密码");
    } else if (type == 1) {
      tipTextView.setText("请绘制原手势密码");
    }
    setupGestureView(true);
  }

  private void initListeners() {
    forgetTextView.setOnClickListener(this);
  }

  @Override
  public void onBackPressed() {
    // The back key is swallowed, so pressing back does not leave this page.
    return;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.close_btn) {
      finish();
    } else if (id == R.id.text_forget) {
      // This branch logs out: it opens login, clears stored data, posts the logout event, and
      // closes the settings page and this one.
      if (forgetTextView.getText() == "其他账号登录") {
        ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
        dataSetService.clearData(GestureModifyActivity.this);
        RxBus.get().post("LOGOUT_SUCCESS_RECEIVER", "");
        ActivityMapManager.finishActivity(SettingActivity.class.getSimpleName());
        finish();
        return;
      }
      // In change mode this restarts the two-draw entry, so the next valid draw becomes the new
      // first draw.
      if (type == 1) {
        isFirstInput = true;
        tipTextView.setText("绘制新手势密码");
      }
    }
  }

  /**
   * 检查输入的手势密码是否有效
   */
  private boolean isValidGesture(String passcodeStr) {
    // At least four characters count as valid, matching the four-point prompt; e.g. length 3 is
    // rejected and length 4 is accepted.
    return !TextUtils.isEmpty(passcodeStr) && passcodeStr.length() >= 4;
  }

  /**
   * 初始化手势密码
   *
   * @param hasPasscode 是否存在
   */
  public void setupGestureView(boolean hasPasscode) {
    // Each call builds a new content view: true verifies against savedGesturePwd, and false starts
    // an empty creation view.
    if (hasPasscode) {
      // 根据缓存的手势密码解锁
      gesturePwdContentView = new GesturePwdContentView(this, true, savedGesturePwd, this);
      gesturePwdContentView.setParentView(gestureContainer);
    } else {
      // 没有缓存手势数据时,需要用户自己创建
      gesturePwdContentView = new GesturePwdContentView(this, false, "", this);
      gesturePwdContentView.setParentView(gestureContainer);
    }
  }

  @Override
  public void onGestureCodeInput(String passcodeStr) {
    if (TextUtils.isEmpty(passcodeStr)) {
      return;
    }
    // Short draws reset the view but keep isFirstInput, so a rejected confirming draw still
    // compares against the stored first draw.
    if (!isValidGesture(passcodeStr)) {
      tipTextView.setText("最少连接4个点, 请重新绘制");
      gesturePwdContentView.clearDrawlineState(0);
      return;
    } else {
      if (isFirstInput) {
        // 第一次绘制手势密码, 保存起来
        firstGesturePwd = passcodeStr;
        gesturePwdContentView.clearDrawlineState(0);
        isFirstInput = false;
        tipTextView.setText("请再次绘制手势密码");
      } else {
        // 检查两次手势密码的一致性
        if (passcodeStr.equals(firstGesturePwd)) {
          dataSetService.setGestureStatus(true);
          SPUtils.setBoolean(this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "GESTURE_STAUTS", true);
          SPUtils.setString(this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "NEW_GESTURE_PWD", passcodeStr);
          ToastUtils.showToast(this, "手势密码修改成功", Toast.LENGTH_SHORT);
          gesturePwdContentView.clearDrawlineState(0);
          finish();
        } else {
          tipTextView.setText("手势密码不一致,请再次绘制");
          Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
          tipTextView.startAnimation(shake);
          gesturePwdContentView.clearDrawlineState(100);
        }
      }
    }
  }

  @Override
  public void checkedSuccess() {
    // In close mode a correct gesture disables the lock and blanks the stored password, so the
    // page reads an empty gesture next time.
    if (type == 0) {
      // 关闭手势密码
      dataSetService.setGestureStatus(false);
      SPUtils.setBoolean(this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "GESTURE_STAUTS", false);
      SPUtils.setString(this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "NEW_GESTURE_PWD", "");
      gesturePwdContentView.clearDrawlineState(0);
      finish();
    } else if (type == 1) {
      // 更换手势密码
      tipTextView.setText("请您绘制新手势密码");
      forgetTextView.setVisibility(View.VISIBLE);
      forgetTextView.setText("重新绘制");
      gesturePwdContentView.clearDrawlineState(0);
      // 初始化密码视图
      setupGestureView(false);
    }
  }

  @Override
  public void checkedFail() {
    // A wrong gesture only resets the view and shakes the prompt; no attempt count is kept here.
    gesturePwdContentView.clearDrawlineState(100);
    tipTextView.setVisibility(View.VISIBLE);
    tipTextView.setText("密码错误,请重新绘制");
    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
    tipTextView.startAnimation(shake);
  }
}
