/*
 * Shows the treasure-hunt web page in the parent web fragment's WebView, plus a sign-in entrance
 * banner built from the app config that dataSetService holds. onCreateView binds the views and
 * registers with RxBus, and onViewCreated configures the WebView and loads the address from
 * buildUrl. onDestroyView unregisters from RxBus. onResume and onFragmentShown start the page
 * statistics, and onPause and onFragmentHidden end them. A REFRESH_PAGE event or refreshData
 * reloads the page, and the entrance's red dot depends on a date that a click saves through
 * SPUtils.
 */
package com.galbenex.business.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.quavenia.im.util.NetworkUtil;
import com.galbenex.business.R;
import com.galbenex.business.utils.CommonRequestUtil;
import com.galbenex.business.utils.ToolbarHelper;
import com.galbenex.opensource.base.KLBaseWebFragment;
import com.galbenex.opensource.bean.TreasureHuntIconInfo;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.utils.URLConvertUtil;
import com.galbenex.opensource.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;

public class TreasureFragment extends KLBaseWebFragment {

    // 当前加载的URL
    private String webUrl = "";

    // 签到入口布局
    @BindView(R.id.sign_entra_layout)
    RelativeLayout mSignEntraLayout;
    //签到入口文字
    @BindView(R.id.sign_text_view)
    TextView mSignTextView;
    // 签到提示点
    @BindView(R.id.sign_tip_dot_view)
    TextView mSignTipDotView;

    /**
     * refreshSignEntrance sets these and onViewClick reads them. They stay null until a refresh
     * finds an enabled icon config.
     */
    private String signUrl;
    private String signTitle;
    private String signTips;

    /**
     * Must be injected before onViewCreated and onResume, because buildUrl and refreshSignEntrance
     * dereference it directly.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    // 自定义URL，非空时替代默认的请求地址
    private String extraUrl = "";

    // 自定义页面的Title
    private String pageTitle = "";

    /**
     * RxBus registration is in onCreateView and unregistering in onDestroyView, so each view of
     * this fragment registers once.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The parent creates the view first, and ButterKnife then binds the entrance views from
        // it, so those fields are null before this point.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // 绑定ButterKnife
        ButterKnife.bind(this, view);
        // 注册RxBus事件，与 onDestroyView 的取消成对
        RxBus.get().register(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initWebView runs initViews and configures webView, and
        // refreshNetworkState and loadUrl then use that WebView.
        super.onViewCreated(view, savedInstanceState);
        initWebView(view);
        refreshNetworkState(view);
        loadUrl();
    }

    /**
     * 初始化WebView
     */
    public void initWebView(View view) {
        // 初始化网络基础控件
        initViews(view);
        // 0 equals View.VISIBLE, so the title bar is shown while the close and share buttons are
        // hidden.
        setTitleVisibility(0);
        setCloseWebButtonVisibility(View.GONE);
        setWebviewShareVisibility(View.GONE);
        // Pull-to-refresh is turned off here, but refreshNetworkState, which runs next in
        // onViewCreated, turns it back on.
        webView.setRefreshEnabled(false);
        webView.setProgressVisible(false);
        // 标题栏
        if (!TextUtils.isEmpty(pageTitle)) {
            // A pageTitle set through setPageTitle before the view is created replaces the default
            // title. Setting it later does not change this view, since the title text is only set
            // here.
            setTitleText(pageTitle);
        } else {
            setTitleText("挖宝");
        }
        setTitleLayoutBackground(R.color.color_top_bar_background);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isVisible check keeps a resume of a hidden fragment from counting, so statistics and
        // the entrance refresh run only for the page on screen. Changes from hidden to shown go
        // through onFragmentShown instead.
        if (isVisible()) {
            StatisticsUtils.onPageStart("挖宝页面");
            StatisticsUtils.onResume(activity);
            // The entrance is re-read on each visible resume, so app config changes appear without
            // recreating the view.
            refreshSignEntrance();
        }
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        StatisticsUtils.onPageStart("挖宝页面");
        StatisticsUtils.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same isVisible check as onResume, so the start and end statistics calls for
        // this page come through matching paths.
        if (isVisible()) {
            StatisticsUtils.onPause(activity);
            StatisticsUtils.onPageEnd("挖宝页面");
        }
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        StatisticsUtils.onPause(activity);
        StatisticsUtils.onPageEnd("挖宝页面");
    }

