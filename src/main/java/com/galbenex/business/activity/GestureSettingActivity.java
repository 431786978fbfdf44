/*
 * Lets the user create a gesture password by drawing it twice. initViews builds a creation-mode
 * gesture view whose drawings arrive in onGestureCodeInput. The first valid draw is kept, and the
 * second must match it before the status and password are saved in dataSetService and under
 * phone-prefixed shared-preference keys. The reset text restarts from the first draw, and
 * destroying the page sends a broadcast.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galbenex.business.R;
import com.galbenex.loan.widget.GesturePwdContentView;
import com.galbenex.loan.widget.GesturePwdDrawline;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.ToastUtils;

/**
 * 手势密码设置页面
 */
@Route(path = "/app/GestureSettingActivity")
public class GestureSettingActivity extends KLBaseActivity implements View.OnClickListener, GesturePwdDrawline.GestureCallBack {
    private TextView resetTextView;
    private FrameLayout gestureContainer;
    private GesturePwdContentView gesturePwdContentView;
    private String firstGesturePwd = null;
    private boolean isFirstInput = true;
    private TextView tipTextView;
    private TextView closeButton;
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_setting);
        initViews();
    }

    public void initViews() {
        tipTextView = (TextView) findViewById(R.id.text_tip);
        closeButton = (TextView) findViewById(R.id.close_btn);
        resetTextView = (TextView) findViewById(R.id.text_reset);
        // Reset stays unclickable until a first draw exists, since before that there is nothing to
        // discard.
        resetTextView.setClickable(false);
        closeButton.setOnClickListener(this);
        resetTextView.setOnClickListener(this);

        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        // Passing false with an empty string builds a creation view, so drawings are handled in
        // onGestureCodeInput and the two check callbacks have no body here.
        gesturePwdContentView = new GesturePwdContentView(this, false, "", this);
        gesturePwdContentView.setParentView(gestureContainer);
    }

    @Override
    public void checkedSuccess() {
    }

    @Override
    public void checkedFail() {

    }

    @Override
    public void onGestureCodeInput(String passcodeStr) {
        if (TextUtils.isEmpty(passcodeStr)) {
            return;
        }
        if (!isValidGesture(passcodeStr)) {
            tipTextView.setText("请绘制手势密码,至少连接4个点");
            gesturePwdContentView.clearDrawlineState(0);
            return;
        } else {
            if (isFirstInput) {
                // 第一次绘制手势密码, 保存起来
                firstGesturePwd = passcodeStr;
                gesturePwdContentView.clearDrawlineState(0);
                // From now on the reset text can discard this first draw.
                resetTextView.setClickable(true);
                isFirstInput = false;
                tipTextView.setText("请再次绘制手势密码");
            } else {
                // 检查两次手势密码的一致性
                if (passcodeStr.equals(firstGesturePwd)) {
                    // Matching draws save the status and gesture under the same keys the modify
                    // page reads, then close the page.
                    dataSetService.setGestureStatus(true);
                    SPUtils.setBoolean(this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "GESTURE_STAUTS", true);
                    SPUtils.setString(this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "NEW_GESTURE_PWD", passcodeStr);
                    ToastUtils.showToast(this, "手势密码设置成功");
                    gesturePwdContentView.clearDrawlineState(0);
                    finish();
                } else {
                    tipTextView.setText("手势密码不一致,请再次绘制");
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    tipTextView.startAnimation(shake);
                    // A mismatch keeps firstGesturePwd, so only the confirming draw is retried
                    // unless reset is tapped.
                    gesturePwdContentView.clearDrawlineState(100);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            finish();
        } else if (id == R.id.text_reset) {
            // The old first draw is not cleared here; the next valid draw overwrites
            // firstGesturePwd.
            isFirstInput = true;
            tipTextView.setText("绘制手势密码");
        }
    }

    /**
     * 检查输入的手势密码是否有效
     */
    private boolean isValidGesture(String passcodeStr) {
        // Four or more characters pass; e.g. length 4 is accepted and length 3 is rejected.
        return !TextUtils.isEmpty(passcodeStr) && passcodeStr.length() >= 4;
    }

    @Override
    protected void onDestroy() {
        // This is sent on every destroy, whether the page closed after saving or through the close
        // button.
        sendBroadcast(new Intent("cn.galbenex.gesture.success"));
        super.onDestroy();
    }
}
