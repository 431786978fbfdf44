/*
 * Base activity that the app's screens extend. On creation it registers itself with two activity
 * registries, injects routed extras, styles the status bar by API level and reports a screen view;
 * on destruction it undoes the registration and unregisters its network receiver. Subclasses call
 * initViews or initViewsWithoutListeners after setting their layout. Those methods bind the shared
 * title-bar views by id and start a receiver that toggles the net-error layout on connectivity
 * changes, and most setters afterwards dereference those views without a null check, so they must
 * follow that binding. As an IBaseView it turns request outcomes into toasts, a loading dialog, a
 * block popup, an authorization dialog or a forced logout.
 */
package com.galbenex.opensource.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.analytics.HitBuilders;
import com.galbenex.opensource.R;
import com.galbenex.opensource.bean.BlockPopupBean;
import com.galbenex.opensource.bean.DialogCallbackBean;
import com.galbenex.opensource.callback.DialogCallback;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.manager.ActivityManager;
import com.galbenex.opensource.manager.ActivityMapManager;
import com.galbenex.opensource.manager.NoUserAuthManage;
import com.galbenex.opensource.receiver.NetworkReceiver;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.MyContextWrapper;
import com.galbenex.opensource.utils.RefreshDataUtil;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.StatusBarUtil;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.widget.LoadingDialog;
import com.galbenex.opensource.widget.dialog.BlockDialog;
import com.galbenex.opensource.widget.dialog.NoUserAuthDialog;
import com.umeng.message.PushAgent;

public class KLBaseActivity extends AppCompatActivity implements View.OnClickListener, IBaseView {
    private TextView closeWebButton;
    private ImageButton backButton;
    private TextView titleText;
    private TextView loginText;
    private ImageButton shareButton;
    private ImageButton webviewShareButton;
    /**
     * Created lazily by the first showLoading and reused afterwards; onDestroy clears the
     * reference.
     */
    private LoadingDialog loadingDialog;
    private ImageView messageIcon;
    private View titleLayout;
    private LinearLayout netErrorLayout;
    private View lineView;
    /**
     * Stays null until one of the init methods runs; onDestroy unregisters it only when set, so
     * screens that never bind views tear down without touching the receiver.
     */
    private NetworkReceiver networkReceiver;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActivityManager's stack is read later by onLoginTimeout and showErrorMessage, and
        // onDestroy removes this screen from both registries (the map one by class simple name),
        // so every live screen must pass through here.
        ActivityMapManager.putActivity(this);
        ActivityManager.getInstance().pushActivity(this);
        // Fills this activity's ARouter-injected fields from the launching intent, so subclasses
        // can read them once super.onCreate returns.
        ARouter.getInstance().inject(this);

        // From API 23 the status bar is made transparent and switched to dark icons through
        // StatusBarUtil, since light-mode status bars exist only from that level; on API 21 and 22
        // it is painted black instead, and older versions keep the theme default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);

            StatusBarUtil.StatusBarLightMode(this);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        // Reports each screen start to the push SDK, then sends one analytics screen view named
        // after the concrete subclass, so two screens of the same class report the same name.
        PushAgent.getInstance(this).onAppStart();
        GaHelper.getInstance().getTracker(this).setScreenName(getClass().getSimpleName());
        GaHelper.getInstance().getTracker(this).send(new HitBuilders.ScreenViewBuilder().build());
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化View
     */
    public void initViews() {
        // The toolbar is optional and becomes the support action bar only when the layout has one,
        // but the five views that get this activity as click listener below must exist, since they
        // are used without null checks.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (null != toolbar) {
            setSupportActionBar(toolbar);
        }
        this.backButton = (ImageButton) findViewById(R.id.mp_commomtitle_back_tv);
        this.messageIcon = (ImageView) findViewById(R.id.mp_commomtitle_message_iv);
        this.closeWebButton = (TextView) findViewById(R.id.mp_commomtitle_close_web_btn);
        this.titleText = (TextView) findViewById(R.id.mp_commomtitle_message_tv);
        this.shareButton = (ImageButton) findViewById(R.id.mp_commomtitle_share_iv);
        this.webviewShareButton = (ImageButton) findViewById(R.id.mp_webview_share_iv);
        this.loginText = (TextView) findViewById(R.id.mp_commomtitle_login_tv);
        this.titleLayout = findViewById(R.id.mp_commontitle_layout);
        this.netErrorLayout = (LinearLayout) findViewById(R.id.net_error_layout);
        this.lineView = findViewById(R.id.line_view);
        // Clicks on these buttons reach onClick, which does nothing here until a subclass
        // overrides it.
        this.closeWebButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.webviewShareButton.setOnClickListener(this);
        this.loginText.setOnClickListener(this);

