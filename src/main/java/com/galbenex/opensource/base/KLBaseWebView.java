/*
 * Hosts a JS-bridge WebView inside a pull-to-refresh container, with a progress bar and a
 * load-failure panel whose retry button reloads the page. initView inflates the layout, configures
 * the WebView settings and registers the named bridge handlers. The inner WebViewClient watches
 * each page start for result-callback URL markers, opens a success or failure screen through
 * ARouter and then asks the host to close; the chrome client drives the progress bar and title. A
 * private history mirror (urlHistory plus currentIndex) is rebuilt on every visited-history update
 * and lets back navigation skip entries flagged ignored. The host reacts through the
 * BaseWebViewCallback given to setCallback, and each use of it is null-checked.
 */
package com.galbenex.opensource.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.opensource.R;
import com.galbenex.opensource.bean.SuccessResultBean;
import com.galbenex.opensource.callback.AddRefreshCallback;
import com.galbenex.opensource.callback.ShowMenuCallback;
import com.galbenex.opensource.callback.StorageDataCallback;
import com.galbenex.opensource.callback.TitleViewCallback;
import com.galbenex.opensource.callback.WebviewActionCallback;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.jsbridge.BridgeWebView;
import com.galbenex.opensource.jsbridge.BridgeWebViewClient;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.jsbridge.FontWebBean;
import com.galbenex.opensource.jsbridge.handler.AddRefreshComponentHandler;
import com.galbenex.opensource.jsbridge.handler.ContactPhoneHandler;
import com.galbenex.opensource.jsbridge.handler.EventHandler;
import com.galbenex.opensource.jsbridge.handler.GetStorageDataHandler;
import com.galbenex.opensource.jsbridge.handler.OpenAppHandler;
import com.galbenex.opensource.jsbridge.handler.OpenWebPageHandler;
import com.galbenex.opensource.jsbridge.handler.RedirectAppPageHandler;
import com.galbenex.opensource.jsbridge.handler.RefreshMyAssetHandler;
import com.galbenex.opensource.jsbridge.handler.RefreshPageHandler;
import com.galbenex.opensource.jsbridge.handler.RemoveStorageDataHandler;
import com.galbenex.opensource.jsbridge.handler.SetStorageDataHandler;
import com.galbenex.opensource.jsbridge.handler.ShareHandler;
import com.galbenex.opensource.jsbridge.handler.ShowMenuHandler;
import com.galbenex.opensource.jsbridge.handler.TitleViewHandler;
import com.galbenex.opensource.jsbridge.handler.UserInfoHandler;
import com.galbenex.opensource.jsbridge.handler.WebviewHandler;
import com.galbenex.opensource.manager.ActivityMapManager;
import com.galbenex.opensource.manager.UserInfoManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.LogUtil;
import com.galbenex.opensource.utils.RefreshDataUtil;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.SuccessHandleUtil;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.utils.URLConvertUtil;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.dialog.CallPhoneDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： WebView类
 */
public class KLBaseWebView extends LinearLayout implements OnRefreshLoadMoreListener {

    /**
     * Hooks the hosting screen implements; onGoBack gets the title of the history item reached
     * after a jump, and the two getters supply the targets that the menu and title bridge
     * callbacks forward to.
     */
    public interface BaseWebViewCallback {
        void onTitleReceived(String title);

        void onCloseRequested();

        void onLoadError();

        void onGoBack(String title);

        ShowMenuCallback getShowMenuCallback();

        TitleViewCallback getTitleViewCallback();
    }

    /**
     * One entry of the history mirror; ignored marks a page that findLastValidIndex passes over,
     * and a new entry starts not ignored.
     */
    public static class WebUrlHistory {
        private String url;
        private boolean ignored;

        public WebUrlHistory(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isIgnored() {
            return ignored;
        }

        public void setIgnored(boolean ignored) {
            this.ignored = ignored;
        }
    }