    @Override
    public void applyStatusBar(boolean enabled) {
        super.applyStatusBar(enabled);
        ToolbarHelper.applyFitViewForSystemWindows(webView, enabled);
    }

    /**
     * 获取网络连接状态
     *
     * @param view
     */
    public void refreshNetworkState(View view) {
        // Turns pull-to-refresh back on, and shows the parent's network error layout only when
        // NetworkUtil reports no active connection.
        webView.setRefreshEnabled(true);
        // 根据网络连接状态显示或隐藏网络异常提示
        if (NetworkUtil.isActive(getActivity())) {
            getNetErrorLayout().setVisibility(View.GONE);
        } else {
            getNetErrorLayout().setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stores the result of buildUrl in webUrl and gives it to webView. With a connection the page
     * loads and the failure layout is hidden; without one the failure layout is shown and the
     * progress bar hidden. An empty address skips all of this. Any exception, such as one thrown
     * inside buildUrl, is swallowed, and nothing loads.
     */
    public void loadUrl() {
        try {
            webUrl = buildUrl();
            if (!TextUtils.isEmpty(webUrl)) {
                webView.setWebUrl(webUrl);
                if (Utils.isNetworkConnected(getActivity())) {
                    webView.loadUrl(webUrl);
                    webView.setFailureLayoutVisible(false);
                    webView.setFailureLayoutVisible(false);
                } else {
                    webView.setFailureLayoutVisible(true);
                    webView.setProgressVisible(false);
                    webView.setFailureLayoutVisible(true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 刷新签到入口
     */
    private void refreshSignEntrance() {
        // Returns early while the views are not bound yet or while no default app config exists.
        if (null == mSignEntraLayout || null == dataSetService.getDefaultAppConfig()) {
            return;
        }
        TreasureHuntIconInfo signEntra = dataSetService.getDefaultAppConfig().getTreasureHuntIconInfo();
        // A missing or disabled icon config hides the whole entrance. The title, tips and URL
        // stored by the previous refresh are left as they were.
        if (null == signEntra || !signEntra.isEnable()) {
            mSignEntraLayout.setVisibility(View.GONE);
            return;
        }
        mSignEntraLayout.setVisibility(View.VISIBLE);
        signTitle = signEntra.getTitle();
        signTips = signEntra.getTips();
        signUrl = signEntra.getUrl();
        // Counts each refresh that shows the entrance, with the title appended. For example, the
        // title Daily gives 出现次数_Daily, and a null title appends the text null.
        StatisticsUtils.statisticsEvent(getActivity(), "挖宝活动入口", "出现次数_" + signTitle);
        // An empty title leaves the text view's previous text in place.
        if (null != mSignTextView && !TextUtils.isEmpty(signTitle)) {
            mSignTextView.setText(signTitle);
        }
        // 当天已点击过入口则隐藏红点
        if (null != mSignTipDotView) {
            String lastGetDotViewDate = SPUtils.getString(getActivity(),
                    "kaolalicai_sp",
                    "SIGN_IN_DOT_VIEW_DATE", "");
            // The dot is hidden only when the saved date equals Utils.getDate(). onViewClick saves
            // that same date, so the dot returns once getDate yields a different value.
            if (lastGetDotViewDate.equals(Utils.getDate())) {
                mSignTipDotView.setVisibility(View.GONE);
            } else {
                mSignTipDotView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 重新加载页面
     */
    public void reloadPage(boolean isReload) {
        // With a connection, the address is rebuilt, loaded and then reloaded. Without one, the
        // failure layout and a toast are shown. The app config request through CommonRequestUtil
        // is sent in both cases, and exceptions are swallowed.
        try {
            if (Utils.isNetworkConnected(getActivity())) {
                webUrl = buildUrl();
                if (null != webView) {
                    webView.loadUrl(webUrl);
                    webView.setFailureLayoutVisible(false);
                    webView.setFailureLayoutVisible(false);
                    webView.reloadPage();
                }
            } else {
                if (null != webView) {
                    webView.setFailureLayoutVisible(true);
                    webView.setFailureLayoutVisible(true);
                }
                webView.setProgressVisible(false);
                ToastUtils.showToast(getActivity(), "网络不给力,请检查您的网络设置");
            }
            CommonRequestUtil.getConfigMsg(getActivity());
        } catch (Exception e) {
        }
    }

    /**
     * A tap on the failure layout retries through reloadPage. A tap on the entrance logs the
     * click, saves today's date so refreshSignEntrance hides the red dot for the rest of that day,
     * and opens signUrl in the web activity through ARouter.
     */
    @OnClick({R.id.sign_entra_layout, R.id.mp_webview_share_iv, R.id.loading_failure_layout})
    public void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.mp_webview_share_iv) {
            // 分享按钮点击不做处理
        } else if (viewId == R.id.loading_failure_layout) {
            reloadPage(false);
        } else if (viewId == R.id.sign_entra_layout) {
            StatisticsUtils.statisticsEvent(getActivity(), "挖宝活动入口", "点击次数_" + signTitle);
            //浮层入口红点消失
            SPUtils.setString(getActivity(), "kaolalicai_sp",
                    "SIGN_IN_DOT_VIEW_DATE", Utils.getDate());
            // 签到
            ARouter.getInstance().build("/opensource/SimpleWebActivity")
                    .withString("TYPE", "toSecondWeb")
                    .withString("secondWebURL", signUrl)
                    .navigation();
        }
    }

    @Override
    public void onDestroy() {
        // 销毁webview
        if (webView != null) {
            // The WebView is destroyed before the parent's onDestroy runs.
            webView.destroyWebView();
        }
        super.onDestroy();
    }

    // 重写父类方法
    @Override
    public void onIntEvent(int id) {
    }

    private String buildUrl() {
        // A non-empty extraUrl takes precedence and goes through URLConvertUtil.composeURL.
        // Otherwise HttpUrl builds the treasure address with the user's isExpand flag appended;
        // for example, true gives the suffix &isExpand=true.
        if (!TextUtils.isEmpty(extraUrl)) {
            return URLConvertUtil.composeURL(extraUrl);
        }
        return HttpUrl.getUrl(HttpUrl.TREASURE,
                4, "&isExpand=" + dataSetService.getUserInfoGlobal().isExpand());
    }

    /**
     * Loads a freshly built address with no network check and no failure-layout handling, unlike
     * loadUrl.
     */
    public void refreshWebView() {
        if (webView != null) {
            webView.loadUrl(buildUrl());
        }
    }

    @Override
    public void refreshData() {
        // Runs the parent refresh first and then reloads the WebView. handleRefreshPage also
        // reaches this method.
        super.refreshData();
        refreshWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消RxBus
        RxBus.get().unregister(this);
    }

    /**
     * Holds the requested visibility. updateContentVisibility applies it only while webView
     * exists, so a call made before the WebView is set up only records the flag.
     */
    private boolean contentHidden = false;

    /**
     * 控制页面内容显示或隐藏
     *
     * @param visible
     */
    public void setContentVisible(boolean visible) {
        contentHidden = !visible;
        updateContentVisibility();
    }

    private void updateContentVisibility() {
        if (webView != null) {
            if (contentHidden) {
                webView.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    /**
     * buildUrl reads this value, so it takes effect on the next loadUrl, reloadPage or
     * refreshWebView call.
     */
    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Runs on the main thread for REFRESH_PAGE events. Each array entry is a substring matched
     * against the WebView's original URL, and the first match refreshes once and ends the loop.
     * For example, ["treasure", "mine"] refreshes on the first entry if the URL contains treasure.
     * An entry that cannot be read is logged, and the loop moves on.
     */
    @Subscribe(tags = {
            @Tag("REFRESH_PAGE")
    }, thread = EventThread.MAIN_THREAD)
    public void handleRefreshPage(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                String string = jsonArray.getString(i);
                if (webView != null
                        && webView.getOriginalUrl() != null
                        && webView.getOriginalUrl().contains(string)) {
                    refreshData();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
