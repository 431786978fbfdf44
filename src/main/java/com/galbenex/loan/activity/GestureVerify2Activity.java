/*
 * Verifies the user's stored gesture password and then either turns gesture login off or replaces
 * the password, depending on the type extra of the starting intent. onCreate reads the stored
 * pattern before building views, because setGestureView(true) hands it to a GesturePwdContentView
 * that checks draws against it and reports checkedSuccess or checkedFail. With type 0 a correct
 * draw clears the stored status and pattern and closes. With type 1 it swaps in a fresh input-mode
 * view via setGestureView(false), where the new pattern must be drawn twice before it is saved.
 * The forget label either logs the user out or restarts the new-pattern entry.
 */
package com.galbenex.loan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.widget.GesturePwdContentView;
import com.galbenex.loan.widget.GesturePwdDrawline;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class GestureVerify2Activity extends Activity implements
        View.OnClickListener {

    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

    private FrameLayout mGestureContainer;
    GesturePwdContentView mGestureContentView;

    TextView mTextForget;
    TextView mTextTip;

    private ImageButton closeBtn;

    private String gesturePwd;
    /**
     * Mode from the intent extra "type": 0 disables the gesture after verification, 1 changes it;
     * any other value leaves the tip text unset and makes checkedSuccess do nothing.
     */
    int type = 0;
    /**
     * Shared between the new-pattern callback and the redraw branch of onClick; it only matters
     * after setGestureView(false) has replaced the verifying view.
     */
    boolean mIsFirstInput = true;// true第一次输入
    String mFirstPassword = null;

    HashMap<String, String> map = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);

        Intent intents = getIntent();
        if (intents != null) {
            // A missing extra defaults to 0, so an intent without it runs the disable flow.
            type = intents.getIntExtra("type", 0);

        }
        // Must run before setUpViews, which calls setGestureView(true) with this value; an absent
        // key yields an empty string.
        gesturePwd = SPUtils.getString(this, "kaolalicai_sp",
                Constant.USER_PHONE + "NEW_GESTURE_PWD", "");
        setUpViews();
        setUpListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("修改手势密码");
        MobclickAgent.onResume(GestureVerify2Activity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改手势密码");
        MobclickAgent.onPause(GestureVerify2Activity.this);
    }

    private void setUpViews() {
        closeBtn = (ImageButton) findViewById(R.id.close_btn);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        mTextForget = (TextView) findViewById(R.id.text_forget);
        mTextForget.setText("忘记手势");
        mTextForget.setVisibility(View.VISIBLE);
        closeBtn.setVisibility(View.VISIBLE);

        if (type == 0) {
            mTextTip.setText("绘制手势密码");
        } else if (type == 1) {
            mTextTip.setText("绘制原手势密码");
        }
        // Always starts in verify mode; new-pattern mode is reached only from checkedSuccess when
        // type is 1.
        setGestureView(true);

    }

    private void setUpListeners() {
        mTextForget.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.text_forget:
            // The branch depends on the label text: it reads 忘记手势 while verifying and is changed
            // to 重新绘制 once type 1 passes verification, so the same label means forget before and
            // redraw after.
            if (mTextForget.getText() == "忘记手势") {
                map.clear();
                map.put("手势密码页面_修改", "忘记密码");
                MobclickAgent.onEvent(GestureVerify2Activity.this,
                        "手势密码页面_修改", map);
                startActivity(new Intent(GestureVerify2Activity.this,
                        LoginActivity.class));
                // Forgetting launches the login screen, clears the gesture status and stored
                // pattern under the phone-prefixed keys, calls Constant.clearData and broadcasts a
                // logout action for other receivers.
                SPUtils.setBoolean(GestureVerify2Activity.this,
                        "kaolalicai_sp", Constant.USER_PHONE
                                + "GESTURE_STAUTS", false);
                SPUtils.setString(GestureVerify2Activity.this,
                        "kaolalicai_sp", Constant.USER_PHONE
                                + "NEW_GESTURE_PWD", "");
                Constant.clearData(GestureVerify2Activity.this, false);

                Intent intent = new Intent();
                intent.setAction("cn.galbenex.logout.success");
                GestureVerify2Activity.this.sendBroadcast(intent);
                // The settings screen is closed through its static instance only when that
                // instance is set, avoiding a null dereference.
                if (null != MPSettingActivity.instance) {
                    MPSettingActivity.instance.finish();
                }
                finish();
                overridePendingTransition(R.anim.slide_right_in,
                        R.anim.slide_left_out);
            } else {
                // 重绘
                if (type == 1) {
                    // Only in change mode: restarts the two-step entry; mFirstPassword stays set
                    // but is replaced by the next valid first draw before any comparison.
                    mIsFirstInput = true;
                    mTextTip.setText(Html
                            .fromHtml("<font color='#ffffff'>绘制新手势密码</font>"));
                }
            }
            break;
        case R.id.close_btn:
            map.clear();
            map.put("手势密码页面_修改", "放弃绘制");
            MobclickAgent.onEvent(GestureVerify2Activity.this,
                    "手势密码页面_修改", map);
            finish();
            overridePendingTransition(R.anim.nothing_anim,
                    R.anim.slide_right_out);
            break;
        default:
            break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored, so the screen is left only through the close button, the
        // forget label or a completed flow.
        return;
    }

    final boolean isInputPassValidate(String inputPassword) {
        // Same four-character minimum as the setup screen: "0123" passes, "012" fails.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }

    /**
     * Replaces mGestureContentView on each call and attaches the new view to mGestureContainer;
     * true builds a view that checks draws against gesturePwd, false an input view with no stored
     * pattern.
     */
    public void setGestureView(boolean verifyOldPwd) {

        if (verifyOldPwd) {
            mGestureContentView = new GesturePwdContentView(this, true,
                    gesturePwd, new GesturePwdDrawline.GestureCallBack() {

                        @Override
                        public void onGestureCodeInput(String inputCode) {
                        }

                        @Override
                        public void checkedSuccess() {
                            // Disable mode clears the in-memory flag and both stored values, the
                            // reverse of what a successful setup writes.
                            if (type == 0) {

                                Constant.GESTURE_STAUTS = false;
                                SPUtils.setBoolean(GestureVerify2Activity.this,
                                        "kaolalicai_sp", Constant.USER_PHONE
                                                + "GESTURE_STAUTS",
                                        false);
                                SPUtils.setString(GestureVerify2Activity.this,
                                        "kaolalicai_sp", Constant.USER_PHONE
                                                + "NEW_GESTURE_PWD",
                                        "");
                                mGestureContentView.clearDrawlineState(0L);
                                finish();
                                overridePendingTransition(R.anim.nothing_anim,
                                        R.anim.slide_right_out);
                            } else if (type == 1) {
                                mTextTip.setText(Html
                                        .fromHtml("<font color='#ffffff'>请您绘制新手势密码</font>"));
                                // Relabeling to 重新绘制 switches the onClick branch from logout to
                                // redraw.
                                mTextForget.setVisibility(View.VISIBLE);
                                mTextForget.setText("重新绘制");
                                mGestureContentView.clearDrawlineState(0L);
                                // Runs inside the old view's callback: the old view's line is
                                // cleared first, then a new input-mode view is built and attached
                                // to the same container.
                                setGestureView(false);
                            }
                        }

                        @Override
                        public void checkedFail() {
                            // A wrong draw passes 100 instead of 0 while the tip shows the error
                            // and shakes; no retry limit is applied here, so the user can keep
                            // trying.
                            mGestureContentView.clearDrawlineState(100L);
                            mTextTip.setVisibility(View.VISIBLE);
                            mTextTip.setText(Html
                                    .fromHtml("<font color='#ff506b'>手势密码错误,请重新输入</font>"));
                            Animation shakeAnimation = AnimationUtils
                                    .loadAnimation(GestureVerify2Activity.this,
                                            R.anim.shake);
                            mTextTip.startAnimation(shakeAnimation);
                        }
                    });
            mGestureContentView.setParentView(mGestureContainer);
        } else {

            mGestureContentView = new GesturePwdContentView(this, false, "",
                    new GesturePwdDrawline.GestureCallBack() {

                        @Override
                        public void onGestureCodeInput(String inputCode) {
                            if (TextUtils.isEmpty(inputCode)) {
                                return;
                            }
                            // Short patterns are rejected without changing the step, so a short
                            // second draw does not count as a mismatch.
                            if (!isInputPassValidate(inputCode)) {
                                mTextTip.setText(Html
                                        .fromHtml("<font color='#ff506b'>最少连接4个点, 请重新输入</font>"));
                                mGestureContentView.clearDrawlineState(0L);
                                return;
                            }
                            // The first valid draw becomes the candidate; unlike the setup screen,
                            // no indicator is updated here.
                            if (mIsFirstInput) {
                                mFirstPassword = inputCode;
                                mGestureContentView.clearDrawlineState(0L);
                                mIsFirstInput = false;
                                mTextTip.setText(Html
                                        .fromHtml("<font color='#ffffff'>请您再次绘制手势密码</font>"));
                            } else {
                                if (inputCode.equals(mFirstPassword)) {
                                    map.clear();
                                    map.put("手势密码页面_修改", "修改成功");
                                    MobclickAgent.onEvent(GestureVerify2Activity.this,
                                            "手势密码页面_修改",
                                            map);
                                    // A matching confirmation saves the new state the same way the
                                    // setup screen does: status true in memory and storage, and
                                    // the pattern stored under the phone-prefixed key.
                                    Constant.GESTURE_STAUTS = true;
                                    SPUtils.setBoolean(
                                            GestureVerify2Activity.this,
                                            "kaolalicai_sp",
                                            Constant.USER_PHONE
                                                    + "GESTURE_STAUTS",
                                            true);
                                    SPUtils.setString(
                                            GestureVerify2Activity.this,
                                            "kaolalicai_sp",
                                            Constant.USER_PHONE
                                                    + "NEW_GESTURE_PWD",
                                            inputCode);
                                    ToastUtils.showToast(
                                            GestureVerify2Activity.this,
                                            "设置手势密码成功", 0);
                                    mGestureContentView.clearDrawlineState(0L);
                                    finish();
                                    overridePendingTransition(R.anim.nothing_anim,R.anim.slide_right_out);
                                } else {
                                    // A mismatch keeps the candidate, so retries are compared
                                    // against the same first draw until one matches or the redraw
                                    // label is pressed.
                                    map.clear();
                                    map.put("手势密码页面_修改", "当前手势绘制错误");
                                    MobclickAgent.onEvent(GestureVerify2Activity.this,
                                            "手势密码页面_修改",
                                            map);
                                    mTextTip.setText(Html
                                            .fromHtml("<font color='#ff506b'>手势密码不一致，请再次绘制</font>"));
                                    Animation shakeAnimation = AnimationUtils
                                            .loadAnimation(
                                                    GestureVerify2Activity.this,
                                                    R.anim.shake);
                                    mTextTip.startAnimation(shakeAnimation);
                                    // 保持绘制的线，稍后清除
                                    mGestureContentView.clearDrawlineState(100L);
                                }
                            }
                        }

                        @Override
                        public void checkedSuccess() {
                        }

                        @Override
                        public void checkedFail() {
                        }
                    });
            // 设置手势解锁显示到哪个布局里面
            mGestureContentView.setParentView(mGestureContainer);
        }
    }

}
