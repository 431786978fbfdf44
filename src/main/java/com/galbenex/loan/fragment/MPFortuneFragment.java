/*
 * Hosts a pull-to-refresh Cordova web view that loads the URL built by getFortuneUrl, and
 * surrounds it with native parts: a title bar, a sign-in entry icon driven by
 * Constant.defaultConfig, a share button that the page toggles through a JavaScript bridge, and a
 * one-time tour-guide tooltip. onCreateView must run first, because it inflates the layout through
 * a CordovaContext and then wires the title, the web view, the first load and the broadcast
 * receiver in that order. initData, refreshData, the error callback and the progress callback each
 * switch between the web view, the progress bar and the offline panel ll_shopping_loading, and
 * they share webUri and isUpdateDotView. Broadcasts call back into initData, refreshData or
 * initSignEntraView, and the host activity calls onTabChecked whenever the selected tab changes.
 */
package com.galbenex.loan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshCordovaWebView;
import com.galbenex.loan.R;
import com.galbenex.loan.activity.MPMainActivity;
import com.galbenex.loan.activity.MPSimpleWebActivity;
import com.galbenex.loan.base.MPBaseFragment;
import com.galbenex.loan.bean.ShareBean;
import com.galbenex.loan.bean.TreasureHuntIconInfo;
import com.galbenex.loan.callback.MyJavaScriptInterface;
import com.galbenex.loan.callback.ShareCallback;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.tourguide.Overlay;
import com.galbenex.loan.tourguide.ToolTip;
import com.galbenex.loan.tourguide.TourGuide;
import com.galbenex.loan.utils.CommonRequestUtil;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.CordovaContext;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ShareUtil;
import com.galbenex.loan.utils.StatisticsUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose content is a remote page; almost all of its behaviour is wiring between that
 * page, the title bar and the host activity's tabs.
 */
public class MPFortuneFragment extends MPBaseFragment {

    /**
     * Root of the inflated layout; every findViewById in this class goes through it, so it must be
     * set before any init method runs.
     */
    private View view;
    /**
     * Wraps the host activity. It is used both to inflate the layout and as the CordovaInterface
     * passed to CailveClient.
     */
    private CordovaContext cordovaContext;

    private PullToRefreshCordovaWebView mPullRefreshWebView;
    public CordovaWebView cordovaWebView;
    /**
     * Offline or retry panel. It is shown instead of the web view when there is no network or a
     * load fails, and tapping it calls refreshData(false).
     */
    public LinearLayout ll_shopping_loading;
    private ProgressBar webviewProgress;

    private MyJavaScriptInterface myJavaScriptInterface;
    /**
     * URL most recently loaded by initData or refreshData. shouldOverrideUrlLoading compares link
     * hosts against it, so it must hold a parseable URL once the page is showing.
     */
    private String webUri = "";

    private LoginSuccessReceiver loginReceiver;

    /**
     * Stays null until the delayed runnable has shown the guide; onTabChecked checks for null
     * before cleaning it up.
     */
    private TourGuide mTourGuideHandler;

    private RelativeLayout signEntraLayout;
    private TextView signDotView;
    private TextView signTextView;
    private View topGuideView;

    /**
     * These three are filled only when initSignEntraView finds the entry enabled: signTips becomes
     * the tooltip text and signURL is opened when the entry is tapped.
     */
    private String signTitle;
    private String signTips;
    private String signURL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflater is cloned with the Cordova context so that the views built from the layout,
        // including the Cordova web view, are created with that context instead of the bare
        // activity.
        cordovaContext = new CordovaContext(getActivity());
        view = inflater.cloneInContext(cordovaContext).inflate(R.layout.activity_webview_main_layout,
                container, false);

        // The Cordova configuration is loaded before initWebView creates and configures the web
        // view.
        Config.init(getActivity());

        // The order matters: initTitleView finds the sign views, initWebView creates
        // cordovaWebView and the progress and offline views that initData uses, and the receiver
        // is registered last so that no broadcast arrives before those views exist.
        initTitleView();
        initWebView();
        initData();
        initReceiver();

