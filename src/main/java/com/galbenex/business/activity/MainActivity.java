/*
 * Hosts the bottom-tab home screen. It builds one fragment per tab item supplied by
 * MainBottomTabView, keeps them in a list indexed by tab id and a map keyed by tab name, and shows
 * one at a time through hide/show transactions. onCreate sets up the tabs, the push alias, a
 * connectivity receiver and launch-intent routing, in that order. Tab switches, refreshes, badge
 * updates and login changes arrive as RxBus events on the main thread; the activity registers for
 * them in onCreate and unregisters in onDestroy.
 */
package com.galbenex.business.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager.LayoutParams;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbenex.business.R;
import com.galbenex.business.fragment.FestivalFragment;
import com.galbenex.business.fragment.InvestmentFragment;
import com.galbenex.business.fragment.MainFragment;
import com.galbenex.business.fragment.PersonalFragment;
import com.galbenex.business.fragment.TreasureFragment;
import com.galbenex.business.utils.CommonRequestUtil;
import com.galbenex.business.utils.Constant;
import com.galbenex.business.utils.PopupHelper;
import com.galbenex.business.utils.UpdateAppManager;
import com.galbenex.business.widget.MainBottomTabView;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.base.KLBaseFragment;
import com.galbenex.opensource.bean.ActivityActionBean;
import com.galbenex.opensource.bean.InvokeResult;
import com.galbenex.opensource.bean.TabItemsBean;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.loan.utils.FileUtils;
import com.galbenex.opensource.utils.JsonUtil;
import com.galbenex.opensource.utils.PermissionUtil;
import com.galbenex.opensource.utils.RedirectActivityUtils;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.TelephonyUtil;
import com.galbenex.opensource.utils.TimeUtils;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/MainActivity")
public class MainActivity extends KLBaseActivity {

    /**
     * Log tag used by the push alias callback.
     */
    private static final String TAG = "MainActivity";

    /**
     * Filled by the autowired injector through the router path; onCreate, bindUserPush,
     * dispatchLaunchIntent, refreshUserState and the network receiver all dereference it, so it
     * must be set before onCreate's body runs.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    /**
     * Maps each tab's name to the same fragment object held in fragmentList; getFragment returns
     * null for a name with no tab.
     */
    private Map<String, KLBaseFragment> tabFragments;
    /**
     * Positions match the tab bar's checked ids: the tab listener and the restore branch index
     * this list directly with a checked id, so tab i must produce fragment i.
     */
    private ArrayList<KLBaseFragment> fragmentList;
    /**
     * The fragment now shown; switchFragment hides it before showing another, and the tab listener
     * compares against it to skip re-showing the same tab.
     */
    private KLBaseFragment currentFragment;
    private MainBottomTabView tabBar;

