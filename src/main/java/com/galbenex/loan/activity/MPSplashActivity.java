/*
 * Shows the splash image and starts three background requests for the H5 version, the app config
 * and the network splash image. Each request carries its own flag (1, 2 or 3), which onSuccess
 * uses to pick the handler for the response. onResume starts analytics page tracking, copies any
 * push-click payload into Constant.pushType, and schedules goWhere 1.5 s later. goWhere picks the
 * next screen from static Constant flags and finishes the splash. Failed or expired responses are
 * ignored, so navigation does not wait for any request.
 */
package com.galbenex.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.base.MpApplication;
import com.galbenex.loan.bean.MPHtmlVersionBean;
import com.galbenex.loan.R;
import com.galbenex.loan.http.MPDataParse;
import com.galbenex.loan.http.MPHttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.ImageDownShowUtil;
import com.galbenex.loan.utils.ImageLoaderInit;
import com.galbenex.loan.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 启动页
 */
public class MPSplashActivity extends MPBaseActivity implements
		MPRequestCallBack {
	/**
	 * onResume passes this name to onPageStart and onPause passes it to onPageEnd; the two calls
	 * must use the same string for the page time to pair up.
	 */
	private final String mPageName = "闪屏页面";
	private ImageView showIv;
	public ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	/**
	 * Passed with imageLoader and showIv to ImageDownShowUtil when the flag 3 response arrives.
	 */
	private List<String> urlList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
		// initView runs first so that showIv and imageLoader are set before any request callback
		// can use them.
		initView();
		initData();
	}

	/***
	 * 初始化View
	 */
	public void initView() {
		showIv = (ImageView) findViewById(R.id.show_iv);
		imageLoader = ImageLoader.getInstance();
		imageOptions = ImageLoaderInit.disPlayOption(R.drawable.logo_splash,
				R.drawable.logo_splash, R.drawable.logo_splash);
	}

	/**
	 * 初始化Data
	 */
	public void initData() {

		// 获取H5版本信息
		new MPHttpRequestTask(this, 0,
				MPHttpUrl.getUrl(MPHttpUrl.HTML_VERSION, 1, ""),
				false, MPSplashActivity.this, null, 1).execute();
		// An exception during local setup is reported through Utils.postException and is not
		// rethrown, so the config and splash-image requests below still start.
		try {
			Constant.getLocaldata(MPSplashActivity.this);
			MobclickAgent.setDebugMode(false);
			MobclickAgent.openActivityDurationTrack(false);
			getSharedPreferences("first_pref", MODE_PRIVATE);
			MpApplication application = (MpApplication) getApplication();

		} catch (Exception e2) {
			Utils.postException(e2, MPSplashActivity.this);
		}
		// 获取应用配置信息
		new MPHttpRequestTask(this, 0,
				MPHttpUrl.getUrl(MPHttpUrl.CONFIG_MSG, 1,
						"&multi=1"), false, MPSplashActivity.this, null, 2)
				.execute();
		// 获取网络启动页
		new MPHttpRequestTask(this, 0,
				MPHttpUrl.getUrl(MPHttpUrl.GET_SPLASH_IMAGE_URL,
						1, ""), false, MPSplashActivity.this,
				null, 3).execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
		// A non-null result means the activity was opened by tapping a push notification.
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		if (click != null) {
			String customContent = click.getCustomContent();
			if (customContent != null && customContent.length() != 0) {
				try {
					JSONObject obj = new JSONObject(customContent);
					// The custom content must be a JSON object with a "msgKey" string; if it is
					// not, the exception is reported and Constant.pushType keeps its previous
					// value.
					Constant.pushType = obj.getString("msgKey");
				} catch (Exception e) {
					Utils.postException(e, MPSplashActivity.this);
				}
			}
		}
		// Every onResume schedules a new Timer. goWhere runs on that Timer's background thread
		// 1500 ms later.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				goWhere();
			}
		}, 1500);

	}

	/**
	 * 根据不同的条件，跳转到不同的页面
	 */
	public void goWhere() {
		// Checks run in order, so a logged-in user with a gesture password goes to main with
		// isToGesturePWD=true even when FIRST_LOGIN is also true; for example IS_LOGIN=true,
		// GESTURE_STAUTS=false, FIRST_LOGIN=true leads to the guide.
		Intent it = new Intent();
		// 判断是否需要手势密码
		if (Constant.IS_LOGIN && Constant.GESTURE_STAUTS) {
			// 显示main主页面
			it.setClass(MPSplashActivity.this, MPMainActivity.class);
			it.putExtra("isToGesturePWD", true);
		} else if (Constant.FIRST_LOGIN) {
			// 首次开启应用，开启引导页
			XGPushManager.registerPush(this);
			// Push registration happens only on this first-launch path, and a new Intent replaces
			// the empty one created above.
			it = new Intent(MPSplashActivity.this, GuideActivity.class);
		} else {
			// 显示main主页面
			it.setClass(MPSplashActivity.this, MPMainActivity.class);
		}
		startActivity(it);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		// Finishing removes the splash from the back stack, so pressing back on the next screen
		// does not return here.
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onSuccess(Object result, int flag) {
		if (flag == 0) {
		} else if (flag == 1) {
			try {
				// A flag 1 response must be a JSON array of MPHtmlVersionBean; if parsing throws,
				// the branch ends with no further action.
				List<MPHtmlVersionBean> list = JSON.parseArray(
						result.toString(), MPHtmlVersionBean.class);
				MPDataParse.parseH5Version(MPSplashActivity.this, list);
			} catch (Exception e) {
			}
		} else if (flag == 2) {
			MPDataParse.parseAppConfigData(this, result.toString());
		} else if (flag == 3) {
			// A flag 3 response is passed on as raw text, together with the list, loader and
			// target view, for ImageDownShowUtil to handle.
			ImageDownShowUtil.dealGetSplashImageData(urlList, imageLoader,
					result.toString(), showIv);
		}
	}

	@Override
	public void onExpire(String result, int flag) {
	}

	@Override
	public void onFail(String result, int flag) {
	}

}
