/*
 * Process-wide setup. onCreate stores the static instance, installs the crash handler and starts
 * routing, analytics, sharing, push and crash reporting. It then reads the package version and
 * device id into fields that feed the shared data service and its user agent. In debug builds the
 * server address can be replaced from a content provider. The class also manages an overlay icon
 * drawn through WindowManager that can be dragged, snaps to the left or right edge and keeps its
 * side and position in the config preferences.
 */
package com.galbenex.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galbenex.loan.R;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.CrashHandler;
import com.galbenex.loan.utils.ImageLoaderInit;
import com.galbenex.loan.utils.Utils;
import com.galbenex.opensource.base.GaHelper;
import com.galbenex.opensource.bean.ActivityActionBean;
import com.galbenex.opensource.constants.OtherAppConstant;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.service.OpenSourceServiceHandler;
import com.galbenex.opensource.utils.ActivityLifecycleCallbackImp;
import com.galbenex.opensource.utils.LogUtil;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.io.File;

import org.json.JSONObject;

public class MpApplication extends Application {

	/**
	 * Set first thing in onCreate; getInstance returns null before that.
	 */
	public static MpApplication instance;
	protected File cacheDir;
	protected File storageDir;

	private JSONObject versionInfo;
	private String versionName = "";
	private String androidId = "";
	private boolean isRightSide;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	private View floatView;
	private ImageView anzaiIcon;
	private boolean isDragging;
	private boolean isFloatShown;

	public static MpApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;

		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(instance);

		// onAppInit runs outside the try block, so its exceptions are not reported through
		// Utils.postException.
		onAppInit();

