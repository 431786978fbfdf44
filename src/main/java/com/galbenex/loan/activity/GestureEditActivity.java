/*
 * Lets the user set a gesture password by drawing the same pattern twice on a
 * GesturePwdContentView placed in the gesture container. The draw callback built in setUpViews
 * runs a two-step state held in mIsFirstInput and mFirstPassword. The first valid pattern is kept
 * and shown on the lock indicator. A matching second pattern turns the gesture status on, saves
 * the pattern under keys prefixed with Constant.USER_PHONE and closes the screen. The reset label
 * sends the flow back to the first step, and each outcome is reported to the analytics agent.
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
import com.galbenex.loan.widget.GesturePwdLockIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class GestureEditActivity extends Activity implements
        View.OnClickListener {
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";

    private FrameLayout mGestureContainer;
    GesturePwdContentView mGestureContentView;
    TextView mTextReset;
    TextView mTextTip;
    private GesturePwdLockIndicator mLockIndicator;
    private ImageButton closeBtn;

    /**
     * Selects which step the next drawn pattern feeds: true stores it as the candidate, false
     * compares it against mFirstPassword. It becomes false after a valid first draw and returns to
     * true only through the reset label.
     */
    boolean mIsFirstInput = true;// true第一次输入
    String mFirstPassword = null;

    private TextView mTextCancel;

    /**
     * Attribute map reused for every analytics event; each caller clears it first so only one
     * key-value pair is sent per event.
     */
    HashMap<String, String> map = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);

        // Views must be found before listeners are attached, because setUpListeners dereferences
        // the fields that setUpViews assigns.
        setUpViews();
        setUpListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume pair with the end and pause calls in onPause under the same page
        // name.
        MobclickAgent.onPageStart("设置手势密码");
        MobclickAgent.onResume(GestureEditActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置手势密码");
        MobclickAgent.onPause(GestureEditActivity.this);
    }

    private void setUpViews() {
        closeBtn = (ImageButton) findViewById(R.id.close_btn);
        mTextCancel = (TextView) findViewById(R.id.text_cancel);
        mTextReset = (TextView) findViewById(R.id.text_reset);
        mTextReset.setClickable(false);

        mLockIndicator = (GesturePwdLockIndicator) findViewById(R.id.lock_indicator);

        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        // The false flag and empty string build the view in input mode with no stored pattern to
        // check against, so only onGestureCodeInput does work here and the two check callbacks
        // stay empty.
        mGestureContentView = new GesturePwdContentView(this, false, "",
                new GesturePwdDrawline.GestureCallBack() {

                    @Override
                    public void onGestureCodeInput(String inputCode) {
                        if (TextUtils.isEmpty(inputCode)) {
                            return;
                        }
                        // Patterns shorter than four characters are rejected before either step,
                        // leaving mIsFirstInput unchanged, so a short draw never becomes the
                        // candidate and never counts as a mismatch.
                        if (!isInputPassValidate(inputCode)) {
                            mTextTip.setText(Html
                                    .fromHtml("<font color='#ff506b'>最少连接4个点, 请重新输入</font>"));
                            mGestureContentView.clearDrawlineState(0L);
                            return;
                        }
                        if (mIsFirstInput) {
                            mFirstPassword = inputCode;
                            // Shows the first pattern on the indicator so the user can see what to
                            // repeat; the indicator starts empty and is emptied again on reset.
                            updateCodeList(inputCode);
                            mGestureContentView.clearDrawlineState(0L);
                            mTextReset.setClickable(true);
                            mIsFirstInput = false;
                            mTextTip.setText(Html
                                    .fromHtml("<font color='#ffffff'>请您再次绘制手势密码</font>"));
                        } else {
                            if (inputCode.equals(mFirstPassword)) {
                                map.clear();
                                map.put("手势密码页面_开启", "开启成功");
                                MobclickAgent.onEvent(GestureEditActivity.this,
                                        "手势密码页面_开启", map);
                                // On a match the in-memory flag and the stored flag are both set
                                // true and the pattern itself is saved, each key prefixed with the
                                // current phone, e.g. a phone value P gives keys P+GESTURE_STAUTS
                                // and P+NEW_GESTURE_PWD.
                                Constant.GESTURE_STAUTS = true;
                                SPUtils.setBoolean(GestureEditActivity.this,
                                        "kaolalicai_sp", Constant.USER_PHONE
                                                + "GESTURE_STAUTS",
                                        true);
                                SPUtils.setString(GestureEditActivity.this,
                                        "kaolalicai_sp", Constant.USER_PHONE
                                                + "NEW_GESTURE_PWD",
                                        inputCode);
                                ToastUtils.showToast(GestureEditActivity.this,
                                        "设置手势密码成功", 0);

                                mGestureContentView.clearDrawlineState(0L);
                                finish();
                                overridePendingTransition(R.anim.nothing_anim,
                                        R.anim.slide_right_out);
                            } else {
                                // A mismatch keeps mIsFirstInput false and mFirstPassword
                                // unchanged, so each retry is compared against the same candidate
                                // until it matches or reset is pressed.
                                map.clear();
                                map.put("手势密码绘制不一致", "开启成功");
                                MobclickAgent.onEvent(GestureEditActivity.this,
                                        "手势密码页面_开启", map);
                                mTextTip.setText(Html
                                        .fromHtml("<font color='#ff506b'>手势密码不一致，请再次绘制</font>"));
                                Animation shakeAnimation = AnimationUtils
                                        .loadAnimation(GestureEditActivity.this,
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
        // Starts the indicator with no path before any draw.
        updateCodeList("");

    }

    private void setUpListeners() {
        mTextCancel.setOnClickListener(this);
        mTextReset.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    /**
     * 更新指示器
     * 
     * @param inputCode
     */
    final void updateCodeList(String inputCode) {
        // Passes the pattern straight to the indicator; an empty string shows no path.
        mLockIndicator.setPath(inputCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.text_reset:
            map.clear();
            map.put("手势密码页面_开启", "重置密码");
            MobclickAgent.onEvent(GestureEditActivity.this, "手势密码页面_开启", map);
            // Only returns to the first step; mFirstPassword stays set but is overwritten by the
            // next valid first draw before any comparison reads it.
            mIsFirstInput = true;
            updateCodeList("");
            mTextTip.setText(Html.fromHtml("<font color='#ffffff'>绘制手势密码</font>"));
            break;
        case R.id.close_btn:
            map.clear();
            map.put("手势密码页面_开启", "放弃绘制");
            MobclickAgent.onEvent(GestureEditActivity.this, "手势密码页面_开启", map);
            finish();
            overridePendingTransition(R.anim.nothing_anim,
                    R.anim.slide_right_out);
            break;
        default:
            break;
        }
    }

    final boolean isInputPassValidate(String inputPassword) {
        // Length counts the characters of the pattern string: "0123" (4) passes, while "012" (3),
        // an empty string or null fail.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The broadcast is sent on every destroy, whether the screen closed after a successful
        // setup, through the close button, or by any other teardown.
        Intent intents = new Intent("cn.galbenex.gesture.success");
        sendBroadcast(intents);
        super.onDestroy();
    }

}
