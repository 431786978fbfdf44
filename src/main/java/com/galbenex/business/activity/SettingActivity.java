/*
 * Runs the settings screen, which shows gesture lock, fingerprint unlock and investment
 * authorization switches, bank card and risk assessment rows, and the app version with an update
 * check. onCreate injects the presenter, registers for bus events, binds views and sets listeners.
 * onResume then re-reads the stored flags so each row reflects changes made on the screens it
 * opens. Most state is read from the shared dataSetService and its global user info rather than
 * kept here. Clicks either navigate by router path or call the presenter, whose results come back
 * through the ISettingView methods, and user-info bus events re-run the refresh methods that
 * onResume uses.
 */
package com.galbenex.business.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbenex.business.R;
import com.galbenex.business.callback.FingerprintAuthenticationCallback;
import com.galbenex.business.callback.VersionChangeCallback;
import com.galbenex.business.component.DaggerSettingComponent;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.SettingPresenterModule;
import com.galbenex.business.presenter.SettingPresenter;
import com.galbenex.business.utils.DialogUtils;
import com.galbenex.business.utils.FingerprintHelper;
import com.galbenex.business.utils.UpdateAppManager;
import com.galbenex.business.view.ISettingView;
import com.galbenex.business.widget.SlipButton;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.bean.DialogCallbackBean;
import com.galbenex.opensource.callback.DialogCallback;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.utils.Utils;
import com.galbenex.opensource.utils.ViewHelper;
import com.galbenex.opensource.widget.LoadingDialog;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * Other screens pass this path to the router to open this page.
 */
@Route(path = "/app/SettingActivity")
public class SettingActivity extends KLBaseActivity implements VersionChangeCallback, ISettingView {

    /**
     * Filled through the router by the companion syringe class, not by Dagger; bindViews
     * dereferences it, so it must be set before onCreate reaches bindViews.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    /**
     * Set by the Dagger component built in onCreate; the authorization row's click handling calls
     * it.
     */
    @Inject
    public SettingPresenter presenter;

    /**
     * Created in bindViews; the null checks in showLoading and dismissLoading cover presenter
     * callbacks that arrive before then.
     */
    private LoadingDialog loadingDialog;
    private TextView loginView;
    private TextView logoutView;
    private ImageView newVersionTag;
    private RelativeLayout fingerprintLayout;
    private RelativeLayout bankCardLayout;
    private LinearLayout gestureLayout;
    private LinearLayout versionLayout;
    private LinearLayout privacyLayout;
    private SlipButton gestureSwitch;
    private SlipButton fingerprintSwitch;
    private TextView hideInfoView;
    private TextView bankCardInfoView;
    private RelativeLayout riskAssessmentLayout;
    private TextView riskAssessmentView;
    private TextView aboutKoalaView;
    private TextView appVersionView;
    private TextView authStatusView;
    private LinearLayout authTenderLayout;
    /**
     * Shown and hidden together with the gesture row in onResume, which dereferences it without a
     * check.
     */
    private View lastDivider = null;

    /**
     * Created while the activity is being built, so messages are handled on the main thread, where
     * views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 is the message sent by onUpdateDismissed; other codes are ignored.
            if (msg.what == 1) {
                // Same test as in bindViews: the tag shows only when compare ranks the lowest
                // supported version at or below the installed one and ranks the server's version
                // above it.
                if ((UpdateAppManager.compare(dataSetService.getLowestVersion(), dataSetService.getVersionName()) <= 0) && (UpdateAppManager.compare(dataSetService.getServiceVersion(), dataSetService.getVersionName()) > 0)) {
                    newVersionTag.setVisibility(View.VISIBLE);
                } else {
                    newVersionTag.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        // Injection comes before bindViews and initListeners, since the click handlers set up
        // afterwards call the presenter.
        DaggerSettingComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .httpModule(new HttpModule())
                .settingPresenterModule(new SettingPresenterModule(this))
                .build()
                .inject(this);
        // Stays registered for the life of the activity and is removed in onDestroy, so
        // UPDATE_USER_INFO events refresh the rows even while the page is paused.
        RxBus.get().register(this);
        initToolbar();
        // bindViews must run before initListeners, which attaches listeners to the switches it
        // looks up.
        bindViews();
        initListeners();
    }

    /**
     * 只有在Activity被显示的时候才会调用该方法
     */
    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause so the two calls pair up.
        StatisticsUtils.onPageStart("设置");
        StatisticsUtils.onResume(this); // 统计代码
        StatisticsUtils.statisticsEvent(this, "设置页_访问量");