		try {
			// Must run first, because the next two lines read the version name it stores.
			initDeviceInfo();
			DataSetService dataSetService = OpenSourceServiceHandler.getDataSetService();
			dataSetService.setVersionName(getVersionName());
			dataSetService.setUserAgent(WebSettings.getDefaultUserAgent(this) + " lenderapp/" + getVersionName());
			ImageLoaderInit.getInstance(this);
			
			if (Constant.IS_DEBUG) {
				loadDebugUrlConfig();
			}
		} catch (Exception e) {
			Utils.postException(e, this);
			e.printStackTrace();
		}
	}

	public void loadDebugUrlConfig() {
		try {
			Cursor cursor = getContentResolver().query(
					Uri.parse("content://com.galbenex.loan/urlconfig"), null,
					"is_checked=1", null, "url_id desc");
			// Rows arrive in descending url_id order and each one overwrites SELF_URL, so the
			// checked row with the lowest url_id wins; with no rows, SELF_URL keeps its earlier
			// value.
			if (cursor != null) {
				while (cursor.moveToNext()) {
					MPHttpUrl.SELF_URL = cursor.getString(cursor
							.getColumnIndex("url"));

				}
				cursor.close();
			}
		} catch (Exception e) {
			// Any failure while querying or reading clears SELF_URL.
			MPHttpUrl.SELF_URL = "";
		}

	}

	public void initDeviceInfo() {
		JSONObject jsonObject = new JSONObject();
		try {
			// 获取设备身份标识
			String android_id = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			setAndroidId(android_id);

			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			setVersionName(pi.versionName);

			jsonObject.put("VersionName", pi.versionName);
			jsonObject.put("VersionCode", pi.versionCode);
		} catch (Exception e) {
			Utils.postException(e, this);
			e.printStackTrace();
		}
		// Assigned even after a failure, so versionInfo may be empty or hold only the keys put
		// before the exception.
		versionInfo = jsonObject;
	}

	public JSONObject getVersionInfo() {
		return versionInfo;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getAndroidId() {
		return androidId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	/**
	 * Called lazily by the first showFloatView; restores the saved side and position from the
	 * config preferences, defaulting to the left side at 0,0.
	 */
	private void initFloatView() {
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		windowParams = new WindowManager.LayoutParams();
		floatView = View.inflate(this, R.layout.assist_anzai, null);
		floatView.setOnTouchListener(new DragTouchListener());
		anzaiIcon = (ImageView) floatView.findViewById(R.id.anzai_icon);

		isRightSide = prefs.getBoolean("isRight", false);
		if (isRightSide) {
			anzaiIcon.setImageResource(R.drawable.assist_anzai_right_green);
		} else {
			anzaiIcon.setImageResource(R.drawable.assist_anzai_left_green);
		}

		// A phone-level overlay window that never takes key focus and lets touches outside it
		// reach the windows below; with the gravity set below, x and y are offsets from the
		// top-left corner.
		windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		windowParams.format = PixelFormat.RGBA_8888;
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		windowParams.x = (int) prefs.getFloat("x", 0);
		windowParams.y = (int) prefs.getFloat("y", 0);
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.gravity = Gravity.LEFT | Gravity.TOP;
	}

	public void showFloatView() {
		// isFloatShown keeps addView and removeView paired, so repeated calls neither add the view
		// twice nor remove a view that is not attached.
		if (!isFloatShown) {
			if (floatView == null) {
				initFloatView();
			}
			windowManager.addView(floatView, windowParams);
			isFloatShown = true;
		}
	}

	public void hideFloatView() {
		if (isFloatShown) {
			windowManager.removeView(floatView);
			isFloatShown = false;
		}
	}

	/**
	 * touchDownX and touchDownY hold the last raw screen point used, updated on each accepted
	 * move, so each move shifts the window by the distance since the previous one.
	 */
	private class DragTouchListener implements View.OnTouchListener {
		int touchDownX;
		int touchDownY;

		@Override
		public boolean onTouch(View desView, MotionEvent event) {
			int width = getResources().getDisplayMetrics().widthPixels;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchDownX = (int) event.getRawX();
				touchDownY = (int) event.getRawY();
				if (isRightSide) {
					anzaiIcon
							.setImageResource(R.drawable.assist_anzai_pressed_right_green);
				} else {
					anzaiIcon
							.setImageResource(R.drawable.assist_anzai_pressed_left_green);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int currX = (int) event.getRawX();
				int currY = (int) event.getRawY();
				// Moves apply only while the finger is more than 35 px from both screen edges.
				// Example: on a 1080 px wide screen, x from 36 to 1044 moves the icon; any other
				// move is ignored and leaves the reference point unchanged.
				if (currX > 35 && width - currX > 35) {
					isDragging = true;
					anzaiIcon
							.setImageResource(R.drawable.assist_anzai_middle_green);
					int deltaX = currX - touchDownX;
					int deltaY = currY - touchDownY;
					windowParams.x += deltaX;
					windowParams.y += deltaY;
					windowManager.updateViewLayout(floatView, windowParams);
					touchDownX = (int) event.getRawX();
					touchDownY = (int) event.getRawY();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isDragging) {
					isDragging = false;
					// width / 2 is integer division before widening, so 1081 px gives 540.0. The
					// snap uses touchDownX, the last accepted move rather than the release point:
					// at or left of half sets x to 0, otherwise x becomes the full width.
					float half = width / 2;
					if (touchDownX <= half) {
						windowParams.x = 0;
						windowManager.updateViewLayout(floatView, windowParams);
						anzaiIcon
								.setImageResource(R.drawable.assist_anzai_left_green);
						prefsEditor.putFloat("x", 0);
						isRightSide = false;
					} else {
						windowParams.x = width;
						windowManager.updateViewLayout(floatView, windowParams);
						anzaiIcon
								.setImageResource(R.drawable.assist_anzai_right_green);
						prefsEditor.putFloat("x", width);
						isRightSide = true;
					}
					// The saved y is the last accepted raw touch Y; commit writes x, y and the
					// side synchronously.
					prefsEditor.putFloat("y", touchDownY);
					prefsEditor.putBoolean("isRight", isRightSide);
					prefsEditor.commit();
				} else {
					// A tap with no accepted move only restores the unpressed icon for the current
					// side.
					if (isRightSide) {
						anzaiIcon
								.setImageResource(R.drawable.assist_anzai_right_green);
					} else {
						anzaiIcon
								.setImageResource(R.drawable.assist_anzai_left_green);
					}
				}
				break;
			default:
				break;
			}
			// Consuming every event keeps the move and up events coming to this listener.
			return true;
		}
	}

	public void onAppInit() {
		ARouter.init(this);
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbackImp());
		GaHelper.getInstance().initTracker(this, "YOUR_GA_TRACKING_ID");
		StatisticsUtils.init(this, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");
		PlatformConfig.setWeixin(OtherAppConstant.WECHAT_APP_ID, OtherAppConstant.WECHAT_APP_SECRET);
		PlatformConfig.setQQZone(OtherAppConstant.QQ_APP_ID, OtherAppConstant.QQ_APP_KEY);
		PushAgent pushAgent = PushAgent.getInstance(this);
		// The registration result is only logged; the device token is not kept here.
		pushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				LogUtil.d("umeng push", "deviceToken=" + deviceToken);
			}

			@Override
			public void onFailure(String errCode, String errDesc) {
				LogUtil.e("umeng push", errCode + "," + errDesc);
			}
		});
		// 点击通知：通知的自定义内容是 ActivityActionBean 的 JSON，由首页的 onNewIntent 按 jumpType="push" 跳转
		pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				ActivityActionBean actionBean = JSON.parseObject(msg.custom, ActivityActionBean.class);
				if (actionBean != null) {
					// msg.custom is parsed with fastjson, and a null result opens nothing.
					// NEW_TASK is needed because the context here need not be an activity, and
					// CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking
					// a new one.
					ARouter.getInstance().build("/app/MainActivity")
							.withString("jumpType", "push")
							.withInt("type", actionBean.getType())
							.withString("reloadURL", actionBean.getLinkUrl())
							.withLong("amount", actionBean.getDefaultAmount())
							.withString("channel", actionBean.getOrderChnl())
							.withString("productId", actionBean.getProductId())
							.withString("assetId", actionBean.getAssetId())
							.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
							.navigation(context);
				}
			}
		});
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
		DataSetService dataSetService = OpenSourceServiceHandler.getDataSetService();
		// Uses the channel written into the package when one is present, and otherwise the
		// service's default channel.
		dataSetService.setAppChannel(WalleChannelReader.getChannel(this, dataSetService.getDefaultChannel()));
	}

}
