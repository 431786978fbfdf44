/*
 * Shows a web page inside the base web fragment. onViewCreated sets up the toolbar and web view,
 * toggles the network error layout, then loads a URL built from sourceUrl or, when that is empty,
 * from HttpUrl. The title and sourceUrl fields are read at view setup and on every URL build, so
 * they must be set before the view is created to affect the first load. Page-duration statistics
 * come in pairs: onResume and onPause count only while the fragment is visible, and
 * onFragmentShown and onFragmentHidden cover show and hide switches.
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
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.utils.URLConvertUtil;
import com.galbenex.opensource.utils.Utils;

public class FestivalFragment extends KLBaseWebFragment {

    /** 当前页面地址 */
    private String currentUrl = "";
    /**
     * Optional page address. If it is empty, buildUrl falls back to HttpUrl.getUrl. Later changes
     * take effect on the next reload or refreshData.
     */
    private String sourceUrl = "";

    private String title = "";

    /**
     * Set by setLoadingVisible; when true, updateLoadingView keeps the web view's progress
     * indicator off.
     */
    private boolean loadingHidden = false;


    public void onStatusChanged(int status) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds this fragment's annotated fields against the layout returned by the base class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initWebView runs first and disables refresh; setupNetworkState then turns refresh back
        // on, and loadUrl comes last so loading starts on a configured web view.
        initWebView(view);

        setupNetworkState(view);
        loadUrl();
    }

    /**
     * 初始化webView
     */
    public void initWebView(View view) {
        initViews(view);

        setBackButtonVisibility(View.VISIBLE);
        setCloseWebButtonVisibility(View.GONE);

        setShareVisibility(View.GONE);
        setWebviewShareVisibility(View.GONE);
        // setupNetworkState, called right after this in onViewCreated, enables refresh again.
        webView.setRefreshEnabled(false);

        // setTitle must be called before the view is created, otherwise this shows the default
        // label.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        } else {
            setTitleText("发现");
        }

        setTitleLayoutBackground(R.color.color_top_bar_background);

        // Applies any setLoadingVisible(false) made before the view existed, since that earlier
        // call skipped the web view while it was null.
        updateLoadingView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment starts page timing here; a hidden one starts timing in
        // onFragmentShown.
        if (isVisible()) {
            StatisticsUtils.onPageStart("发现页面");//统计时长
            StatisticsUtils.onResume(activity);
        }
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        StatisticsUtils.onPageStart("发现页面");//统计时长
        StatisticsUtils.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
            StatisticsUtils.onPause(activity);
            StatisticsUtils.onPageEnd("发现页面");//统计时长
        }
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        StatisticsUtils.onPause(activity);
        StatisticsUtils.onPageEnd("发现页面");//统计时长
    }

    @Override
    public void applyStatusBar(boolean hasTransparent) {
        super.applyStatusBar(hasTransparent);
        // Lets the web view pad itself for system windows when the status bar is transparent.
        ToolbarHelper.applyFitViewForSystemWindows(webView, hasTransparent);
    }

    public void setupNetworkState(View view) {
        webView.setRefreshOriginUrl(false);
        webView.setRefreshEnabled(true);

        // Only shows or hides the error layout based on current connectivity. It does not retry,
        // and loadUrl decides whether to load.
        boolean activeState = NetworkUtil.isActive(getActivity());
        if (activeState) {
            getNetErrorLayout().setVisibility(View.GONE);
        } else {
            getNetErrorLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the URL, stores it as the web view's address and loads it when connected. Offline, it
     * hides the web view, disables refresh and shows the failure layout, whose click reaches
     * reload. An empty URL leaves the view as is, and any exception is swallowed, leaving the view
     * as it stood when the exception occurred.
     */
    public void loadUrl() {
        try {
            currentUrl = buildUrl();
            if (!TextUtils.isEmpty(currentUrl)) {
                webView.setWebUrl(currentUrl);
                if (Utils.isNetworkConnected(getActivity())) {
                    webView.loadUrl(currentUrl);
                    webView.setVisibility(View.VISIBLE);
                    webView.setFailureLayoutVisible(false);
                    webView.setProgressVisible(true);
                } else {
                    webView.setVisibility(View.GONE);
                    webView.setProgressVisible(false);
                    webView.setRefreshEnabled(false);
                    webView.setFailureLayoutVisible(true);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Unlike loadUrl, this rebuilds and loads the URL without the empty check, then calls
     * reloadPage; offline, it also shows a toast. The config request runs whether or not the
     * device is online.
     */
    public void reload(boolean refreshUrl) {
        try {
            if (Utils.isNetworkConnected(getActivity())) {
                currentUrl = buildUrl();
                webView.loadUrl(currentUrl);
                webView.setVisibility(View.VISIBLE);
                webView.setFailureLayoutVisible(false);
                webView.setProgressVisible(true);
                webView.reloadPage();
            } else {
                webView.setProgressVisible(false);
                webView.setVisibility(View.GONE);
                webView.setRefreshEnabled(false);
                webView.setFailureLayoutVisible(true);
                ToastUtils.showToast(getActivity(), "网络不给力,请检查您的网络设置");
            }
            CommonRequestUtil.getConfigMsg(getActivity());
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mp_webview_share_iv:
                break;
            // Tapping the failure layout shown by loadUrl or reload retries the load.
            case R.id.loading_failure_layout:
                reload(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Tears down the web view before super.onDestroy, while this fragment still holds it.
        if (webView != null) {
            webView.destroyWebView();
        }
        super.onDestroy();
    }

    /**
     * Example: an empty sourceUrl yields HttpUrl.getUrl("",4,""), and any non-empty sourceUrl goes
     * through URLConvertUtil.composeURL.
     */
    private String buildUrl() {
        String returnUrl;
        if (!TextUtils.isEmpty(sourceUrl)) {
            returnUrl = URLConvertUtil.composeURL(sourceUrl);
        } else {
            returnUrl = HttpUrl.getUrl("",4,"");
        }
        return returnUrl;
    }

    /**
     * Rebuilds and loads the URL without the connectivity check and failure-layout handling done
     * by loadUrl and reload, and currentUrl is not updated.
     */
    public void reloadWebView() {
        if (webView != null) {
            webView.loadUrl(buildUrl());
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        reloadWebView();
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * visible=false stores loadingHidden=true and hides the progress indicator now if the web view
     * exists, otherwise when initWebView runs.
     */
    public void setLoadingVisible(boolean visible) {
        loadingHidden = !visible;
        updateLoadingView();
    }


    private void updateLoadingView() {
        if (webView != null) {
            if (loadingHidden) {
                webView.setProgressVisible(false);
            } else {
                webView.setProgressVisible(true);
            }
        }
    }
}