        //控制手势开关界面的显示状态
        gestureSwitch.setCheck(dataSetService.getGestureStatus());
        // The gesture row, which leads to changing the pattern, and its divider appear only while
        // a gesture is stored as on; re-reading here also resets the switch after the gesture
        // screens close.
        if (dataSetService.getGestureStatus()) {
            gestureLayout.setVisibility(View.VISIBLE);
            lastDivider.setVisibility(View.VISIBLE);
            gestureLayout.setBackgroundResource(R.color.color_white);
        } else {
            gestureLayout.setVisibility(View.GONE);
            lastDivider.setVisibility(View.GONE);
            gestureLayout.setBackgroundResource(R.color.translucent);
        }

        // Fingerprint support needs API level 23 (M) or later, so older devices, or devices where
        // the helper reports it unavailable, hide the row entirely.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && FingerprintHelper.isFingerprintAuthAvailable(this)) {
            fingerprintLayout.setVisibility(View.VISIBLE);
            // The switch state is stored per user, with the key built as the phone +
            // "FINGERPRINT_UNLOCK_SWITCH", so 13812345678 reads "13812345678FINGERPRINT_UNLOCK_SWITCH".
            if (SPUtils.getBoolean(this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "FINGERPRINT_UNLOCK_SWITCH", false)) {
                fingerprintSwitch.setCheck(true);
            } else {
                fingerprintSwitch.setCheck(false);
            }
        } else {
            fingerprintLayout.setVisibility(View.GONE);
        }

        // These three methods are shared with handleUpdateUserInfo, so both paths render the rows
        // the same way.
        refreshAuthTender();
        refreshRiskAssessment();
        refreshBankCard();
    }

    /**
     * Shows the row only when the user info carries an authorization object marked for display;
     * the label offers to close it when already authorized and to open it otherwise.
     */
    private void refreshAuthTender() {
        if (dataSetService.getUserInfoGlobal().getAuthorization() != null
                && dataSetService.getUserInfoGlobal().getAuthorization().isShow()) {
            authTenderLayout.setVisibility(View.VISIBLE);
            if (dataSetService.getUserInfoGlobal().getAuthorization().isIsAuthed()) {
                authStatusView.setText("关闭");
            } else {
                authStatusView.setText("去开启");
            }
        } else {
            authTenderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the row when a questionnaire is present and marked for display; the summary is
     * replaced only when a result exists, otherwise the text is left as it was.
     */
    private void refreshRiskAssessment() {
        if (dataSetService.getUserInfoGlobal().getQuestionnaire() != null
                && dataSetService.getUserInfoGlobal().getQuestionnaire().isShow()) {
            riskAssessmentLayout.setVisibility(View.VISIBLE);
            if (dataSetService.getUserInfoGlobal().getQuestionnaire().getResult() != null) {
                riskAssessmentView.setText(dataSetService.getUserInfoGlobal().getQuestionnaire().getResult().getSummary());
            }
        } else {
            riskAssessmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A bound user sees the bank name followed by " ***" and the short card number, e.g. a name
     * then " ***1234"; others see the prompt to bind a card.
     */
    private void refreshBankCard() {
        if (dataSetService.getUserInfoGlobal().isBankBound()) {
            bankCardInfoView.setText(dataSetService.getUserInfoGlobal().getPhoneBankName() + " ***" + dataSetService.getUserInfoGlobal().getPhoneBankCardNumberShort());
        } else {
            bankCardInfoView.setText("去绑卡");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Closes the page session opened by onPageStart in onResume.
        MobclickAgent.onPageEnd("设置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate; without it the bus would keep delivering to a
        // destroyed activity.
        RxBus.get().unregister(this);
    }

    /**
     * Sets up the shared toolbar: back button and title shown, login and share actions hidden.
     */
    private void initToolbar() {
        initViews();
        setBackButtonVisibility(View.VISIBLE);
        setLoginVisibility(View.GONE);
        setWebviewShareVisibility(View.GONE);
        setTitleVisibility(View.VISIBLE);
        setShareVisibility(View.GONE);

        setBackButtonImage(R.drawable.top_menu_back);
        setTitleLayoutBackground(R.color.color_top_bar_background);
        setTitle("设置");
    }

    private void bindViews() {
        // From here on the dialog exists; before this, showLoading and dismissLoading do nothing.
        loadingDialog = new LoadingDialog(this);
        authStatusView = (TextView) findViewById(R.id.tv_user_auth);
        bankCardLayout = (RelativeLayout) findViewById(R.id.bankcard_info_layout);
        // Passing this routes the row clicks to onClick, which branches on the view id.
        bankCardLayout.setOnClickListener(this);
        bankCardInfoView = (TextView) findViewById(R.id.bankcard_info_view);

        riskAssessmentLayout = (RelativeLayout) findViewById(R.id.risk_assessment_view);
        riskAssessmentView = (TextView) findViewById(R.id.tv_risk_assessment);
        riskAssessmentLayout.setOnClickListener(this);

        privacyLayout = (LinearLayout) findViewById(R.id.ll_privacy);
        privacyLayout.setOnClickListener(this);
        aboutKoalaView = (TextView) findViewById(R.id.about_koala_view);
        aboutKoalaView.setOnClickListener(this);

        logoutView = (TextView) findViewById(R.id.lagout_layout);
        loginView = (TextView) findViewById(R.id.setting_login);
        gestureLayout = (LinearLayout) findViewById(R.id.setting_gesture);
        // Bound here in onCreate because onResume dereferences it.
        lastDivider = findViewById(R.id.last_divide);
        gestureSwitch = (SlipButton) findViewById(R.id.splitbutton);
        fingerprintSwitch = (SlipButton) findViewById(R.id.fingerprint_unlock_splitbutton);
        fingerprintLayout = (RelativeLayout) findViewById(R.id.fingerprint_unlock_layout);
        hideInfoView = (TextView) findViewById(R.id.hide_info_layout);

        // 连续点击后以toast显示渠道号
        ViewHelper.addViewClickMagicalEvent(hideInfoView, 10, 200, new Runnable() {
            @Override
            public void run() {
                // Reads the channel written into the installed package; when none is found, the
                // library returns the default channel that dataSetService supplies.
                String channel = WalleChannelReader.getChannel(getApplicationContext(), dataSetService.getDefaultChannel());
                ToastUtils.showToast(SettingActivity.this, channel);
            }
        });

        loginView.setOnClickListener(this);
        gestureLayout.setOnClickListener(this);

        logoutView.setOnClickListener(this);

        versionLayout = (LinearLayout) findViewById(R.id.version_layout);
        versionLayout.setOnClickListener(this);

        authTenderLayout = (LinearLayout) findViewById(R.id.ll_auth_tender);
        authTenderLayout.setOnClickListener(this);

        newVersionTag = (ImageView) findViewById(R.id.new_version_tag_iv);
        appVersionView = (TextView) findViewById(R.id.app_version_tv);
        // Sets the tag's first state; the handler repeats this check after an update dialog
        // closes.
        if ((UpdateAppManager.compare(dataSetService.getLowestVersion(), dataSetService.getVersionName()) <= 0) && (UpdateAppManager.compare(dataSetService.getServiceVersion(), dataSetService.getVersionName()) > 0)) {
            newVersionTag.setVisibility(View.VISIBLE);
        } else {
            newVersionTag.setVisibility(View.GONE);
        }
        // Shown with a leading v, e.g. version name 2.3.1 appears as "v2.3.1".
        appVersionView.setText("v" + dataSetService.getVersionName());
        // Same text as refreshBankCard; set once here and again on each onResume.
        if (dataSetService.getUserInfoGlobal().isBankBound()) {
            bankCardInfoView.setText(dataSetService.getUserInfoGlobal().getPhoneBankName() + " ***" + dataSetService.getUserInfoGlobal().getPhoneBankCardNumberShort());
        } else {
            bankCardInfoView.setText("去绑卡");
        }
    }

    /**
     * 初始化侦听器
     */
    private void initListeners() {
        //手势设置按钮的响应事件
        gestureSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(boolean checkState) {
                // Turning on starts from the gesture setting screen; turning off opens the modify
                // screen with type 0, whereas the row click in onClick opens it with type 1. The
                // switch itself is reset from the stored status in onResume.
                if (checkState) {
                    dataSetService.setGestureSetting(""); //清空已保存的手势后，再进入手势设置
                    ARouter.getInstance().build("/app/GestureSettingActivity").navigation();
                    StatisticsUtils.statisticsEvent(SettingActivity.this, "设置页_点击_开启手势密码");
                } else {
                    //关闭手势
                    ARouter.getInstance().build("/app/GestureModifyActivity").withInt("type", 0).navigation();
                    StatisticsUtils.statisticsEvent(SettingActivity.this, "设置页_点击_关闭手势密码");
                }
            }
        });

        // The stored fingerprint flag, not the switch position passed in, decides the outcome: an
        // enabled flag must be confirmed by a scan before it is turned off, and a disabled one
        // sends the user to the fingerprint setup screen.
        fingerprintSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(boolean checkState) {
                if (ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission the switch is put back where it was, and the
                    // permission is requested with request code 100.
                    fingerprintSwitch.setCheck(!checkState);
                    String[] permissions = {Manifest.permission.USE_FINGERPRINT};
                    ActivityCompat.requestPermissions(SettingActivity.this, permissions, 100);
                } else if (!FingerprintHelper.isRegisterFingerprint(SettingActivity.this)) {
                    // With no fingerprint enrolled on the device the change is undone without any
                    // message.
                    fingerprintSwitch.setCheck(!checkState);
                } else {
                    if (SPUtils.getBoolean(SettingActivity.this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "FINGERPRINT_UNLOCK_SWITCH", false)) {
                        FingerprintHelper fingerprintHelper = new FingerprintHelper(SettingActivity.this);
                        // The dialog's callbacks run later, so each one re-reads the flag instead
                        // of relying on the value read just above.
                        fingerprintHelper.showAuthenticationDialog(new FingerprintAuthenticationCallback() {
                            @Override
                            public void onAuthenticated() {
                                // A successful scan flips the stored flag and moves the switch to
                                // match, e.g. a stored true becomes false and the close toast is
                                // shown.
                                if (SPUtils.getBoolean(SettingActivity.this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "FINGERPRINT_UNLOCK_SWITCH", false)) {
                                    StatisticsUtils.statisticsEvent(SettingActivity.this, "设置页_点击_关闭指纹解锁");
                                    ToastUtils.showToast(SettingActivity.this, "已关闭指纹解锁");
                                    fingerprintSwitch.setCheck(false);
                                    SPUtils.setBoolean(SettingActivity.this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "FINGERPRINT_UNLOCK_SWITCH", false);
                                } else {
                                    StatisticsUtils.statisticsEvent(SettingActivity.this, "设置页_点击_开启指纹解锁");
                                    ToastUtils.showToast(SettingActivity.this, "已开启指纹解锁");
                                    fingerprintSwitch.setCheck(true);
                                    SPUtils.setBoolean(SettingActivity.this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "FINGERPRINT_UNLOCK_SWITCH", true);
                                }
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling puts the switch back to the stored flag, undoing the
                                // user's toggle.
                                if (SPUtils.getBoolean(SettingActivity.this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "FINGERPRINT_UNLOCK_SWITCH", false)) {
                                    fingerprintSwitch.setCheck(true);
                                } else {
                                    fingerprintSwitch.setCheck(false);
                                }
                            }

                            @Override
                            public void onError(CharSequence errString) {
                            }
                        });
                    } else {
                        // Enabling is done on the setup screen; when the user comes back, onResume
                        // re-reads the preference into the switch.
                        ARouter.getInstance().build("/app/FingerprintSettingActivity").navigation();
                    }
                }
            }
        });
    }

    /**
     * 各种点击事件
     */
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed fall through with no action.
        int id = v.getId();
        if (id == R.id.bankcard_info_layout) {
            // The label in refreshBankCard uses isBankBound, but this branch uses isExpand: when
            // isExpand is false, the open-account dialog shows instead of the bank list.
            if (dataSetService.getUserInfoGlobal().isExpand()) {
                StatisticsUtils.statisticsEvent(this, "设置页_点击_我的银行卡");
                ARouter.getInstance().build("/module_bank/BankListActivity").navigation();
            } else {
                StatisticsUtils.statisticsEvent(this, "设置页_点击_去绑卡");
                DialogUtils.showOpenAccountTipsDialog(this);
            }
        } else if (id == R.id.setting_login) {//登录密码
            StatisticsUtils.statisticsEvent(this, "设置页_点击_修改登录密码");
            ARouter.getInstance().build("/module_login/activity/ResetLoginPwdActivity").navigation();
        } else if (id == R.id.setting_gesture) {//修改手势密码
            // Changing the gesture (type 1) needs a logged-in user; otherwise the login screen
            // opens.
            if (Utils.isLogin()) {
                ARouter.getInstance().build("/app/GestureModifyActivity").withInt("type", 1).navigation();
            } else {
                ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
            }
        } else if (id == R.id.mp_commomtitle_back_tv) {//返回按钮
            finish();
        } else if (id == R.id.lagout_layout) {//注销按钮
            StatisticsUtils.statisticsEvent(this, "设置页_点击_安全退出");
            dataSetService.clearData(SettingActivity.this); //清空数据
            ToastUtils.showToast(SettingActivity.this, "注销成功,青松等着您回来哦");
            finish();
        } else if (id == R.id.risk_assessment_view) {
            // Opens the shared web screen with TYPE riskAssessment and an extra marking this page
            // as the source; logged-out users only get a toast.
            if (Utils.isLogin()) {
                StatisticsUtils.statisticsEvent(this, "设置页_点击_去测评");
                ARouter
                        .getInstance()
                        .build("/opensource/SimpleWebActivity")
                        .withString("TYPE", "riskAssessment")
                        .withString("extraMessage", "fromSettingPage")
                        .navigation();
            } else {
                ToastUtils.showToast(this, "请登录后再参与哦");
            }
        } else if (id == R.id.about_koala_view) {
            StatisticsUtils.statisticsEvent(this, "设置页_点击_关于考拉");
            ARouter
                    .getInstance()
                    .build("/app/AboutKaolaActivity")
                    .withString("TYPE", "aboutus")
                    .navigation();
        } else if (id == R.id.ll_privacy) {
            StatisticsUtils.statisticsEvent(this, "设置页_点击_隐私政策");
            ARouter
                    .getInstance()
                    .build("/opensource/SimpleWebActivity")
                    .withString("TYPE", "privacy_instructions")
                    .navigation();
        } else if (id == R.id.version_layout) {
            StatisticsUtils.statisticsEvent(this, "设置页_点击_检查更新");
            // Passes this page as the VersionChangeCallback, so results arrive in onVersionChecked
            // and onUpdateDismissed.
            UpdateAppManager.checkVersion(this, this, "SettingActivity");
        } else if (id == R.id.ll_auth_tender) {
            // A missing authorization is treated like an authorized one and leads to the cancel
            // dialog.
            if (dataSetService.getUserInfoGlobal().getAuthorization() == null ||
                    dataSetService.getUserInfoGlobal().getAuthorization().isIsAuthed()) {
                StatisticsUtils.statisticsEvent(this, "设置页_点击_关闭授权投标");
                DialogUtils.showUserCancelAuthDialog(this,
                        new DialogCallback() {
                            @Override
                            public void onDialogAction(int positiveOrNegative, DialogCallbackBean dialogCallbackBean) {
                                // Only choice 0 cancels the authorization; any other choice
                                // leaves things as they are.
                                if (positiveOrNegative == 0) {
                                    presenter.cancelAuthorization();
                                }
                            }
                        });
            } else {
                StatisticsUtils.statisticsEvent(this, "设置页_点击_开启授权投标");
                // Opening authorization needs an opened account (isExpand); with one, the
                // presenter gets a callback address made by joining the network base and the auth
                // callback path.
                if (!dataSetService.getUserInfoGlobal().isExpand()) {
                    DialogUtils.showOpenAccountTipsDialog(this);
                } else {
                    presenter.authorizeUser(HttpUrl.getNetWork() + HttpUrl.USER_AUTH_CALLBACK);
                }
            }
        }
    }

    /**
     * Goes through the handler rather than changing the tag directly, and the handler recomputes
     * the tag from the service's version values.
     */
    @Override
    public void onUpdateDismissed() {
        //通过handler刷新新版本标记
        handler.sendEmptyMessage(1);
    }

    /**
     * 版本检查完毕后的回调处理
     *
     * @param flag 是否需要更新了
     */
    @Override
    public void onVersionChecked(boolean flag) {
        // Only a false flag is handled here: the tag is hidden and a no-update toast is shown.
        if (!flag) {
            // Guards calls made before bindViews has looked up the tag.
            if (newVersionTag != null) {
                newVersionTag.setVisibility(View.GONE);
            }
            ToastUtils.showToast(SettingActivity.this, R.string.soft_update_no, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void openAuthHtml(String html) {
        // Passes the HTML string itself to the shared web screen, tagged with TYPE userAuthHtml,
        // rather than a URL.
        ARouter
                .getInstance()
                .build("/opensource/SimpleWebActivity")
                .withString("TYPE", "userAuthHtml")
                .withString("htmlData", html)
                .navigation();
    }

    @Override
    public void onAuthCancelled(String message) {
        // Subscribers to the REFRESH_PERSONAL_FRAGMENT tag are notified with an empty payload; the
        // local copy is then marked unauthorized so refreshAuthTender shows the open label without
        // a new fetch.
        RxBus.get().post("REFRESH_PERSONAL_FRAGMENT", "");
        if (dataSetService.getUserInfoGlobal().getAuthorization() != null) {
            dataSetService.getUserInfoGlobal().getAuthorization().setIsAuthed(false);
        }
        refreshAuthTender();
    }

    /**
     * Delivered on the main thread, so the refresh methods can change views directly.
     */
    @Subscribe(tags = {@Tag("UPDATE_USER_INFO")}, thread = EventThread.MAIN_THREAD)
    public void handleUpdateUserInfo(String v) {
        refreshAuthTender();
        refreshRiskAssessment();
        refreshBankCard();
    }
}