    private BaseWebViewCallback callback;
    private Context context;
    private KLSmartRefreshLayout refreshLayout;
    private BridgeWebView webView;
    private ProgressBar progressBar;
    private LinearLayout loadingFailureLayout;
    private View retryView;
    /**
     * Resolved through the ARouter route when the instance is built; field initializers run before
     * the constructor body, so it is ready when initView reads the user agent.
     */
    private DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
    /**
     * Fallback for reloadPage when the WebView reports no URL; written by loadUrl and setWebUrl.
     */
    private String webUrl = "";
    /**
     * Chooses between getOriginalUrl (the URL that started the load) and getUrl (the current URL)
     * in reloadPage.
     */
    private boolean useOriginalUrl = true;
    /**
     * Position of the current item in the WebView back/forward list, copied in
     * doUpdateVisitedHistory and used as an index into urlHistory.
     */
    private int currentIndex;
    /**
     * Replaced as a whole on each history update, so it always has the same length as the
     * WebView's list at that moment.
     */
    private List<WebUrlHistory> urlHistory = new ArrayList<>();

    private class CailveWebViewClient extends BridgeWebViewClient {

        public CailveWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);

            // Rebuilds the mirror from the WebView's own list and carries ignored flags over by
            // position, not by URL; e.g. old [A ignored, B] and new list [A, B, C] give [A
            // ignored, B, C].
            WebBackForwardList backForwardList = view.copyBackForwardList();
            currentIndex=backForwardList.getCurrentIndex();
            List<WebUrlHistory> historyList=new ArrayList<>();
            for(int i=0;i<backForwardList.getSize();i++){
                WebUrlHistory history=new WebUrlHistory(backForwardList.getItemAtIndex(i).getOriginalUrl());
                historyList.add(history);
                if(urlHistory!=null&&urlHistory.size()>i){
                    historyList.get(i).setIgnored(urlHistory.get(i).ignored);
                }
            }
            urlHistory=historyList;
        }

