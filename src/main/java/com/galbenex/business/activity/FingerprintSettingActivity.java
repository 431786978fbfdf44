/*
 * Shows a fingerprint prompt in one of two modes, chosen by the "isOpenningActivity" intent extra:
 * unlocking the app at launch, or turning on fingerprint unlock from settings. onCreate reads the
 * mode, builds the title bar and views, and then starts authentication at once; tapping the
 * fingerprint image starts it again. A successful match opens the main page with this page's
 * extras and closes this one. In settings mode it first stores a per-phone switch in shared
 * preferences. In launch mode the page also offers switching to another account and needs two back
 * presses to quit.
 */
package com.galbenex.business.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.business.R;
import com.galbenex.business.callback.FingerprintAuthenticationCallback;
import com.galbenex.business.utils.FingerprintHelper;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.manager.ActivityMapManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.ToastUtils;

/**
 * 指纹设置界面
 * 1.通过指纹验证登录
 * 2.设置页面开启指纹解锁
 */
@Route(path = "/app/FingerprintSettingActivity")
public class FingerprintSettingActivity extends KLBaseActivity {
    private TextView phoneView;//手机号
    private TextView otherAccountButton;//其他账号登录
    private ImageView fingerprintAreaView;//指纹
    /**
     * The launch-mode flag decides which views show in bindViews, whether onKeyDown applies the
     * double-back exit, and whether onAuthenticated stores the unlock switch.
     */
    private boolean    isOpeningActivity;//对应 isOpenningActivity 参数
    private View       titleBarView;//标题
    @Autowired(name = "/opensource/DataSetService")
    DataSetService  dataSetService;
    public long                    lastBackPressTime = 0;
    /**
     * A second back press within this many milliseconds quits; lastBackPressTime holds the last
     * press that only showed the toast.
     */
    public long                    backPressInterval = 5000;//再按一次返回键退出时间间隔(5秒)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_setting);
        // This is read before bindViews and startFingerprintAuth because both branch on it; a
        // missing extra means settings mode.
        isOpeningActivity = getIntent().getBooleanExtra("isOpenningActivity", false);
        initTitleBar();
        bindViews();
        startFingerprintAuth();
    }

    private void initTitleBar() {
        initViews();
        setBackButtonVisibility(View.VISIBLE);
        setLoginVisibility(View.GONE);
        setWebviewShareVisibility(View.GONE);
        setTitleVisibility(View.VISIBLE);
        hideLineView();
        setBackButtonImage(R.drawable.top_menu_back);
        setTitleLayoutBackground(R.color.color_top_bar_background);
        setTitle("设置指纹解锁");
    }

    private void bindViews() {
        phoneView = (TextView) findViewById(R.id.fingerprint_phone_view);
        // dataSetService must already be injected here, because its user info supplies the phone
        // number shown on the page.
        if (!TextUtils.isEmpty(dataSetService.getUserInfoGlobal().getUserPhone())) {
            // Numbers of 11 or more characters are masked to the first three, four asterisks and
            // the last four, e.g. "12345678901" becomes "123****8901". Shorter numbers are shown
            // as they are, and an empty number leaves the view untouched.
            if (dataSetService.getUserInfoGlobal().getUserPhone().length() >= 11) {
                phoneView.setText(dataSetService.getUserInfoGlobal().getUserPhone().substring(0, 3) + "****" + dataSetService.getUserInfoGlobal().getUserPhone()
                        .substring(dataSetService.getUserInfoGlobal().getUserPhone().length() - 4));
            } else{
                phoneView.setText(dataSetService.getUserInfoGlobal().getUserPhone());
            }
        }
        otherAccountButton = (TextView) findViewById(R.id.login_other_account_btn);
        otherAccountButton.setOnClickListener(this);
        fingerprintAreaView = (ImageView) findViewById(R.id.fingerprint_area_view);
        fingerprintAreaView.setOnClickListener(this);
        titleBarView = (findViewById(R.id.fingerprint_title_bar_view));
        if (isOpeningActivity) {//通过指纹验证登录
            titleBarView.setVisibility(View.GONE);
            otherAccountButton.setVisibility(View.VISIBLE);
        } else {//在设置页面中开启指纹解锁
            otherAccountButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mp_commomtitle_back_tv) {
            finish();
        } else if (id == R.id.fingerprint_area_view) {
            StatisticsUtils.statisticsEvent(this, "指纹密码页面_登录", "指纹解锁");
            startFingerprintAuth();
        } else if (id == R.id.login_other_account_btn) {
            // Stored user data is cleared before the logout event is posted and the login page
            // opens; then this page closes.
            dataSetService.clearData(this);
            RxBus.get().post("LOGOUT_SUCCESS_RECEIVER", "");
            ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
            finish();
        }
    }

    //监听键盘返回按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key in launch mode is intercepted; in settings mode it falls through to
        // the default handling.
        if (isOpeningActivity && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            // Because lastBackPressTime starts at 0, the first press always shows the toast. A
            // second press 1200 ms later closes this page and MainActivity, while one 6000 ms
            // later shows the toast again and restarts the window.
            if ((currentTime - lastBackPressTime) >= backPressInterval) {
                ToastUtils.showToast(this, "再按一次返回键退出示例App", 0);
                lastBackPressTime = currentTime;
            } else {
                finish();
                ActivityMapManager.finishActivity("MainActivity");
            }
            // Returning true consumes the key, so the default back action does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startFingerprintAuth() {
        // Below API 23 (Android M) no prompt appears and the page waits on its buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new FingerprintHelper(this).showAuthenticationDialog(new FingerprintAuthenticationCallback() {
                @Override
                public void onAuthenticated() {
                    StatisticsUtils.statisticsEvent(FingerprintSettingActivity.this, "指纹密码页面_登录", "指纹验证成功");
                    // The switch key joins the user's phone with a fixed suffix, so each account
                    // keeps its own setting.
                    if (!isOpeningActivity) {//在设置页面中开启指纹解锁
                        ToastUtils.showToast(FingerprintSettingActivity.this, "已开启指纹解锁");
                        SPUtils.setBoolean(FingerprintSettingActivity.this, "kaolalicai_sp",
                                           dataSetService.getUserInfoGlobal().getUserPhone() + "FINGERPRINT_UNLOCK_SWITCH", true);
                    }
                    // Passing this page's extras forwards whatever the caller supplied on to the
                    // main page.
                    ARouter.getInstance().build("/app/MainActivity").with(getIntent().getExtras()).navigation();
                    FingerprintSettingActivity.this.finish();
                }

                @Override
                public void onError(CharSequence errString) {
                    // Errors and cancels only record a statistics event; the page stays open, and
                    // a tap on the fingerprint image tries again.
                    StatisticsUtils.statisticsEvent(FingerprintSettingActivity.this, "指纹密码页面_登录", "指纹验证失败");
                }

                @Override
                public void onCancel() {
                    StatisticsUtils.statisticsEvent(FingerprintSettingActivity.this, "指纹密码页面_登录", "取消");
                }
            });
        }
    }
}
