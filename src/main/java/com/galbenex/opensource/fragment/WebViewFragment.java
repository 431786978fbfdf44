/*
 * Hosts a web page inside a fragment with all title bar elements hidden. It loads the stored url
 * once the view exists, and reloads it on pull-to-refresh or on a tap on the failure layout.
 * setUrl must be called before onViewCreated, because loadUrl runs there and does nothing while
 * url is empty. Each load checks connectivity first: when online it shows the web view and hides
 * its failure layout, and when offline it hides the web view and shows that layout. The web view
 * comes from the base class and is released in onDestroy.
 */
package com.galbenex.opensource.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavenia.im.util.NetworkUtil;
import com.galbenex.opensource.R;
import com.galbenex.opensource.base.KLBaseWebFragment;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.utils.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class WebViewFragment extends KLBaseWebFragment implements OnRefreshLoadMoreListener {

    // 访问该界面的 url
    private String url = "";

    /**
     * 创建实例
     *
     * @return （WebviewFragment) WebviewFragment 的对象实体
     */
    public static WebViewFragment newInstance() {
        // No arguments bundle is used, so the url lives only in the field and falls back to empty
        // if the system recreates the fragment.
        return new WebViewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and the binding is then applied to the view it
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The url is loaded last, after the title bar is hidden and the no-network view is set.
        initWebView(view);
        initNetworkState(view);
        loadUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 初始化页面的样式，titlebar 样式初始化等操作
     *
     * @param view（view) 根布局文件 view
     */
    public void initWebView(View view) {
        // title bar 的初始化
        initViews(view);
        // Every title bar element is hidden, so the page fills the fragment with no host chrome.
        toolbar.setVisibility(View.GONE);
        setBackButtonVisibility(View.GONE);
        setWebviewShareVisibility(View.GONE);
        setTitleVisibility(View.GONE);
        hideLineView();
        // The progress display is off from the start, and nothing in this fragment turns it back
        // on.
        webView.setProgressVisible(false);

        // 设置顶部状态栏的背景色
        setStatusBarColor(R.color.color_top_bar_background);
    }

    /**
     * 初始化 webview 的网络监听，根据网络状态初始化刷新界面的布局控件使其相应更新
     *
     * @param view （view) 根布局文件 view
     */
    public void initNetworkState(View view) {
        // The no-network view is set once from the current state.
        if (NetworkUtil.isActive(getActivity())) {
            // Later connectivity changes are shown through the web view's own failure layout in
            // loadUrl and refreshPage, not through this layout.
            getNetErrorLayout().setVisibility(View.GONE);
        } else {
            getNetErrorLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * smartrefreshlayout 加载更多的回调
     *
     * @param layout RefreshLayout 控件实例
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {

    }

    /**
     * smartrefreshlayout 下拉刷新的回调
     *
     * @param layout RefreshLayout 控件实例
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Pull-to-refresh goes through the same connectivity check as a tap on the failure layout.
        refreshPage();
    }

    /**
     * 加载相应的 url
     */
    public void loadUrl() {
        // 设置加载页面
        try {
            // An empty url, the default, skips all loading, leaving a blank page with no failure
            // layout shown.
            if (!TextUtils.isEmpty(url)) {
                // The url is handed to the web view before the connectivity check, so this happens
                // even when offline.
                webView.setWebUrl(url);
                // 判断网络是否连接正常，
                if (Utils.isNetworkConnected(getActivity())) {
                    // 网络正常的情况下开启页面加载
                    webView.loadUrl(url);
                    webView.setVisibility(View.VISIBLE);
                    webView.setFailureLayoutVisible(false);
                    // 显示 webview
                    webView.setFailureLayoutVisible(false);
                } else {
                    // When offline the web view is hidden and its failure layout shown; a later
                    // tap on loading_failure_layout retries through refreshPage.
                    webView.setVisibility(View.GONE);
                    webView.setFailureLayoutVisible(true);
                    // 隐藏遮罩层
                    webView.setProgressVisible(false);
                    // 显示网络错误界面
                    webView.setFailureLayoutVisible(true);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * 刷新页面
     */
    public void refreshPage() {
        // Unlike loadUrl, this does not skip an empty url, and it shows a toast when offline.
        try {
            // 先判断网络是否连接正常
            if (Utils.isNetworkConnected(getActivity())) {
                if (webView != null) {
                    // 网络正常的情况下开启页面加载
                    webView.loadUrl(url);
                    webView.setVisibility(View.VISIBLE);
                    // 显示 webview
                    webView.setFailureLayoutVisible(false);
                    // loadUrl is called and then reloadPage is called, so the page is requested
                    // twice.
                    webView.reloadPage();
                }
                // 隐藏网络错误界面
                webView.setFailureLayoutVisible(false);
            } else {
                // 直接隐藏 webview
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                    webView.setFailureLayoutVisible(true);
                }
                // 遮罩层隐藏
                webView.setProgressVisible(false);
                // 显示网络错误界面
                webView.setFailureLayoutVisible(true);

                // 弹框提示刷新失败 网络错误
                ToastUtils.showToast(getActivity(), "网络不给力,请检查您的网络设置");
            }

        } catch (Exception e) {
        }
    }

    /**
     * 点击事件的回调
     *
     * @param v （view）触发点击事件的 view
     */
    @Override
    public void onClick(View v) {
        // The base handling runs first; a refresh follows only when the clicked view is
        // loading_failure_layout.
        super.onClick(v);
        int id = v.getId();
        if (id != R.id.mp_webview_share_iv && id == R.id.loading_failure_layout) {
            // 刷新页面
            refreshPage();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is released before the base class's onDestroy, while this fragment still
        // holds it.
        if (webView != null) {
            webView.destroyWebView();
        }
        super.onDestroy();
    }

    /**
     * 重新加载当前页面
     */
    public void reloadPage() {
        // 重新加载当前这个 url
        if (webView != null) {
            // Requests the url again without any connectivity check and without changing
            // visibility, unlike refreshPage.
            webView.loadUrl(url);
        }
    }

    /**
     * A public hook that reloads the page without touching the failure layout or the toast.
     */
    public void onPageRefresh() {
        // The stored url is reloaded.
        reloadPage();
    }

    public String getUrl() {
        return url;
    }

    /**
     * Takes effect on the next loadUrl, reloadPage or refreshPage call; setting the url does not
     * load anything by itself.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