        /**
         * A load error notifies the host and swaps the WebView for the failure panel; the retry
         * button reverses this and reloads.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (callback != null) {
                callback.onLoadError();
            }
            setFailureLayoutVisible(true);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            if (!TextUtils.isEmpty(url) && url.contains(HttpUrl.USER_ACTIVE_CALLBACK)) {
                if (url.contains("code=0")) {
                    UserInfoManager.setExpand(context, true);
                    //跳转到开通成功页面
                    SuccessResultBean successResultBean = SuccessHandleUtil.getSuccessDisplayFromSP(context, "expandSuccessDisplay");
                    SuccessHandleUtil.clearSuccessDisplayFromSP(context, "expandSuccessDisplay");
                    Postcard postcard = ARouter.getInstance().build("/app/OpenAccountSuccessActivity");
                    if (successResultBean != null) {
                        postcard.withSerializable("successResultBean", successResultBean);
                    }
                    postcard.navigation();
                } else {
                    //跳转到开通失败页面
                    ARouter.getInstance().build("/app/OpenAccountFailureActivity").navigation();
                }
                if (callback != null) {
                    callback.onCloseRequested();
                }
            } else if (!TextUtils.isEmpty(url) && url.contains(HttpUrl.RECHARGE_CALLBACK) && !ActivityUtil.isRechargeH5()) {
                if (url.contains("code=0")) {
                    Postcard postcard = ARouter.getInstance().build("/app/RechargeSuccessActivity");
                    if (dataSetService.successDisplay() != null) {
                        postcard.withSerializable("successResultBean", dataSetService.successDisplay());
                    }
                    postcard.navigation();
                    // After the result screen opens, the screen registered as RechargeActivity is
                    // finished.
                    ActivityMapManager.finishActivity("RechargeActivity");
                } else {
                    ARouter.getInstance().build("/app/RechargeFailureActivity").navigation();
                }
                if (callback != null) {
                    callback.onCloseRequested();
                }
            } else if (!TextUtils.isEmpty(url) && url.contains(HttpUrl.RECHARGE_WAIT_CALLBACK) && !ActivityUtil.isRechargeH5()) {
                if (url.contains("code=0")) {
                    // The Intent only gathers extras for the Postcard; the bean stored in
                    // preferences wins, and the service's bean is the fallback.
                    Intent intent = new Intent();
                    SuccessResultBean successResultBean = SuccessHandleUtil.getSuccessDisplayFromSP(context, "investAndInvestSuccessDisplay");
                    SuccessHandleUtil.clearSuccessDisplayFromSP(context, "investAndInvestSuccessDisplay");
                    if (successResultBean != null) {
                        intent.putExtra("successResultBean", successResultBean);
                    } else if (dataSetService.successDisplay() != null) {
                        intent.putExtra("successResultBean", dataSetService.successDisplay());
                    }
                    ARouter.getInstance().build("/app/InvestSuccessActivity").with(intent.getExtras()).navigation();
                    ActivityMapManager.finishActivity("BuySmartActivity");
                } else {
                    ARouter.getInstance().build("/app/RechargeFailureActivity").navigation();
                }
                if (callback != null) {
                    callback.onCloseRequested();
                }
            } else if (!TextUtils.isEmpty(url) && url.contains(HttpUrl.WITHDRAW_CALLBACK) && !ActivityUtil.isWithdrawH5()) {
                if (url.contains("code=0")) {
                    Postcard postcard = ARouter.getInstance().build("/app/WithdrawSuccessActivity");
                    if (dataSetService.successDisplay() != null) {
                        postcard.withSerializable("successResultBean", dataSetService.successDisplay());
                    }
                    postcard.navigation();
                    // Clears the service's bean after it has been handed to the result screen, so
                    // a later screen does not receive it again.
                    if (dataSetService.successDisplay() != null) {
                        dataSetService.setSuccessDisplay(null);
                    }
                    ActivityMapManager.finishActivity("WithdrawBalanceActivity");
                } else {
                    ARouter.getInstance().build("/app/WithdrawFailureActivity").navigation();
                }
                if (callback != null) {
                    callback.onCloseRequested();
                }
            } else if (!TextUtils.isEmpty(url) && url.contains(HttpUrl.UNBIND_BANKCARD_CALLBACK)) {
                if (url.contains("code=0")) {
                    // Settings and bank list screens are finished before the success screen opens,
                    // each only if it is still alive.
                    if (ActivityMapManager.isActivityAlive("SettingActivity")) {
                        ActivityMapManager.finishActivity("SettingActivity");
                    }
                    if (ActivityMapManager.isActivityAlive("BankListActivity")) {
                        ActivityMapManager.finishActivity("BankListActivity");
                    }
                    Postcard postcard = ARouter.getInstance().build("/app/UnbindBankcardSuccessActivity");
                    if (dataSetService.successDisplay() != null) {
                        postcard.withSerializable("successResultBean", dataSetService.successDisplay());
                    }
                    postcard.navigation();
                    if (dataSetService.successDisplay() != null) {
                        dataSetService.setSuccessDisplay(null);
                    }
                } else {
                    ARouter.getInstance().build("/app/UnbindBankcardFailureActivity").navigation();
                }
                if (callback != null) {
                    callback.onCloseRequested();
                }
            } else if (!TextUtils.isEmpty(url) && url.contains(HttpUrl.BIND_BANKCARD_CALLBACK)) {
                if (url.contains("code=0")) {
                    // Reverse priority from the invest branch: the service's bean is used and
                    // cleared first, and the preference-stored bean is used only when the service
                    // has none.
                    RxBus.get().post("REFRESH_MAIN_ACTIVITY", "");
                    Postcard postcard = ARouter.getInstance().build("/app/BindBankcardSuccessActivity");
                    if (dataSetService.successDisplay() != null) {
                        postcard.withSerializable("successResultBean", dataSetService.successDisplay());
                        dataSetService.setSuccessDisplay(null);
                    } else {
                        SuccessResultBean successResultBean = SuccessHandleUtil.getSuccessDisplayFromSP(context,
                                "bindCardSuccessDisplay");
                        SuccessHandleUtil.clearSuccessDisplayFromSP(context, "bindCardSuccessDisplay");
                        if (successResultBean != null) {
                            postcard.withSerializable("successResultBean", successResultBean);
                        }
                    }
                    postcard.navigation();
                } else {
                    ARouter.getInstance().build("/app/BindBankcardFailureActivity").navigation();
                }
                if (callback != null) {
                    callback.onCloseRequested();
                }
            } else if (!TextUtils.isEmpty(url) && url.contains(HttpUrl.MODIFY_MOBILE_CALLBACK)) {
                if (url.contains("code=0")) {
                    ToastUtils.showToast(context, "修改手机号码成功");
                } else {
                    ToastUtils.showToast(context, "修改手机号码失败");
                }
                // The bank list screen is finished whether the mobile change succeeded or failed.
                ActivityMapManager.finishActivity("BankListActivity");
                if (callback != null) {
                    callback.onCloseRequested();
                }
            }
        }

        @Override
        public void onInterceptUrl(WebView webView, String url) {
            if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                new CallPhoneDialog(context).setTips(url.substring(4), "", "").show();
            }
            if (!TextUtils.isEmpty(url) && url.contains(HttpUrl.USER_AUTH_CALLBACK)) {
                if (url.contains("code=0")) {
                    RxBus.get().post("REFRESH_MAIN_ACTIVITY", "");
                    // This local lookup uses the same route as the field and shadows it within the
                    // branch.
                    DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
                    if (null != dataSetService.getUserInfoGlobal().getAuthorization()) {
                        dataSetService.getUserInfoGlobal().getAuthorization().setIsAuthed(true);
                    }
                    RefreshDataUtil.refreshSpecialPage();
                    ToastUtils.showToast(context, "您已成功开通授权投标功能，快去申购产品吧");
                } else {
                    ToastUtils.showToast(context, "亲，授权投标功能开通失败，请您重试");
                }
                if (callback != null) {
                    callback.onCloseRequested();
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        protected String[] getInterceptUrls() {
            return new String[]{HttpUrl.USER_AUTH_CALLBACK};
        }

        @Override
        protected List<FontWebBean> getFontList() {
            List<FontWebBean> list = new ArrayList<>();
            list.add(new FontWebBean("Akrobat", "Akrobat-Bold.ttf"));
            return list;
        }
    }

    private class CailveWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (callback != null) {
                callback.onTitleReceived(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //设置网页数据加载进度条
            if (newProgress >= 95) {
                progressBar.setVisibility(GONE);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            } else {
                if (refreshLayout.getVisibility() == GONE) {
                    refreshLayout.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
    }

    /**
     * Backs the three storage bridge handlers with SPUtils; removal writes an empty string and
     * reads default to "", so a removed value reads the same as one never set.
     */
    private StorageDataCallback storageDataCallback = new StorageDataCallback() {
        @Override
        public void setData(String key, String name, String value) {
            SPUtils.setString(context, key, name, value);
        }

        @Override
        public String getData(String key, String name) {
            return SPUtils.getString(context, key, name, "");
        }

        @Override
        public void removeData(String key, String name) {
            SPUtils.setString(context, key, name, "");
        }
    };

