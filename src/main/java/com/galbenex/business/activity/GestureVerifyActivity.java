/*
 * Unlock screen that lets the user reach the main screen with a stored gesture pattern, optionally
 * offering a fingerprint dialog first. onCreate reads the saved pattern and the fingerprint switch
 * from shared preferences, under keys prefixed by the user's phone number, so dataSetService must
 * already be injected. A fingerprint or gesture success passes the launching intent's extras on to
 * /app/MainActivity and finishes. Five wrong gestures, or tapping the forget link, clear the
 * user's data, post a logout event and open the login screen. Two back presses within five seconds
 * exit.
 */
package com.galbenex.business.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.business.R;
import com.galbenex.business.callback.FingerprintAuthenticationCallback;
import com.galbenex.business.utils.FingerprintHelper;
import com.galbenex.loan.widget.GesturePwdContentView;
import com.galbenex.loan.widget.GesturePwdDrawline;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.manager.ActivityMapManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.ToastUtils;

@Route(path = "/app/GestureVerifyActivity")
public class GestureVerifyActivity extends KLBaseActivity implements View.OnClickListener,
        GesturePwdDrawline.GestureCallBack {

    /**
     * 解锁界面手势布局容器
     */
    private FrameLayout gestureContainer;

    /**
     * 解锁界面提示文字
     */
    private TextView tipText;

    /**
     * 忘记手势文字
     */
    private TextView forgetText;

    /**
     * 手势界面View
     */
    private GesturePwdContentView gestureContentView;

    /**
     * 手势密码
     */
    private String gesturePassword;

    /**
     * 记录重复解锁错误的次数
     */
    private int errorCount = 0;

    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);
        // The empty default means that when no pattern is stored, the gesture view is handed an
        // empty string to compare against.
        gesturePassword = SPUtils.getString(this, "kaolalicai_sp",
                dataSetService.getUserInfoGlobal().getUserPhone() + "NEW_GESTURE_PWD",
                "");
        // initViews runs whether or not the fingerprint dialog appears, so the gesture views are
        // built either way.
        checkFingerprintUnlock();
        initViews();
    }

    private void checkFingerprintUnlock() {
        boolean isFingerPrint = SPUtils.getBoolean(this, "kaolalicai_sp",
                dataSetService.getUserInfoGlobal().getUserPhone() + "FINGERPRINT_UNLOCK_SWITCH",
                false);
        // Fingerprint is offered only on API 23 (M) or later, and only when this user's switch is
        // on; otherwise only the gesture path is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isFingerPrint) {
            FingerprintHelper fingerprintHelper = new FingerprintHelper(this);
            fingerprintHelper.showAuthenticationDialog(new FingerprintAuthenticationCallback() {
                // Errors and cancellation are ignored, which leaves the activity on the gesture
                // screen.
                @Override
                public void onError(CharSequence errString) {
                }

                @Override
                public void onAuthenticated() {
                    // Forwards the extras this activity was started with, so the main screen
                    // receives whatever the caller meant for it.
                    ARouter.getInstance()
                            .build("/app/MainActivity")
                            .with(getIntent().getExtras())
                            .navigation();
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }


    /**
     * Looks up the views, builds the gesture grid against the stored pattern with this activity as
     * its callback, and shows the phone number, masked where possible, as the tip.
     */
    public void initViews() {
        tipText = (TextView) findViewById(R.id.text_tip);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        forgetText = (TextView) findViewById(R.id.text_forget);
        forgetText.setOnClickListener(this);

        // 初始化一个显示各个点的viewGroup
        gestureContentView = new GesturePwdContentView(this, true, gesturePassword,
                this);
        // 设置parentView
        gestureContentView.setParentView(gestureContainer);

        // 号码足够长时只显示前三位和后四位
        if (dataSetService.getUserInfoGlobal().getUserPhone() != null && dataSetService.getUserInfoGlobal().getUserPhone().length() >= 11) {
            // Example: 13812345678 has length 11, so the tip reads 138***5678, the first three and
            // last four characters.
            tipText.setText(dataSetService.getUserInfoGlobal().getUserPhone().substring(0, 3) + "***" + dataSetService.getUserInfoGlobal().getUserPhone().substring(dataSetService.getUserInfoGlobal().getUserPhone().length() - 4));
        } else {
            // Numbers shorter than 11 characters, or null, are passed through without masking.
            tipText.setText(dataSetService.getUserInfoGlobal().getUserPhone());
        }

    }

    /**
     * 手势验证成功的操作
     */
    @Override
    public void checkedSuccess() {
        // Clears the drawn line with a zero delay argument before leaving for the main screen.
        gestureContentView.clearDrawlineState(0L);
        ARouter.getInstance().build("/app/MainActivity").with(getIntent().getExtras()).navigation();
        finish();
    }

    /**
     * 手势输入回调，此处不处理
     */
    @Override
    public void onGestureCodeInput(String inputCode) {

    }

    /**
     * 手势验证失败的操作
     */
    @Override
    public void checkedFail() {
        gestureContentView.clearDrawlineState(100L);
        tipText.setVisibility(View.VISIBLE);
        // 记录错误次数
        errorCount++;
        // errorCount lives only as long as this activity instance and is never reset, so the fifth
        // failure on this screen triggers logout.
        if (errorCount >= 5) {
            // Turns gesture lock off in the service and in preferences and blanks the stored
            // pattern, under the same phone-prefixed keys onCreate reads. These writes come before
            // clearData, while the phone number used as the key prefix is still read from the
            // service.
            dataSetService.setGestureStatus(false);
            SPUtils.setBoolean(this, "kaolalicai_sp",
                    dataSetService.getUserInfoGlobal().getUserPhone() + "GESTURE_STAUTS",
                    false);
            SPUtils.setString(this, "kaolalicai_sp",
                    dataSetService.getUserInfoGlobal().getUserPhone() + "NEW_GESTURE_PWD",
                    "");
            ToastUtils.showToast(this, "手势密码输错" + errorCount + "次,请您重新登录", 0);
            ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
            dataSetService.clearData(this);
            RxBus.get().post("LOGOUT_SUCCESS_RECEIVER","");
            finish();
        } else {
            // The first failure shows a generic retry tip. Later ones show the count and the tries
            // left; for example, errorCount 3 gives 5 - 3 = 2 chances.
            if (errorCount == 1) {
                tipText.setText("手势密码有误,请重新输入");
            } else {
                tipText.setText("手势密码输错" + errorCount + "次,您还有" + (5 - errorCount) + "次机会");
            }
            // Shakes the tip so the changed message is noticed.
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            tipText.startAnimation(shake);
        }

    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // 忘记手势回到登录界面
        if (v.getId() == R.id.text_forget) {
            // Same logout sequence as the fifth failure, but the gesture preferences are left
            // untouched.
            ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
            dataSetService.clearData(this);
            RxBus.get().post("LOGOUT_SUCCESS_RECEIVER","");
            finish();
        }
    }

    // ****************************************KeyDown监听区域***********************************************

    public long lastBackPressTime = 0;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    public long backPressInterval = 5000;

    /**
     * 重写键盘监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because lastBackPressTime starts at 0, the first press always shows the hint and records
        // its time. A second press less than 5000 ms later finishes this activity and the one
        // registered under MainActivity's simple name. Returning true keeps the system from
        // handling back.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long cureentBackPressTime = System.currentTimeMillis();
            if (cureentBackPressTime - lastBackPressTime >= backPressInterval) {
                ToastUtils.showToast(this, "再按一次返回键退出示例应用", 0);
                lastBackPressTime = cureentBackPressTime;
            } else {
                finish();
                ActivityMapManager.finishActivity(MainActivity.class.getSimpleName());
            }
            // 把back键处理
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重写Activity的onDestory方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initViews assigned these views;
        // nulling the field drops the reference to the gesture view.
        if (gestureContentView != null) {
            gestureContentView.clearDrawlineState(0L);
            gestureContentView.removeAllViews();
            gestureContentView = null;
        }
        if (gestureContainer != null) {
            gestureContainer.removeAllViews();
        }
    }

}
