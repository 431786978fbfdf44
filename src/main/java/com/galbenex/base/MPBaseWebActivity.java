/*
 * Base screen for pages shown in a Cordova web view. initWebView binds the web view, progress bar
 * and reload layout, sets caching, storage and JavaScript options, and installs clients that drive
 * progress, show the reload layout on load errors and count link navigations. That count and the
 * resume flag decide in cordovaKeyback whether back steps through web history or closes the
 * screen. Subclasses fill in the dealLoadUrl and setSpinner hooks, and the class acts as the
 * CordovaInterface host for plugins.
 */
package com.galbenex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galbenex.loan.R;
import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

/**
 * 网页父类
 */
public class MPBaseWebActivity extends MPBaseActivity implements
		CordovaInterface {

	public LinearLayout ll_shopping_loading;

	/**
	 * Set in onCreate and set back to null in any instance's onDestroy.
	 */
	public static MPBaseWebActivity instance = null;
	/**
	 * Static handle to the web view of the most recently resumed page; onResume points it back at
	 * this page's own webView.
	 */
	public static CordovaWebView cordovaWebView;
	private CordovaWebView webView;
	protected ProgressBar webview_progress;// 进度条
	protected final ExecutorService threadPool = Executors.newCachedThreadPool();
	protected boolean isOnResume = false;// 是否onResume()
	protected boolean isOnPause = false;
	protected String mPageName = "WebPage";
	public Map<String, String> map = new HashMap<String, String>();
	public String currentUrl = "";
	/**
	 * Counts pages reached by link navigation, starting at 1; cordovaKeyback steps back in history
	 * only while it is above 1.
	 */
	public int pageIndex = 1;
	/**
	 * Counts key events seen by cordovaKeyback; only the event that brings it to 1 may go back in
	 * history.
	 */
	public int numDo = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	/* 初始化webview */
	public void initWebView() {

		Config.init(this);

		cordovaWebView = (CordovaWebView) findViewById(R.id.webview);
		webView = cordovaWebView;

		webview_progress = (ProgressBar) findViewById(R.id.webview_progress);

		ll_shopping_loading = (LinearLayout) findViewById(R.id.ll_shopping_loading);

		// 初始化进度条
		webview_progress.setProgress(0);
		webview_progress.setMax(100);
		ll_shopping_loading.setOnClickListener(this);

		// 支持下载
		cordovaWebView.setDownloadListener(new WebDownloadListener(this));

		WebSettings webSettings = cordovaWebView.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		// Cached resources are used whenever present, even if expired, and the network is used
		// only otherwise.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath(getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath());
		webSettings.setAppCachePath(getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath());
		// 1024 * 1024 * 10 = 10,485,760 bytes, a 10 MB application cache.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
		webSettings.setAppCacheEnabled(true);
		// 支持通过URL访问本地文件
		webSettings.setAllowFileAccess(true);

		// A WebView keeps a single chrome client, so the ProgressChromeClient set below replaces
		// this one.
		cordovaWebView.setWebChromeClient(new CordovaWebChromeClient(this, this));

		cordovaWebView.setOnKeyListener(new WebViewKeyListener(this));

		// 进度变化
		cordovaWebView.setWebChromeClient(new ProgressChromeClient(this,
				cordovaWebView));

		// 错误页显示
		cordovaWebView.setWebViewClient(new ErrorWebViewClient());

		com.umeng.analytics.MobclickAgent.setDebugMode(true);
		// Automatic activity tracking is turned off; onResume and onPause report the page by
		// mPageName instead.
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);

	}

	private class ErrorWebViewClient extends WebViewClient {

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			// WebView隐藏
			webView.setVisibility(View.GONE);
			// On a load error the web view and the right title text are hidden and the reload
			// layout is shown; clicks on it go to onClick.
			isShowRightMessageTv(View.GONE);
			ll_shopping_loading.setVisibility(View.VISIBLE);// 显示重新加载布局

			ToastUtils.showToast(getActivity(),
					"\u7f51\u7edc\u597d\u50cf\u4e0d\u592a\u5bf9\u52b2,\u8bf7\u68c0\u67e5", 0);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webview,
				final String currentUrl) {
			// Each link navigation counts one more page and records its URL before the dealLoadUrl
			// hook runs; returning false lets the web view load the URL itself.
			pageIndex++;
			MPBaseWebActivity.this.currentUrl = currentUrl;
			dealLoadUrl(webview, currentUrl);
			return false;
		}
	}

	private class ProgressChromeClient extends CordovaChromeClient {

		public ProgressChromeClient(CordovaInterface ctx, CordovaWebView app) {
			super(ctx, app);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

			// Below 95 the bar is left to ProgressTimerTask; real progress takes over only from
			// 95.
			if (newProgress >= 95) {
				webview_progress.setProgress(newProgress);
			}

			if (newProgress == 100) {
				setSpinner();

				// 进度隐藏
				webview_progress.setVisibility(View.GONE);
			}
		}
	}

	public void dealLoadUrl(WebView view, String url) {
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(mPageName);
		com.umeng.analytics.MobclickAgent.onResume(this);
		isOnPause = false;
		if (webView != null) {
			cordovaWebView = webView;
		}

		// The Handler is created on the main thread, so ResumeDelayTask runs there 500 ms after
		// resume.
		new Handler().postDelayed(new ResumeDelayTask(this), 500);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing isOnResume makes cordovaKeyback ignore keys until the flag is set to true
		// again.
		isOnResume = false;
		isOnPause = true;
		com.umeng.analytics.MobclickAgent.onPageEnd(mPageName);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	public void setSpinner() {
	}

	/**
	 * While resumed, returns true for every back key event so the web view does not also handle
	 * it, and false for other keys or when not resumed. Example: with pageIndex 3, history
	 * available and numDo going from 0 to 1 on key-down, the page goes back and pageIndex becomes
	 * 2; with pageIndex 1 or no history, the screen finishes instead.
	 */
	public boolean cordovaKeyback(View view, int keyCode, KeyEvent event) {
		if (isOnResume) {
			numDo++;
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				if (webView.canGoBack() && pageIndex > 1
						&& numDo == 1) {
					pageIndex--;
					webView.goBack();
				} else {
					finish();
					overridePendingTransition(R.anim.nothing_anim,
							R.anim.slide_right_out);
				}
			}
			// A new Timer is created on every call, key-up included, and runs BackPressTask 200 ms
			// later.
			Timer timer = new Timer();
			timer.schedule(new BackPressTask(this), 200);
			return keyCode == KeyEvent.KEYCODE_BACK;
		} else {
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		webView.setVisibility(View.GONE);

		// Any exception from handleDestroy is ignored, so instance is still cleared and
		// super.onDestroy still runs.
		try {
			webView.handleDestroy();
		} catch (Exception e) {
		}

		instance = null;

		super.onDestroy();

		// Stops any ProgressTimerTask still scheduled on the shared timer.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	protected Timer timer;

	/**
	 * Simulated progress: each run raises the bar by 1 until either its own count or the bar
	 * reaches 95, then it cancels and clears the shared timer. It runs on the Timer thread, not
	 * the main thread.
	 */
	public class ProgressTimerTask extends TimerTask {

		int progress = 0;

		@Override
		public void run() {
			if (progress >= 95
					|| webview_progress.getProgress() >= 95) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				return;
			}
			if (webview_progress.getProgress() < 95) {
				progress++;
				webview_progress.setProgress(progress);
			}
		}

	}

	/*
	 * 获得URL的缓存版本
	 */
	public long getUrlCacheVersion(String key) {
		// Returns 0 when no version is stored under this key in the kaolalicai_sp file.
		long cacheVersion = 0l;
		cacheVersion = SPUtils.getLong(this, "kaolalicai_sp", key, 0l);
		return cacheVersion;
	}

	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent,
			int requestCode) {

	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	/**
	 * Cordova plugins get this cached pool, which creates threads as needed and reuses idle ones.
	 */
	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}
}