        // The receiver is handed the net-error layout so it can show or hide it as connectivity
        // changes; the filter listens for the system connectivity-change broadcast.
        this.networkReceiver = new NetworkReceiver();
        this.networkReceiver.setNetErrorLayout(netErrorLayout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.networkReceiver, filter);
    }

    /**
     * 初始化View，不添加点击监听事件
     */
    public void initViewsWithoutListeners() {
        // Same lookups and receiver registration as initViews but no click listener is attached,
        // leaving the subclass to wire buttons itself, for example through setLoginClickListener.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (null != toolbar) {
            setSupportActionBar(toolbar);
        }
        this.backButton = (ImageButton) findViewById(R.id.mp_commomtitle_back_tv);
        this.messageIcon = (ImageView) findViewById(R.id.mp_commomtitle_message_iv);
        this.closeWebButton = (TextView) findViewById(R.id.mp_commomtitle_close_web_btn);
        this.titleText = (TextView) findViewById(R.id.mp_commomtitle_message_tv);
        this.shareButton = (ImageButton) findViewById(R.id.mp_commomtitle_share_iv);
        this.webviewShareButton = (ImageButton) findViewById(R.id.mp_webview_share_iv);
        this.loginText = (TextView) findViewById(R.id.mp_commomtitle_login_tv);
        this.titleLayout = findViewById(R.id.mp_commontitle_layout);
        this.netErrorLayout = (LinearLayout) findViewById(R.id.net_error_layout);
        this.lineView = findViewById(R.id.line_view);

        this.networkReceiver = new NetworkReceiver();
        this.networkReceiver.setNetErrorLayout(netErrorLayout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.networkReceiver, filter);
    }

    /**
     * Reruns initViews, so views are looked up again from the current layout and listeners
     * reattached.
     */
    public void reinitViews() {
        initViews();
    }

    /**
     * Null-safe, unlike most setters here, so it is harmless in layouts without a divider.
     */
    public void hideLineView() {
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * These visibility setters take View.VISIBLE, INVISIBLE or GONE and dereference their view
     * directly, so they must be called after views are bound.
     */
    public void setCloseWebButtonVisibility(int visibility) {
        closeWebButton.setVisibility(visibility);
    }

    public void setBackButtonVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        titleText.setVisibility(visibility);
    }

    public void setMessageIconVisibility(int visibility) {
        messageIcon.setVisibility(visibility);
    }

    public void setLoginVisibility(int visibility) {
        loginText.setVisibility(visibility);
    }

    public void setShareVisibility(int visibility) {
        shareButton.setVisibility(visibility);
    }

    /**
     * 设置标题文字
     */
    public void setTitle(String title) {
        // Overloads rather than overrides Activity.setTitle(CharSequence): a String argument
        // selects this method, which writes only the custom title text view, not the window or
        // action-bar title.
        titleText.setText(title);
    }

    /**
     * Falls back to the class simple name when the title view was never bound, so callers always
     * get a label.
     */
    public String getTitleText() {
        if (titleText != null) {
            return titleText.getText().toString();
        }
        return getClass().getSimpleName();
    }

    /**
     * 设置标题文字及颜色
     */
    public void setTitleWithColor(String title, int color) {
        // color is a colour resource id resolved here, unlike setTitleColorHex, which parses a
        // string such as "#FF0000" and throws IllegalArgumentException for one Color.parseColor
        // cannot read.
        titleText.setTextColor(getResources().getColor(color));
        titleText.setText(title);
    }

    public void setTitleColorRes(int resId) {
        this.titleText.setTextColor(getResources().getColor(resId));
    }

    public void setTitleColorHex(String color) {
        this.titleText.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置登录文字
     */
    public void setLoginText(String title) {
        loginText.setText(title);
    }

    /**
     * 设置登录文字
     */
    public void setLoginTextWithColor(String title, int color) {
        loginText.setTextColor(getResources().getColor(color));
        loginText.setText(title);
    }

    /**
     * 设置后退键icon
     */
    public void setBackButtonImage(int id) {
        backButton.setImageResource(id);
    }

    /**
     * 设置分享icon
     */
    public void setShareImage(int id) {
        shareButton.setImageResource(id);
    }

    /**
     * 设置网页分享按钮显示
     */
    public void setWebviewShareVisibility(int visibility) {
        webviewShareButton.setVisibility(visibility);
    }

    /**
     * 设置网页分享icon
     */
    public void setWebviewShareImage(int id) {
        webviewShareButton.setImageResource(id);
    }

    /**
     * On a failed load Glide shows the icon_info_another drawable instead; Glide.with(this) ties
     * the request to this activity's lifecycle.
     */
    public void loadWebviewShareImage(String imageUrl) {
        Glide.with(this)
                .load(imageUrl).error(R.drawable.icon_info_another).into(webviewShareButton);
    }

    /**
     * Loads the URL as a Bitmap into a one-off target and sets it on the back button only when the
     * bitmap arrives, so the current image stays if the load fails.
     */
    public void loadBackButtonImage(String imageUrl) {
        Glide.with(this)
                .load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                backButton.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * 设置网页分享点击监听
     */
    public void setWebviewShareClickListener(View.OnClickListener clickListener) {
        webviewShareButton.setOnClickListener(clickListener);
    }

    public void setLoginClickListener(View.OnClickListener clickListener) {
        loginText.setOnClickListener(clickListener);
    }

    /**
     * Null-safe like hideLineView: layouts without a title bar ignore the call.
     */
    public void setTitleLayoutBackground(int resId) {
        if (titleLayout != null) {
            titleLayout.setBackgroundResource(resId);
        }
    }

    /**
     * Takes a colour string for Color.parseColor, which throws on an unreadable value.
     */
    public void setTitleLayoutColor(String color) {
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * 重绘标题栏
     */
    public void refreshTitleBar() {
        // Only schedules a redraw of the title bar; nothing is re-measured.
        if (titleLayout != null) {
            titleLayout.invalidate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key itself: the onBackKeyPressed hook runs first, then the activity
        // finishes, and returning true stops the default back handling. Because the hook cannot
        // cancel finish, a screen that must stay open on back has to override onKeyDown.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            onBackKeyPressed();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty hook run just before finish when the back key is pressed.
     */
    public void onBackKeyPressed() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource and configuration lookup of this activity goes through the context
        // returned by MyContextWrapper.wrap.
        super.attachBaseContext(MyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate and the init methods: unregisters the network receiver, drops the
        // loading dialog and removes this screen from both registries, keeping them matched to
        // live activities.
        super.onDestroy();
        if (this.networkReceiver != null) {
            unregisterReceiver(this.networkReceiver);
        }
        dismissLoading();
        loadingDialog = null;
        ActivityMapManager.removeActivity(getClass().getSimpleName());
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * 刷新并返回
     */
    protected void refreshAndExit() {
        // 先通知刷新要刷新的页面
        RefreshDataUtil.refreshSpecialPage();

        // 刷新当前页面
        refreshData();

        // 结束当前页面
        finishPage();
    }

    /**
     * 结束当前页面
     */
    protected void finishPage() {
        finish();
    }

    /**
     * 刷新当前页面
     */
    public void refreshData() {

    }

    /**
     * Receives clicks from the title-bar buttons bound in initViews.
     */
    public void onClick(View v) {

    }

    public void onPlaceholder() {

    }

    /**
     * Builds an authorization helper whose callbacks both close the loading dialog. Success opens
     * SimpleWebActivity with the returned HTML as htmlData, and failure toasts the returned
     * message. The dialog is bound with the message and this screen's class name.
     */
    public void showNoUserAuthDialog(String message) {
        NoUserAuthManage noUserAuthManage = new NoUserAuthManage(new NoUserAuthManage.NoUserAuthCallback() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "userAuthHtml").withString("htmlData", result).navigation();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                ToastUtils.showToast(KLBaseActivity.this, message);
            }
        });
        NoUserAuthDialog noUserAuthDialog = new NoUserAuthDialog(this);
        noUserAuthDialog.bind(message, getClass().getSimpleName(), new DialogCallback() {
            @Override
            public void onDialogAction(int action, DialogCallbackBean params) {
                switch (action) {
                    // Only action 0 does anything: it shows loading and requests the authorization
                    // page at the base network address plus the callback path; other action codes
                    // are ignored.
                    case 0:
                        showLoading();
                        noUserAuthManage.requestUserAuthorization(HttpUrl.getNetWork() + HttpUrl.USER_AUTH_CALLBACK);
                        break;
                }
            }
        }).show();
    }

    @Override
    public void showLoading() {
        // Skipped while finishing, since showing a dialog on a finishing activity can fail on its
        // window token; otherwise the one cached dialog is shown.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestFinished() {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void trackEventWithCategory(String category, String action, String label) {
        StatisticsUtils.statisticsEvent(this, category, action, label);
    }

    @Override
    public void trackEvent(String eventName, String eventValue) {
        StatisticsUtils.statisticsEvent(this, eventName, eventValue);
    }

    @Override
    public void onRequestTimeout() {
        ToastUtils.showToast(this, getString(R.string.request_time_out));
    }

    @Override
    public void onNetworkError() {
        ToastUtils.showToast(this, getString(R.string.net_error_refresh));
    }

    @Override
    public void onLoginTimeout() {
        // Forced logout: after the toast, stored data is cleared through the routed
        // DataSetService, then the login screen is opened with FLAG_ACTIVITY_CLEAR_TOP.
        ToastUtils.showToast(this, getString(R.string.login_timeout_to_relogin_tip));
        ((DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation()).clearData(this);
        ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
        // If MainActivity is in the registry, only the screens above it are closed, so it stays
        // under the login screen; otherwise every tracked screen is finished.
        if (com.galbenex.opensource.manager.ActivityManager.getInstance().hasActivityNamed("MainActivity")) {
            com.galbenex.opensource.manager.ActivityManager.getInstance().finishActivitiesAboveNamed("MainActivity");
        } else {
            com.galbenex.opensource.manager.ActivityManager.getInstance().finishAllActivities();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Hands the message to the last activity in ActivityManager's stack, which may be another
        // screen than this one, and shows the authorization dialog there only if it is a
        // KLBaseActivity; the stack must not be empty here.
        int count = com.galbenex.opensource.manager.ActivityManager.getInstance().getActivityCount();
        Activity preActivity = com.galbenex.opensource.manager.ActivityManager.getInstance().getActivityStack().get(count - 1);
        if (preActivity instanceof KLBaseActivity) {
            ((KLBaseActivity) preActivity).showNoUserAuthDialog(message);
        }
    }

    @Override
    public void showBlockPopup(BlockPopupBean blockPopupBean) {
        // Nothing is shown while finishing, for a null bean or for a disabled one; otherwise the
        // shared BlockDialog instance is replaced for this activity and shown with the bean's
        // content and action.
        if (isFinishing()) {
            return;
        }
        if (blockPopupBean == null || !blockPopupBean.isEnable()) {
            return;
        }

        BlockDialog.replaceInstance(this).bindContent("", blockPopupBean.getContent(), blockPopupBean.getAction(), null).show();
    }
}