    /**
     * Forwards to the host's menu callback only when both the host and its callback exist;
     * otherwise the request is dropped.
     */
    private ShowMenuCallback showMenuCallback = new ShowMenuCallback() {
        @Override
        public void onShowMenu(int resourceId, String text, String funcName, String funcArgs) {
            if (callback != null && callback.getShowMenuCallback() != null) {
                callback.getShowMenuCallback().onShowMenu(resourceId, text, funcName, funcArgs);
            }
        }
    };

    /**
     * Same forwarding rule as the menu callback, for title bar updates.
     */
    private final TitleViewCallback titleViewCallback = new TitleViewCallback() {
        @Override
        public void updateTitleBar(String leftImgUrl, String rightText, String rightTextColor, boolean needInvest) {
            if (callback != null && callback.getTitleViewCallback() != null) {
                callback.getTitleViewCallback().updateTitleBar(leftImgUrl, rightText, rightTextColor, needInvest);
            }
        }
    };

    /**
     * A page's back request uses goBackSkipIgnored, which never closes the host; only the dismiss
     * request does.
     */
    private WebviewActionCallback webviewActionCallback = new WebviewActionCallback() {
        @Override
        public void onBackRequested() {
            goBackSkipIgnored();
        }

        @Override
        public void onDismissRequested() {
            if (callback != null) {
                callback.onCloseRequested();
            }
        }
    };