    private MPMainReceiver networkReceiver;
    /**
     * This and the next five fields hold the routing extras last read from a launch or push
     * intent.
     */
    private int type;
    private String reloadUrl;
    private long amount;
    private String channel;
    private String productId;
    private String assetId;
    /**
     * Message code for the alias request that bindUserPush sends to pushHandler.
     */
    private final int addAliasWhat = 1001;
    /**
     * Window in milliseconds within which a second back press exits; see onKeyDown.
     */
    private long backPressInterval = 5000L;
    /**
     * Starts at 0, so the first back press is always far past the window and only shows the toast.
     */
    private long lastBackPressTime = 0L;
    /**
     * Set true in dispatchLaunchIntent just before showHomePopup, which checks it through
     * isPopupShown.
     */
    private boolean isPopupShown = false;
    /**
     * Built with the no-argument Handler constructor while the activity is created, so messages
     * are handled on the main looper; msg.obj carries the user's phone, which is registered as an
     * alias under the "phone" alias type.
     */
    @SuppressLint("HandlerLeak")
    private final Handler pushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only addAliasWhat is acted on; any other message code is ignored.
            switch (msg.what) {
                case addAliasWhat:
                    PushAgent.getInstance(getApplicationContext()).addAlias(String.valueOf(msg.obj),
                            "phone", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean isSuccess, String message) {
                                    Log.d(TAG, "umeng push addAlias=" + isSuccess + ",message="
                                            + message);
                                }
                            });
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_main_home);
        // Device statistics are best-effort: any exception from the event call is swallowed so
        // startup continues.
        try {
            StatisticsUtils.statisticsEvent(this, "app_device_info", Build.BRAND, Build.MODEL);
        } catch (Exception e) {
        }
        dataSetService.getLocalData(this);
        // From here until onDestroy the subscriber methods below can run; most of them check
        // tabBar for null before using it.
        RxBus.get().register(this);
        initTabs(savedInstanceState);
        bindUserPush();
        // Registered after initTabs, so fragmentList already exists when onReceive iterates it.
        registerNetworkReceiver();
        dispatchLaunchIntent(getIntent());
        checkFirstPermission();
        applyCutoutPadding();
    }

    /**
     * When Constant.isCutout is set, the window may lay out into the short-edge cutout area; on
     * API 28 and later the decor view's top is then padded by the cutout's top inset so content
     * starts below it.
     */
    private void applyCutoutPadding() {
        if (Constant.isCutout) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        final View decorView = getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // Posted so it runs once the decor view is attached and has root insets; read directly
            // during onCreate, getRootWindowInsets would still return null.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    WindowInsets windowInsets = decorView.getRootWindowInsets();
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        // Only the top padding is set and the other sides are zeroed, e.g. a 96px
                        // top inset gives padding (0, 96, 0, 0).
                        decorView.setPadding(0, displayCutout.getSafeInsetTop(), 0, 0);
                    }
                }
            });
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (tabBar != null) {
            tabBar.removeUncheckedFragments(savedInstanceState, this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reaching the running activity is only acted on when it is a push intent;
        // unlike dispatchLaunchIntent, there is no update check or popup here.
        handlePushIntent(intent);
    }

    private void checkFirstPermission() {
        // Waits 3000 ms, then asks for storage permission only on the first launch. The flag
        // defaults to true and is flipped to false before the request, so later launches skip it
        // whatever the user chose.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SPUtils.getBoolean(MainActivity.this, "kaolalicai_sp", "IS_FIRST_PERMISSIOIN_APP", true)) {
                    SPUtils.setBoolean(MainActivity.this, "kaolalicai_sp", "IS_FIRST_PERMISSIOIN_APP", false);
                    requestStoragePermission();
                }
            }
        }, 3000L);
    }

    /**
     * Reads the routing extras, then picks exactly one action in priority order: the update dialog
     * if the service's default version calls for one, otherwise a redirect when type is above 0,
     * otherwise the home popup. Example: type 3 with no pending update redirects and shows no
     * popup, while type 0 shows the popup. A null intent leaves the previous field values in
     * place.
     */
    public void dispatchLaunchIntent(Intent intent) {
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            reloadUrl = intent.getStringExtra("reloadURL");
            amount = intent.getLongExtra("amount", 0L);
            channel = intent.getStringExtra("channel");
            productId = intent.getStringExtra("productId");
            assetId = intent.getStringExtra("assetId");
        }
        UpdateAppManager updateAppManager = new UpdateAppManager(this);
        if (updateAppManager.isShowAppUpdateDialog(dataSetService.getDefaultAppVersion())) {
            updateAppManager.showAppUpdateDialog(dataSetService.getDefaultAppVersion(), null);
        } else if (type > 0) {
            ActivityActionBean actionBean = new ActivityActionBean();
            actionBean.setType(type);
            actionBean.setLinkUrl(reloadUrl);
            actionBean.setDefaultAmount(amount);
            actionBean.setOrderChnl(channel);
            actionBean.setProductId(productId);
            actionBean.setAssetId(assetId);
            RedirectActivityUtils.redirectPage(this, actionBean);
        } else {
            // Must be set before showHomePopup, which only shows the popup when isPopupShown()
            // returns true.
            isPopupShown = true;
            showHomePopup();
        }
    }

    /**
     * Any exception from building or showing the popup is printed and swallowed.
     */
    private void showHomePopup() {
        try {
            if (this != null && isPopupShown()) {
                new PopupHelper(this, "home").showPagePopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePushIntent(Intent intent) {
        // Requires jumpType to equal "push"; a missing jumpType is caught by the null check first.
        // The extras use the same defaults as dispatchLaunchIntent and go straight to the
        // redirect.
        if (intent != null && intent.getStringExtra("jumpType") != null
                && intent.getStringExtra("jumpType").equals("push")) {
            type = intent.getIntExtra("type", 0);
            reloadUrl = intent.getStringExtra("reloadURL");
            amount = intent.getLongExtra("amount", 0L);
            channel = intent.getStringExtra("channel");
            productId = intent.getStringExtra("productId");
            assetId = intent.getStringExtra("assetId");
            ActivityActionBean actionBean = new ActivityActionBean();
            actionBean.setType(type);
            actionBean.setLinkUrl(reloadUrl);
            actionBean.setDefaultAmount(amount);
            actionBean.setOrderChnl(channel);
            actionBean.setProductId(productId);
            actionBean.setAssetId(assetId);
            RedirectActivityUtils.redirectPage(this, actionBean);
        }
    }

    /**
     * The listener indexes fragmentList by checkedId, so it relies on populateTabFragments having
     * filled the list in tab order before any tab is checked.
     */
    private void initTabs(Bundle savedInstanceState) {
        tabBar = findViewById(R.id.mbtv_main);

        tabBar.setOnTabCheckedChangeListener(new MainBottomTabView.OnTabCheckedChangeListener() {
            @Override
            public void onTabChecked(RadioGroup group, int checkedId) {
                // Switches only when the checked tab's fragment is not already shown; re-selecting
                // the current tab skips the transaction but still clears its badge and notifies
                // every fragment.
                if (currentFragment != fragmentList.get(checkedId)) {
                    switchFragment(fragmentList.get(checkedId), tabBar.getTabName(checkedId));
                    tabBar.refreshTabIcon(checkedId);
                }

                if (tabBar != null) {
                    // A tab that had a badge reloads its fragment's data when opened, and then the
                    // badge is cleared; a checkedId past the end of the list skips the reload.
                    if (tabBar.hasBadge(checkedId)) {
                        if (checkedId < fragmentList.size())
                            fragmentList.get(checkedId).refreshData();
                    }
                    tabBar.clearBadge(checkedId);
                }

                notifyTabChanged(checkedId);
            }
        });

        fragmentList = new ArrayList<>();
        tabFragments = new HashMap<>();

        tabBar.initTabs();

        populateTabFragments();

        // On a fresh start the tab bar picks its default tab. After recreation only
        // currentFragment is restored from the checked id, and only when that id is a valid index.
        if (savedInstanceState == null) {
            tabBar.setDefaultCheck();
        } else {
            if (tabBar.getCheckedRadioButtonId() >= 0
                    && tabBar.getCheckedRadioButtonId() < fragmentList.size()) {
                currentFragment = fragmentList.get(tabBar.getCheckedRadioButtonId());
            }
        }
    }

    private void populateTabFragments() {
        // Returns without adding anything when the tab bar supplies no items, leaving both
        // collections empty.
        if (tabBar == null || tabBar.getTabItemsBeans() == null) return;
        // Index i lines up with fragmentList because the list was just created empty; a repeated
        // tab name keeps both fragments in the list, but the map holds the later one.
        for (int i = 0; i < tabBar.getTabItemsBeans().size(); i++) {
            fragmentList.add(createTabFragment(tabBar.getTabItemsBeans().get(i)));
            tabFragments.put(tabBar.getTabItemsBeans().get(i).getName(), fragmentList.get(i));
        }
    }

    /**
     * Checks the name "treasure" first, then the type "h5", then the names main, investment and
     * center, and falls back to a web page fragment. Example: name "investment" with type "h5"
     * yields a FestivalFragment, not an InvestmentFragment. Name and type must be non-null, since
     * equals is called on them.
     */
    private KLBaseFragment createTabFragment(TabItemsBean bean) {
        if (bean.getName().equals("treasure")) {
            KLBaseFragment fragment = new TreasureFragment();
            ((TreasureFragment) fragment).setPageTitle(bean.getTitle());
            ((TreasureFragment) fragment).setExtraUrl(bean.getUrl());
            ((TreasureFragment) fragment).setShowTitleBar(!bean.isHideTitleBar());
            return fragment;
        } else if (bean.getType().equals("h5")) {
            KLBaseFragment fragment = new FestivalFragment();
            ((FestivalFragment) fragment).setTitle(bean.getTitle());
            ((FestivalFragment) fragment).setSourceUrl(bean.getUrl());
            ((FestivalFragment) fragment).setShowTitleBar(!bean.isHideTitleBar());
            return fragment;
        }

        if (bean.getName().equals("main")) {
            return new MainFragment();
        } else if (bean.getName().equals("investment")) {
            return new InvestmentFragment();
        } else if (bean.getName().equals("center")) {
            return new PersonalFragment();
        } else {
            KLBaseFragment fragment = new FestivalFragment();
            ((FestivalFragment) fragment).setTitle(bean.getTitle());
            ((FestivalFragment) fragment).setSourceUrl(bean.getUrl());
            ((FestivalFragment) fragment).setShowTitleBar(!bean.isHideTitleBar());
            return fragment;
        }
    }


    /**
     * Listens only for connectivity changes; onDestroy unregisters the receiver stored here.
     */
    public void registerNetworkReceiver() {
        networkReceiver = new MPMainReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badges are redrawn on every resume.
        if (tabBar != null) {
            tabBar.refreshBadges();
        }

        // Refreshes the main tab at most once per calendar day. An empty stored day or one that
        // differs from today is replaced with today and triggers the refresh; a stored value equal
        // to today does nothing.
        String today = TimeUtils.longToDateYMD(System.currentTimeMillis());
        if (TextUtils.isEmpty(SPUtils.getString(this, "kaolalicai_sp",
                "REFRESH_OTHER_DAY", "")) || !SPUtils
                .getString(this, "kaolalicai_sp",
                        "REFRESH_OTHER_DAY", "").equals(today)) {
            SPUtils.setString(this, "kaolalicai_sp",
                    "REFRESH_OTHER_DAY", today);
            // This activity is itself subscribed to the tag, so the post reaches
            // handleRefreshMainFragment and reloads the "main" tab's fragment.
            RxBus.get().post("REFRESH_MAIN_FRAGMENT", "");
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (tabBar != null) {
            tabBar.applyPendingCheck();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any failure while unregistering or clearing the web view cache is swallowed; the
        // receiver is unregistered only if it was created.
        try {
            RxBus.get().unregister(this);

            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
            FileUtils.clearWebViewCache(this);
        } catch (Exception e) {
        }
    }

    private void requestStoragePermission() {
        PermissionUtil.runWithPermission(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onRunWithPermission() {
            }

            @Override
            public void onDeniedWithPermission() {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Hides the current fragment and shows the target in one transaction. The target is added to
     * the content container first when it is neither attached nor found by its class's simple
     * name. A null target leaves everything unchanged.
     */
    private synchronized void switchFragment(KLBaseFragment target, String tag) {
        if (target == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment != target) {
            transaction.hide(currentFragment);
        }
        if (getSupportFragmentManager().findFragmentByTag(target.getClass().getSimpleName()) == null
                && !target.isAdded()) {
            transaction.add(R.id.activity_main_content, target, tag);
            transaction.show(target);
        } else {
            transaction.show(target);
        }
        // commitAllowingStateLoss commits even after state is saved instead of throwing;
        // executePendingTransactions then runs the commit at once, so isAdded and currentFragment
        // agree before the next switch.
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        currentFragment = target;
    }

    /**
     * Every non-null fragment, shown or hidden, is told the new tab index.
     */
    private void notifyTabChanged(int activeTab) {
        for (KLBaseFragment fragment : fragmentList) {
            if (fragment != null) {
                fragment.onTabChanged(activeTab);
            }
        }
    }

    /**
     * True only when the tab bar exists and reports a discovery tab.
     */
    public boolean isBottomTabEnabled() {
        return tabBar != null && tabBar.hasDiscoveryTab();
    }

    private void bindUserPush() {
        // Only for a logged-in user: the phone number goes to pushHandler for the alias, and the
        // device id goes to the push binding request.
        if (dataSetService.isLogin()) {
            Message message = pushHandler.obtainMessage(addAliasWhat,
                    dataSetService.getUserInfoGlobal().getUserPhone());
            pushHandler.sendMessage(message);
            CommonRequestUtil.bindPushMsgTask(TelephonyUtil.getTelephonyDeviceId(this));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exits only on a second back press less than backPressInterval after the recorded one.
        // Example: a press at T shows the toast and records T; a press at T+3000 exits; a press at
        // T+6000 instead shows the toast again and records the new time. Other keys keep the
        // default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - lastBackPressTime >= backPressInterval) {
                ToastUtils.showToast(this, "再按一次返回键退出星帆", 0);
                lastBackPressTime = secondTime;
            } else {
                // Analytics is notified before the process is killed and the VM exits.
                MobclickAgent.onKillProcess(this);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            // Returning true consumes the back key in both branches, so the normal back handling
            // never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Login and signup take the same path: refresh the user state, then rebind the push alias.
     */
    private void onLoginSuccess() {
        refreshUserState();
        bindUserPush();
    }

    private void onSignupSuccess() {
        refreshUserState();
        bindUserPush();
    }

    /**
     * Compares the current user's phone with the stored last-login phone. On a mismatch, the
     * personal-message flag is cleared and its timestamp is reset to 1; the stored phone itself is
     * not updated here. Then the config, A/B group, invest-tab config and user features are
     * requested, and every fragment refreshes.
     */
    private void refreshUserState() {
        String lastLoginUser = SPUtils.getString(this, "kaolalicai_sp", "LASTEST_LOGIN_USERT", "");
        // A different user logged in: reset the personal message state
        if (!dataSetService.getUserInfoGlobal().getUserPhone().equals(lastLoginUser)) {
            SPUtils.setBoolean(this, "kaolalicai_sp", "HAS_PERSONAL_MESSAGE", false);
            SPUtils.setLong(this, "kaolalicai_sp", "LATEST_MESSAGE_PERSON_TIME", 1L);
        }
        CommonRequestUtil.getConfigMsg(this);
        CommonRequestUtil.getAbtestGroup(this);
        CommonRequestUtil.getInvestTabConfig(this);
        CommonRequestUtil.getUserFeature(this);
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also forwarded to UMShareAPI, which needs activity results to finish its
        // share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fans out to every non-null tab fragment; login changes and the REFRESH_ASSET and
     * REFRESH_MAIN_ACTIVITY events all use it.
     */
    @Override
    public void refreshData() {
        for (KLBaseFragment fragment : fragmentList) {
            if (fragment != null) {
                fragment.refreshData();
            }
        }
    }

    public KLBaseFragment getFragment(String name) {
        return tabFragments.get(name);
    }

    public KLBaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public boolean isPopupShown() {
        return isPopupShown;
    }


    /**
     * Stores the badge data as JSON under a key prefixed by the user id, so each user keeps
     * separate badge state; e.g. user id "42" writes the key "42TAB_BADGE_RED_JSON". The bar then
     * redraws its badges.
     */
    @Subscribe(tags = {@Tag("BOTTOM_HOT_POINT")}, thread = EventThread.MAIN_THREAD)
    public void handleBottomHotPoint(InvokeResult data) {
        SPUtils.setString(this, "kaolalicai_sp",
                dataSetService.getUserInfoGlobal().getUserId()
                        + "TAB_BADGE_RED_JSON",
                JsonUtil.modelToJson(data.getTabBadges()));
        if (tabBar != null) {
            tabBar.refreshBadges();
        }
    }

    @Subscribe(tags = {@Tag("LOGIN_SUCCESS_RECEIVER")}, thread = EventThread.MAIN_THREAD)
    public void handleLoginSuccessReceiver(String data) {
        onLoginSuccess();
    }

    /**
     * Logout also runs refreshUserState, then clears every badge.
     */
    @Subscribe(tags = {@Tag("LOGOUT_SUCCESS_RECEIVER")}, thread = EventThread.MAIN_THREAD)
    public void handleLogoutSuccessReceiver(String data) {
        refreshUserState();
        if (tabBar != null) {
            tabBar.clearBadges();
        }
    }

    @Subscribe(tags = {@Tag("SIGNUP_SUCCESS_RECEIVER")}, thread = EventThread.MAIN_THREAD)
    public void handleSignupSuccessReceiver(String data) {
        onSignupSuccess();
    }

    /**
     * A config update rebuilds the tabs from config; it has no effect before initTabs sets tabBar.
     */
    @Subscribe(tags = {@Tag("UPDATE_GET_CONFIG")}, thread = EventThread.MAIN_THREAD)
    public void handleUpdateGetConfig(String data) {
        if (tabBar != null) {
            tabBar.updateTabsFromConfig();
        }
    }

    @Subscribe(tags = {@Tag("REFRESH_ASSET")}, thread = EventThread.MAIN_THREAD)
    public void handleRefreshAsset(String data) {
        refreshData();
    }

    @Subscribe(tags = {@Tag("REFRESH_MAIN_ACTIVITY")}, thread = EventThread.MAIN_THREAD)
    public void handleRefreshMainActivity(String data) {
        refreshData();
    }

    /**
     * Each refresh handler looks up its fragment by tab name; a name with no tab yields null, and
     * the event is ignored.
     */
    @Subscribe(tags = {@Tag("REFRESH_MAIN_FRAGMENT")}, thread = EventThread.MAIN_THREAD)
    public void handleRefreshMainFragment(String data) {
        KLBaseFragment fragment = getFragment("main");
        if (fragment != null) {
            fragment.refreshData();
        }
    }

    @Subscribe(tags = {@Tag("REFRESH_INVESTMENT_FRAGMENT")}, thread = EventThread.MAIN_THREAD)
    public void handleRefreshInvestmentFragment(String data) {
        KLBaseFragment fragment = getFragment("investment");
        if (fragment != null) {
            fragment.refreshData();
        }
    }

    @Subscribe(tags = {@Tag("REFRESH_TREASURE_FRAGMENT")}, thread = EventThread.MAIN_THREAD)
    public void handleRefreshTreasureFragment(String data) {
        KLBaseFragment fragment = getFragment("treasure");
        if (fragment != null) {
            fragment.refreshData();
        }
    }

    @Subscribe(tags = {@Tag("REFRESH_PERSONAL_FRAGMENT")}, thread = EventThread.MAIN_THREAD)
    public void handleRefreshPersonalFragment(String data) {
        KLBaseFragment fragment = getFragment("center");
        if (fragment != null) {
            fragment.refreshData();
        }
    }

    /**
     * Each tab-change handler selects its tab by name and does nothing while tabBar is null.
     */
    @Subscribe(tags = {@Tag("CHANGE_TAB_TO_MAIN")}, thread = EventThread.MAIN_THREAD)
    public void handleChangeTabMain(String data) {
        if (tabBar != null) {
            tabBar.selectTabByName("main");
        }
    }

    @Subscribe(tags = {@Tag("CHANGE_TAB_TO_INVESTMENT")}, thread = EventThread.MAIN_THREAD)
    public void handleChangeTabInvestment(String data) {
        if (tabBar != null) {
            tabBar.selectTabByName("investment");
        }
        // A non-empty payload also selects a sub-tab when the "investment" fragment is an
        // InvestmentFragment.
        if (!TextUtils.isEmpty(data)) {
            KLBaseFragment fragment = getFragment("investment");
            if (fragment instanceof InvestmentFragment) {
                ((InvestmentFragment) fragment).selectTab(data);
            }
        }
    }

    @Subscribe(tags = {@Tag("CHANGE_TAB_TO_TREASURE")}, thread = EventThread.MAIN_THREAD)
    public void handleChangeTabTreasure(String data) {
        if (tabBar != null) {
            tabBar.selectTabByName("treasure");
        }
    }

    @Subscribe(tags = {@Tag("CHANGE_TAB_TO_CENTER")}, thread = EventThread.MAIN_THREAD)
    public void handleChangeTabCenter(String data) {
        if (tabBar != null) {
            tabBar.selectTabByName("center");
        }
    }

    @Subscribe(tags = {@Tag("CHANGE_TAB_TO_DISCOVERY")}, thread = EventThread.MAIN_THREAD)
    public void handleChangeTabDiscovery(String data) {
        if (tabBar != null) {
            tabBar.selectTabByName("discovery");
        }
    }

    /**
     * The event payload is passed to the tab bar as JSON once the tab pictures finish downloading.
     */
    @Subscribe(tags = {@Tag("DOWNLOAD_BOTTOM_TAB_PIC_FINISH")}, thread = EventThread.MAIN_THREAD)
    public void handleDownloadBottomTabPicFinish(String data) {
        if (tabBar != null) {
            tabBar.updateTabsFromJson(data);
        }
    }

    /**
     * Only fragments currently added to the activity are rebuilt.
     */
    @Subscribe(tags = {@Tag("REBUILD")}, thread = EventThread.MAIN_THREAD)
    public void handleReBuild(String data) {
        if (fragmentList != null) {
            for (KLBaseFragment fragment : fragmentList) {
                if (fragment != null && fragment.isAdded()) fragment.rebuild();
            }
        }
    }

    /**
     * With no active network, or one that is not available, each fragment's error layout is shown.
     * Otherwise the network state is recorded in dataSetService and the error layouts are hidden.
     * Fragments without an error layout are skipped.
     */
    private class MPMainReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connMgr = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
                if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                    for (KLBaseFragment fragment : fragmentList) {
                        if (fragment != null && fragment.getNetErrorLayout() != null) {
                            fragment.getNetErrorLayout().setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    dataSetService.setNetworkState(Utils.getNetworkState(activeNetInfo));
                    for (KLBaseFragment fragment : fragmentList) {
                        if (fragment != null && fragment.getNetErrorLayout() != null) {
                            fragment.getNetErrorLayout().setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
}
