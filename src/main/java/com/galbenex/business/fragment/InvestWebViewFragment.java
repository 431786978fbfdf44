/*
 * Shows a web page inside the base web fragment, with its title bar, toolbar, bottom bar and share
 * button hidden, loading the URL stored through setWebUrl. onViewCreated sets up the views, shows
 * the network error layout when offline, and loads the URL if one is set. Pull-to-refresh and
 * clicks on the failure layout go through reload, while refreshData loads the URL again with no
 * connectivity check. Each load shows either the web view or the failure layout, depending on
 * connectivity. The web view is destroyed in onDestroy before the base class tears down.
 */
package com.galbenex.business.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavenia.im.util.NetworkUtil;
import com.galbenex.business.R;
import com.galbenex.business.utils.CommonRequestUtil;
import com.galbenex.business.utils.ToolbarHelper;
import com.galbenex.opensource.base.KLBaseWebFragment;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.utils.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class InvestWebViewFragment extends KLBaseWebFragment implements OnRefreshLoadMoreListener {

    /**
     * Starts empty; setWebUrl has to run before onViewCreated for the first load to happen, since
     * loadUrlIfAvailable skips an empty URL.
     */
    private String webUrl = "";


    public static InvestWebViewFragment newInstance() {

        return new InvestWebViewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView(view);
        updateNetworkState(view);
        loadUrlIfAvailable();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void applyStatusBar(boolean fit) {
        super.applyStatusBar(fit);
        // Applies the same fit setting to the toolbar after the base class handles the status bar.
        ToolbarHelper.applyFitViewForSystemWindows(toolbar, fit);
    }

    public void initWebView(View rootView) {
        //初始化titleView
        initViews(rootView);
        //隐藏原标题栏和底部
        toolbar.setVisibility(View.GONE);
        setTitleVisibility(View.GONE);
        setBottomVisibility(View.GONE);
        setBottomVisibility(View.GONE);
        //隐藏购物车按钮和刷新按钮
        setWebviewShareVisibility(View.GONE);
        // Refresh stays off until a load made with a network connection turns it on.
        webView.setRefreshEnabled(false);
        setTitleLayoutBackground(R.color.color_top_bar_background);
    }


    public void updateNetworkState(View rootView) {
        // The error layout follows connectivity at view creation only; later loads switch the
        // failure layout instead.
        webView.setProgressVisible(true);
        if (NetworkUtil.isActive(getActivity())) {
            getNetErrorLayout().setVisibility(View.GONE);
        } else {
            getNetErrorLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    public void loadUrlIfAvailable() {
        try {
            // Does nothing when no URL is set, and ignores any exception thrown during loading.
            if (!TextUtils.isEmpty(webUrl)) {
                webView.setWebUrl(webUrl);
                if (Utils.isNetworkConnected(getActivity())) {
                    webView.loadUrl(webUrl);
                    webView.setVisibility(View.VISIBLE);
                    webView.setFailureLayoutVisible(false);
                    webView.setRefreshEnabled(true);
                } else {
                    // Offline: hides the web view and shows the failure layout, with refresh off.
                    webView.setVisibility(View.GONE);
                    webView.setRefreshEnabled(false);
                    webView.setRefreshEnabled(false);
                    webView.setFailureLayoutVisible(true);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Reloads the current URL when connected, or shows the failure layout and a network-problem
     * toast when not. Exceptions are ignored.
     */
    public void reload() {
        try {
            if (Utils.isNetworkConnected(getActivity())) {
                if(webView!=null){
                    webView.loadUrl(webUrl);
                    webView.setVisibility(View.VISIBLE);
                    webView.setRefreshEnabled(true);
                    // History is cleared after the new load is issued.
                    webView.clearHistory();
                }

                webView.setFailureLayoutVisible(false);
            } else {
                if(webView!=null){
                    webView.setVisibility(View.GONE);
                    webView.setRefreshEnabled(false);
                }
                webView.setRefreshEnabled(false);
                webView.setFailureLayoutVisible(true);
                ToastUtils.showToast(getActivity(), "网络不给力,请检查您的网络设置");
            }
            // The configuration request is sent whether or not the device is online.
            CommonRequestUtil.getConfigMsg(getActivity());
        } catch (Exception ex) {

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The share button does nothing here; a tap on the failure layout retries through
            // reload.
            case R.id.mp_webview_share_iv: {

            }
            break;
            case R.id.loading_failure_layout: {
                reload();
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy runs.
        if (webView != null) {
            webView.destroyWebView();
        }
        super.onDestroy();
    }


    /**
     * Loads the URL without checking connectivity or changing any visibility, unlike reload.
     */
    public void loadUrl() {
        if (webView != null) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        loadUrl();
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