        return view;
    }

    /**
     * The receiver is registered on the host activity and unregistered in onDestroy, so it lives
     * for exactly as long as this fragment's view.
     */
    private void initReceiver(){
        loginReceiver = new LoginSuccessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.galbenex.loginsuccess");
        filter.addAction("cn.galbenex.getbanksuccess");
        filter.addAction("cn.galbenex.logout.success");
        filter.addAction("cn.galbenex.refresh");
        filter.addAction("cn.galbenex.verify.success");
        filter.addAction("cn.galbenex.getconfig.success");
        getActivity().registerReceiver(loginReceiver, filter);
    }

    /**
     * 设置标题
     */
    public void initTitleView() {
        initCommonTitleLayout(view);
        // The title bar shows only the page-name text, set to an empty string, on the top-bar
        // background colour; every image and the message text are hidden.
        isShowPageNameTv(View.VISIBLE);
        isShowCenterImageIv(View.GONE);
        isShowLeftImage(View.GONE);
        isShowRightImage(View.GONE);
        isShowRightMessageTv(View.GONE);
        setPageName("");
        setCommTitleLayoutBg(R.color.color_top_bar_background);
        // The title bar is the anchor the tour guide highlights in the runnable below.
        topGuideView = (LinearLayout) view.findViewById(R.id.mp_commontitle_layout);

        signEntraLayout = (RelativeLayout) view.findViewById(R.id.sign_entra_layout);
        // Taps are handled by this fragment's onClick, in the sign_entra_layout case.
        signEntraLayout.setOnClickListener(this);

        signDotView = (TextView) view.findViewById(R.id.sign_tip_dot_view);
        signTextView = (TextView) view.findViewById(R.id.sign_text_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("");
        // The entry is rebuilt on every resume, so a config or date change since the last visit
        // shows up.
        initSignEntraView();

    }

    /**
     * Returns early until the views exist and the config has loaded; the getconfig.success
     * broadcast calls this method again, so the entry still appears once the config arrives.
     */
    private void initSignEntraView(){
        if(signEntraLayout == null){
            return;
        }
        if (Constant.defaultConfig == null){
            return;
        }

        TreasureHuntIconInfo treasure_hunt_icon_info = Constant.defaultConfig.getTreasure_hunt_icon_info();

        if(treasure_hunt_icon_info != null && treasure_hunt_icon_info.isEnable()){
            signEntraLayout.setVisibility(View.VISIBLE);

            signTitle = treasure_hunt_icon_info.getTitle();
            signTips = treasure_hunt_icon_info.getTips();
            signURL = treasure_hunt_icon_info.getUrl();

            // An analytics event is recorded every time the entry is shown. The title is
            // concatenated with an empty string, so a null title is sent as the text "null".
            StatisticsUtils.statisticsEvent(getActivity(),"挖宝活动入口",signTitle+"");

            if(signTextView != null && !TextUtils.isEmpty(signTitle)){
                signTextView.setText(signTitle);
            }

            if(signDotView != null){
                // The red dot is hidden only when the stored date equals Utils.getDate(). Tapping
                // the entry stores the current value, so the dot stays hidden for as long as
                // getDate keeps returning that value.
                String signDotString = SPUtils.getString(getActivity(), "kaolalicai_sp",
                        "SIGN_IN_DOT_VIEW_DATE", "");
                String currentDate = Utils.getDate();
                if(signDotString.equals(currentDate)){
                    signDotView.setVisibility(View.GONE);
                }else{
                    signDotView.setVisibility(View.VISIBLE);
                }
            }

        }else {
            signEntraLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-view span that onResume opened.
        MobclickAgent.onPageEnd("");
    }

    /**
     * 设置页面
     */
    public void initWebView() {
        mPullRefreshWebView = (PullToRefreshCordovaWebView) view.findViewById(R.id.pull_refresh_webview);
        // A pull gesture always reloads with false, so it never resets the ticket-news count; only
        // onTabChecked requests that.
        mPullRefreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<CordovaWebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<CordovaWebView> refreshView) {
                refreshData(false);
            }
        });
        cordovaWebView = mPullRefreshWebView.getRefreshableView();
        webviewProgress = (ProgressBar) view.findViewById(R.id.webview_progress);
        ll_shopping_loading = (LinearLayout) view.findViewById(R.id.ll_shopping_loading);
        ll_shopping_loading.setOnClickListener(this);

        WebSettings webSettings = cordovaWebView.getSettings();
        // Cache is bypassed, so every load, refresh and retry fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }


        // The chrome client drives the progress bar and ends the pull refresh; the page client
        // handles load errors, link routing and the share-icon query.
        cordovaWebView.setWebChromeClient(new CailveClient(cordovaContext, cordovaWebView));
        cordovaWebView.setWebViewClient(new PageClient());

        //API交互
        myJavaScriptInterface = new MyJavaScriptInterface();
        myJavaScriptInterface.setOnMyJavaScriptListener(onMyJavaScriptListener);
        // The page's scripts reach this object under the name androidwebview; it supplies the
        // share content and reports whether the share icon should show.
        cordovaWebView.addJavascriptInterface(myJavaScriptInterface, "androidwebview");

        // Back is consumed here for both key down and key up, so it never reaches web history or
        // the activity. A first press at t=0 shows a toast and sets touchTime; a second press at
        // 3000 ms is under waitTime (5000), so the process exits; a press at 6000 ms only shows
        // the toast again.
        cordovaWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        long nowTime = System.currentTimeMillis();
                        if (nowTime - touchTime >= waitTime) {
                            ToastUtils.showToast(getActivity(), "再按一次返回键退出考拉理财", Toast.LENGTH_SHORT);
                            touchTime = nowTime;
                        } else {
                            MobclickAgent.onKillProcess(getActivity());
                            System.exit(0);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // getFortuneUrl consumes Constant.tab. If the built URL is empty, nothing changes on
        // screen.
        webUri = getFortuneUrl();
        if (!TextUtils.isEmpty(webUri)) {
            if (Utils.isNetworkConnected(getActivity())) {
                cordovaWebView.loadUrl(webUri);
                cordovaWebView.setVisibility(View.VISIBLE);
                ll_shopping_loading.setVisibility(View.GONE);
                // The progress bar is shown here and hidden again by CailveClient once progress
                // reaches 95.
                webviewProgress.setVisibility(View.VISIBLE);
            } else {
                cordovaWebView.setVisibility(View.GONE);
                webviewProgress.setVisibility(View.GONE);
                isShowRightMessageTv(View.GONE);
                ll_shopping_loading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(boolean isUpdateDotView) {
        if (Utils.isNetworkConnected(getActivity())) {
            this.isUpdateDotView = isUpdateDotView;
            webUri = getFortuneUrl();
            cordovaWebView.loadUrl(webUri);
            cordovaWebView.setVisibility(View.VISIBLE);
            ll_shopping_loading.setVisibility(View.GONE);
            webviewProgress.setVisibility(View.VISIBLE);
            // The bar is reset to 0 so that the old page's progress does not show while the new
            // load starts.
            webviewProgress.setProgress(0);
        } else {
            webviewProgress.setVisibility(View.GONE);
            cordovaWebView.setVisibility(View.GONE);
            isShowRightMessageTv(View.GONE);
            ll_shopping_loading.setVisibility(View.VISIBLE);
            ToastUtils.showToast(getActivity(), "网络不给力？请下拉刷新", Toast.LENGTH_SHORT);
        }

        // The config request is sent on both the online and the offline path.
        CommonRequestUtil.getConfigMsg(getActivity());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mp_webview_share_iv:
                // The share content is whatever the page last handed to the bridge; if it is
                // empty, the tap does nothing.
                String shareContent = myJavaScriptInterface.getShareContent();
                if (!TextUtils.isEmpty(shareContent)) {
                    ShareBean shareInfo = JSON.parseObject(shareContent, ShareBean.class);
                    ShareUtil.startShare(getActivity(), shareInfo, new ShareCallback() {
                        @Override
                        public void onShareSuccess(SHARE_MEDIA media) {
                            // Only the five listed platforms get a name; any other platform is
                            // reported with an empty platformName.
                            String platformName = "";
                            if (media == SHARE_MEDIA.WEIXIN) {
                                platformName = "weixin";
                            } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                platformName = "wxtimeline";
                            } else if (media == SHARE_MEDIA.QQ) {
                                platformName = "qq";
                            } else if (media == SHARE_MEDIA.QZONE) {
                                platformName = "qzone";
                            } else if (media == SHARE_MEDIA.SINA) {
                                platformName = "sina";
                            }
                            JSONObject json = new JSONObject();
                            try {
                                json.put("platformName", platformName);
                                json.put("phone", Constant.USER_PHONE);
                            } catch (JSONException e) {
                                Utils.postException(e, getActivity());
                            }
                            // The JSON object is inlined as a JavaScript literal, for example
                            // showShareSuccessCbf({"platformName":"qq","phone":"…"}), so the
                            // page's callback receives an object and not a string.
                            cordovaWebView.loadUrl("javascript:showShareSuccessCbf(" + json + ")");
                        }

                        // The page is not told about a cancelled share.
                        @Override
                        public void onShareCancel(SHARE_MEDIA media) {

                        }

                        @Override
                        public void onShareFailure(SHARE_MEDIA media, Throwable e) {
                            String platformName = "";
                            if (media == SHARE_MEDIA.WEIXIN) {
                                platformName = "weixin";
                            } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                platformName = "wxtimeline";
                            } else if (media == SHARE_MEDIA.QQ) {
                                platformName = "qq";
                            } else if (media == SHARE_MEDIA.QZONE) {
                                platformName = "qzone";
                            } else if (media == SHARE_MEDIA.SINA) {
                                platformName = "sina";
                            }
                            JSONObject json = new JSONObject();
                            try {
                                json.put("platformName", platformName);
                                json.put("phone", Constant.USER_PHONE);
                            } catch (JSONException e1) {
                                Utils.postException(e1, getActivity());
                            }
                            // Same payload as on success, but passed to the page's error callback.
                            cordovaWebView.loadUrl("javascript:showShareErrorCbf(" + json + ")");
                        }
                    });
                }
                break;

            case R.id.sign_entra_layout:
                StatisticsUtils.statisticsEvent(getActivity(),"挖宝活动入口",signTitle+"");
                // Storing the current date makes initSignEntraView hide the dot on its next pass.
                SPUtils.setString(getActivity(), "kaolalicai_sp",
                        "SIGN_IN_DOT_VIEW_DATE", com.galbenex.loan.utils.Utils.getDate());

                // The sign URL opens in a separate web activity, not in this fragment's web view.
                Intent intent = new Intent(getActivity(),MPSimpleWebActivity.class);
                intent.putExtra("TYPE","toSecondWeb");
                intent.putExtra("secondWebURL", signURL);
                startActivity(intent);
                break;
            case R.id.ll_shopping_loading:
                refreshData(false);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        if (loginReceiver != null) {
            // Undoes the registration done in initReceiver on the same activity.
            getActivity().unregisterReceiver(loginReceiver);
        }
        try {
            // Releases the Cordova web view before the fragment itself is destroyed.
            cordovaWebView.handleDestroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Web view client for load failures, link routing and the end-of-page hook.
     */
    private class PageClient extends NBSWebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A failed load swaps the web view for the retry panel, and a tap on that panel calls
            // refreshData.
            cordovaWebView.setVisibility(View.GONE);
            isShowRightMessageTv(View.GONE);
            ll_shopping_loading.setVisibility(View.VISIBLE);
            webviewProgress.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages of the fortune page's own host load here, beside the androidwebview
            // bridge; any other link opens outside the app.
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUri).getHost())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // A same-host link is loaded through cordovaWebView itself, and true is returned, so
            // the web view does not load it a second time.
            cordovaWebView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After every page finishes, the page's isShowShareIcon is invoked. Its answer returns
            // through the bridge to onMyJavaScriptListener and then to handler.
            cordovaWebView.loadUrl("javascript:isShowShareIcon()");
        }
    }

    OnFortuneFragmentListener onFortuneFragmentListener;

    void setOnFortuneFragmentListener(OnFortuneFragmentListener onFortuneFragmentListener) {
        this.onFortuneFragmentListener = onFortuneFragmentListener;
    }

    /**
     * Callback that a holder can register through setOnFortuneFragmentListener.
     */
    public interface OnFortuneFragmentListener {
        void onUpdateDotView(boolean isUpdateDotView);
    }

    /**
     * Chrome client that treats any progress of 95 or more as a finished load.
     */
    private class CailveClient extends CordovaChromeClient {

        public CailveClient(CordovaInterface cordova, CordovaWebView view) {
            super(cordova, view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 95) {
                view.invalidate();
                webviewProgress.setVisibility(View.GONE);
                // Ends the pull-to-refresh spinner, whether the load was started by a pull or not.
                mPullRefreshWebView.onRefreshComplete();

                // The flag is consumed on the first finished load after refreshData(true). That
                // load stops the activity's navigation animation and resets the stored count to 0,
                // so the next onTabChecked does not reload again.
                if (isUpdateDotView) {
                    isUpdateDotView = false;
                    MPMainActivity mainActivity = (MPMainActivity) getActivity();
                    if (mainActivity != null) {
                        mainActivity.stopNaviAnim();

                        // The key is prefixed with the user's phone, so each user has a separate
                        // count; onTabChecked reads the same key.
                        SPUtils.setInt(getActivity(), "kaolalicai_sp", Constant.USER_PHONE +
                                "TICKET_NEWS_NUMBER", 0);
                    }
                }
            } else {
                // Shows the bar again when a later navigation starts after an earlier load has
                // hidden it at 95.
                if (webviewProgress.getVisibility() == View.GONE) {
                    webviewProgress.setVisibility(View.VISIBLE);
                }
                webviewProgress.setProgress(newProgress);
            }
        }
    }

    /**
     * A pending Constant.tab is used once and then cleared. For example, tab "x" adds "&tab=x" to
     * this call, and the next call builds the URL with an empty suffix.
     */
    private String getFortuneUrl() {
        String url;
        if (!TextUtils.isEmpty(Constant.tab)) {
            url = MPHttpUrl.getUrl(MPHttpUrl.EXPERIENCE_GOLD, 4, "&tab=" + Constant.tab);
            Constant.tab = "";
        } else {
            url = MPHttpUrl.getUrl(MPHttpUrl.EXPERIENCE_GOLD, 4, "");
        }
        return url;
    }

    private class LoginSuccessReceiver extends BroadcastReceiver {

        public LoginSuccessReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Login and logout reload the page so that it reflects the new session.
            if (action.equals("cn.galbenex.loginsuccess")
                    || action.equals("cn.galbenex.logout.success")) {
                initData();
            } else if (action.equals("cn.galbenex.refresh")) {
                // The refresh action waits 300 ms before reloading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 300);
            } else if(action.equals("cn.galbenex.verify.success")){
                refreshData(false);
            }else if(action.equals("cn.galbenex.getconfig.success")){
                initSignEntraView();
            }
        }

    }

    /**
     * Bridge callbacks are not run on the UI thread by WebView, so the result is sent to handler
     * as a message instead of touching views here.
     */
    MyJavaScriptInterface.OnMyJavaScriptListener onMyJavaScriptListener = new MyJavaScriptInterface.OnMyJavaScriptListener() {

        @Override
        public void isShowShareIcon(boolean isShow) {
            if (isShow) {
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Handles the bridge's answer: 0 shows the web share button and 1 hides it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isShowWebShareBtn(View.VISIBLE);
                    break;
                case 1:
                    isShowWebShareBtn(View.GONE);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Index 2 selects this branch. A positive stored count reloads with the dot update; otherwise
     * a pending Constant.tab reloads without it, so getFortuneUrl can use the tab. Any other index
     * dismisses the guide and cancels a pending one.
     */
    public void onTabChecked(int index) {
        if (index == 2) {
            int ticketNewsNum = SPUtils.getInt(getActivity(), "kaolalicai_sp",
                    Constant.USER_PHONE + "TICKET_NEWS_NUMBER", 0);
            if (ticketNewsNum > 0) {
                refreshData(true);
            } else if (!TextUtils.isEmpty(Constant.tab)) {
                refreshData(false);
            }

            boolean isShowGuide = SPUtils.getBoolean(getActivity(), "kaolalicai_sp", Constant.USER_PHONE+"SHOW_FORTUNE_SIGN_GUIDE", false);
            if(!isShowGuide && signEntraLayout != null && signEntraLayout.getVisibility() == View.VISIBLE){
                // The guide is scheduled 500 ms later, and only while it has not been marked shown
                // for this user and the sign entry is visible.
                handler.postDelayed(runnable,500);
            }
        } else {
            if(mTourGuideHandler != null){
                mTourGuideHandler.cleanUp();
            }
            handler.removeCallbacks(runnable);
        }

    }

    /**
     * Set by refreshData and consumed by CailveClient on the next finished load.
     */
    private boolean isUpdateDotView = false;

    /**
     * Window in milliseconds in which a second back press exits; touchTime holds the time of the
     * first press.
     */
    public long waitTime = 5000;
    public long touchTime = 0;

    /**
     * Builds the guide over the title bar with signTips as its text. The button and the overlay
     * both mark the guide shown and dismiss it, and they use mTourGuideHandler, which is assigned
     * at the end of run, before either can be clicked.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(topGuideView != null ){
                ToolTip toolTip = new ToolTip()
                        .setTitle(getString(R.string.tips_got_it))
                        .setDescription(signTips)
                        .setOnButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                // remember that the sign-in guide has been shown
                                SPUtils.setBoolean(getActivity(),"kaolalicai_sp",Constant.USER_PHONE+"SHOW_FORTUNE_SIGN_GUIDE",true);
                                mTourGuideHandler.cleanUp();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                Overlay overlay = new Overlay()
                        .setStyle(Overlay.Style.Rectangle)
                        .disableClickThroughHole(true)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                // remember that the sign-in guide has been shown
                                SPUtils.setBoolean(getActivity(),"kaolalicai_sp", Constant.USER_PHONE+"SHOW_FORTUNE_SIGN_GUIDE",true);
                                mTourGuideHandler.cleanUp();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                mTourGuideHandler = TourGuide.init(getActivity())
                        .with(TourGuide.Technique.Click)
                        .setPointer(null)
                        .setToolTip(toolTip)
                        .setOverlay(overlay)
                        .playOn(topGuideView);
            }
        }
    };

}