    /**
     * Lets a page turn on pull-to-refresh, which initView leaves off.
     */
    private AddRefreshCallback addRefreshCallback = new AddRefreshCallback() {
        @Override
        public void onAddRefresh() {
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
            }
        }
    };

    /**
     * All three constructors route into initView, so every inflation path gets the same setup.
     */
    public KLBaseWebView(Context context) {
        super(context);
        initView(context);
    }

    public KLBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KLBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Views are looked up before listeners and clients are attached, and the clients are set
     * before the bridge handlers are registered.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_base_web, this);
        webView = (BridgeWebView) findViewById(R.id.bwv_main);
        progressBar = (ProgressBar) findViewById(R.id.webview_progress);
        loadingFailureLayout = (LinearLayout) findViewById(R.id.loading_failure_layout);
        refreshLayout = (KLSmartRefreshLayout) findViewById(R.id.refreshable_scrollview);
        retryView = findViewById(R.id.tv_retry_load);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFailureLayoutVisible(false);
                reloadPage();
            }
        });

        // Refresh and load-more start off; refresh can be turned on later by setRefreshEnabled or
        // the addRefreshComponent handler.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        //设置处理JS警告
        webView.setWebChromeClient(new CailveWebChromeClient());

        //设置浏览器相应
        webView.setWebViewClient(new CailveWebViewClient(webView));

        WebSettings webSetting = webView.getSettings();
        //LOAD_NO_CACHE  不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置JavaScript是否可用
        webSetting.setJavaScriptEnabled(true);
        //设置DOM存储API是否可用
        webSetting.setDomStorageEnabled(true);
        //设置WebView是否保存密码
        webSetting.setSavePassword(false);

        // Mixed-content mode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= 14) {
            // Fixes text zoom at 100 percent so the system font-size setting does not scale the
            // page.
            webSetting.setTextZoom(100);
        }

        /**显示缩放按钮**/
        webSetting.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSetting.setSupportZoom(true);
        webSetting.setDisplayZoomControls(false);

        // Wide viewport plus overview mode lets pages with a wide layout fit the screen width.
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        // The service's string replaces the default user agent entirely.
        webSetting.setUserAgentString(dataSetService.getUserAgent());

        // 注册JS事件
        registerJsHandlers();
    }

    /**
     * The names are what page JavaScript calls; several handlers report back through the callback
     * fields above, and the three storage handlers share one callback.
     */
    private void registerJsHandlers(){
        webView.registerHandler("getUserInfo", new UserInfoHandler(context));
        webView.registerHandler("redirectAppPage", new RedirectAppPageHandler(context));
        webView.registerHandler("share", new ShareHandler(context));
        webView.registerHandler("showMenu", new ShowMenuHandler(context, showMenuCallback));
        webView.registerHandler("eventHandler", new EventHandler(context));
        webView.registerHandler("contactPhone", new ContactPhoneHandler(context));
        webView.registerHandler("openApp", new OpenAppHandler(context));
        webView.registerHandler("openWebPage", new OpenWebPageHandler(context));
        webView.registerHandler("addRefreshComponent", new AddRefreshComponentHandler(context, addRefreshCallback));
        webView.registerHandler("refreshAsset", new RefreshMyAssetHandler(context));
        webView.registerHandler("webview", new WebviewHandler(webviewActionCallback));
        webView.registerHandler("titleView", new TitleViewHandler(titleViewCallback));
        webView.registerHandler("refreshPage", new RefreshPageHandler());
        webView.registerHandler("setStorageData", new SetStorageDataHandler(storageDataCallback));
        webView.registerHandler("getStorageData", new GetStorageDataHandler(storageDataCallback));
        webView.registerHandler("removeStorageData", new RemoveStorageDataHandler(storageDataCallback));
    }

    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            webView.clearHistory();
            webView.clearCache(true);
            webView = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * 重新加载h5页面
     */
    public void reloadPage() {
        // Picks the URL by useOriginalUrl, falls back to webUrl when that is empty, and passes it
        // through URLConvertUtil before loading.
        String originalUrl;
        if(useOriginalUrl){
            originalUrl = webView.getOriginalUrl();
        }else{
            originalUrl = webView.getUrl();
        }
        originalUrl = TextUtils.isEmpty(originalUrl) ? webUrl : originalUrl;
        originalUrl = URLConvertUtil.composeURL(originalUrl);
        // The entry being reloaded is flagged ignored before the load, so findLastValidIndex
        // passes over it later.
        setCurPageIgnore();
        webView.loadUrl(originalUrl);
        //重设进度
        resetProgress();
        setProgressVisible(true);
    }

    /**
     * 设置进度条可见性
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void resetProgress() {
        progressBar.setProgress(0);
    }

    public void loadUrl(String url) {
        // A null or empty URL is ignored completely; otherwise it becomes the reload fallback and
        // the failure panel is hidden.
        if (!TextUtils.isEmpty(url)) {
            LogUtil.e("WEB URL:", url);
            this.webUrl = url;
            webView.loadUrl(url);
            setFailureLayoutVisible(false);
            //重设进度
            resetProgress();
            setProgressVisible(true);
        }
    }

    public void setWebUrl(String url) {
        this.webUrl = url;
    }

    public void goBack() {
        // Closes the host when no earlier non-ignored entry exists or the WebView cannot step that
        // far; e.g. [A, B ignored, C] with currentIndex 2 gives index 0 and a step of -2.
        int lastValidIndex = findLastValidIndex();
        if (lastValidIndex == -1 || !canGoBackToValidPage()) {
            if (callback != null) {
                callback.onCloseRequested();
            }
        } else {
            goToHistoryIndex(lastValidIndex);
        }
    }

    /**
     * Same search as goBack, but when nothing is found it stays put instead of closing.
     */
    public void goBackSkipIgnored(){
        int lastValidIndex = findLastValidIndex();
        if(lastValidIndex != -1 && canGoBackToValidPage()){
            goToHistoryIndex(lastValidIndex);
        }
    }

    public void goToHistoryIndex(int index){
        // The step is index minus currentIndex, so an earlier index gives a negative step, i.e.
        // back.
        goBackOrForward(-(currentIndex - index));
        // The current item's title is passed to the host after the jump.
        WebHistoryItem webHistoryItem = webView.copyBackForwardList().getCurrentItem();
        String title = webHistoryItem.getTitle();
        if (callback != null) {
            callback.onGoBack(title);
        }
    }

    public boolean canGoBackToValidPage(){
        int lastValidIndex = findLastValidIndex();
        if(lastValidIndex == -1){
            return false;
        } else {
            // Checks that the WebView can move by the same offset goToHistoryIndex will use.
            if(webView.canGoBackOrForward(-(currentIndex - lastValidIndex))){
                return true;
            }
        }
        return false;
    }

    public void goBackOrForward(int steps){
        webView.goBackOrForward(steps);
    }

    /**
     * Scans backwards from the entry before the current one and returns the first not ignored;
     * returns -1 when the mirror has fewer than two entries, the current entry is first, or every
     * earlier entry is ignored.
     */
    private int findLastValidIndex(){
        if (urlHistory != null && urlHistory.size() > 1 && currentIndex > 0) {
            for (int index = currentIndex - 1; index >= 0; index--) {
                // Skips indexes beyond the mirror when currentIndex is larger than the mirror's
                // size.
                if(urlHistory.size() > index){
                    if (!urlHistory.get(index).ignored) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    public void setCurPageIgnore(){
        // Does nothing on an empty mirror; otherwise currentIndex must be within the list.
        if(urlHistory.size()>0) {
            urlHistory.get(currentIndex).setIgnored(true);
        }
    }

    public void setCallback(BaseWebViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Invokes a handler registered by the page's JavaScript; its reply arrives through
     * callBackFunction.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBackFunction) {
        webView.callHandler(handlerName, data, callBackFunction);
    }

    public void loadHtmlData(String data, String mimeType, String encoding){
        // Loads the string directly without touching webUrl.
        webView.loadData(data, mimeType, encoding);
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    public String getOriginalUrl() {
        return webView.getOriginalUrl();
    }

    /**
     * 释放WebView
     */
    public void destroyWebView() {
        // The null guard makes repeated calls a no-op and also covers a WebView already dropped in
        // onDetachedFromWindow.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public boolean isRefreshOriginUrl() {
        return useOriginalUrl;
    }

    /**
     * Changes only which URL reloadPage asks the WebView for.
     */
    public void setRefreshOriginUrl(boolean refreshOriginUrl) {
        this.useOriginalUrl = refreshOriginUrl;
    }

    /**
     * 设置加载页面失败布局是否可见
     * @param visible true 可见 false 不可见
     */
    public void setFailureLayoutVisible(boolean visible) {
        // The failure panel and the WebView are shown one at a time, and both are null-checked so
        // this works after teardown.
        if (visible) {
            if (loadingFailureLayout != null) {
                loadingFailureLayout.setVisibility(View.VISIBLE);
            }
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
        } else {
            if (loadingFailureLayout != null) {
                loadingFailureLayout.setVisibility(View.GONE);
            }
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }
    }
}
