/*
 * Shows a lock screen that checks a drawn gesture pattern against the one stored for the current
 * phone number, with the number masked in the tip text. The GesturePwdContentView callback drives
 * the flow. A match logs an analytics event and closes the screen. Each mismatch raises errorIndex
 * and updates the tip. The fifth mismatch, like tapping the forget link, wipes the stored pattern
 * and status, calls Constant.clearData, broadcasts a logout action and opens LoginActivity. Back
 * is blocked, and onDestroy clears the static gestureInstance and broadcasts a gesture-success
 * action.
 */
package com.galbenex.loan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.widget.GesturePwdContentView;
import com.galbenex.loan.widget.GesturePwdDrawline;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class GestureVerifyActivity extends Activity implements View.OnClickListener {
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
	private TextView mTextForget;
	/** 手势密码容器 */
	private FrameLayout mGestureContainer;
	/** 手势密码视图 */
	GesturePwdContentView mGestureContentView;
	/** 提示文本 */
	TextView mTextTip;
	/**
	 * Wrong attempts in this instance only; it is not persisted, so a new instance starts again at
	 * zero.
	 */
	int errorIndex = 0;
	/**
	 * Static handle to the live instance, set in onCreate and cleared in onDestroy.
	 */
	public static GestureVerifyActivity gestureInstance;
	private String gesturePwd;
	/**
	 * Shared analytics parameter map; each handler clears it before putting its single entry.
	 */
	HashMap<String, String> map = new HashMap<String, String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		gestureInstance = this;
		// The stored pattern is keyed per user by prefixing Constant.USER_PHONE, so it must be read
		// after USER_NAME is set; an empty result is what reset paths write back.
		gesturePwd = SPUtils.getString(this, "kaolalicai_sp", Constant.USER_PHONE + "NEW_GESTURE_PWD", "");

		setUpViews();
		setUpListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("登录验证手势密码");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("登录验证手势密码");
		MobclickAgent.onPause(this);
	}

	private void setUpViews() {

		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mTextForget = (TextView) findViewById(R.id.text_forget);

		if (Constant.USER_PHONE != null) {
			// Numbers of 11 or more characters keep the first three and last four, e.g.
			// 12345678901 becomes 123***8901; shorter numbers are shown unmasked.
			if (Constant.USER_PHONE.length() >= 11) {
				mTextTip.setText(Constant.USER_PHONE.substring(0, 3) + "***" + Constant.USER_PHONE.substring(Constant.USER_PHONE.length() - 4));
			} else {
				mTextTip.setText(Constant.USER_PHONE);
			}
		} else {
			mTextTip.setText("");
		}

		// The view receives the pattern read in onCreate, so setUpViews must run after that read;
		// the view reports each attempt through checkedSuccess or checkedFail.
		mGestureContentView = new GesturePwdContentView(this, true, gesturePwd, new GesturePwdDrawline.GestureCallBack() {

			@Override
			public void onGestureCodeInput(String inputCode) {
			}

			@Override
			public void checkedSuccess() {
				map.clear();
				map.put("手势密码页面_登录", "登录成功");
				MobclickAgent.onEvent(GestureVerifyActivity.this, "手势密码页面_登录", map);
				mGestureContentView.clearDrawlineState(0L);
				GestureVerifyActivity.this.finish();
				overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			}

			@Override
			public void checkedFail() {
				map.clear();
				map.put("手势密码页面_登录", "手势密码绘制错误");
				MobclickAgent.onEvent(GestureVerifyActivity.this, "手势密码页面_登录", map);
				mGestureContentView.clearDrawlineState(100L);
				mTextTip.setVisibility(View.VISIBLE);
				errorIndex++;
				// 输错5次后清除手势密码，要求重新登录
				if (errorIndex >= 5) {
					Constant.GESTURE_STAUTS = false;
					// Resets both per-user keys, using the same phone-number prefix as the read in
					// onCreate.
					SPUtils.setBoolean(GestureVerifyActivity.this, "kaolalicai_sp", Constant.USER_PHONE + "GESTURE_STAUTS", false);
					SPUtils.setString(GestureVerifyActivity.this, "kaolalicai_sp", Constant.USER_PHONE + "NEW_GESTURE_PWD", "");

					ToastUtils.showToast(GestureVerifyActivity.this, "手势密码输错" + errorIndex + "次,请重新登录", 0);
					Intent login = new Intent(GestureVerifyActivity.this, LoginActivity.class);
					startActivity(login);

					Constant.clearData(GestureVerifyActivity.this, false);
					Intent intent = new Intent();
					intent.setAction("cn.galbenex.logout.success");
					sendBroadcast(intent);
					GestureVerifyActivity.this.finish();

					overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
				} else {

					// The first miss shows a plain retry message; later ones count the remaining
					// chances, e.g. errorIndex 3 shows three wrong with 2 chances left.
					if(errorIndex==1){
						mTextTip.setText(Html.fromHtml("<font color='#ff506b'>手势密码有误,请重新输入</font>"));
					}else{
						mTextTip.setText(Html.fromHtml("<font color='#ff506b'>手势密码输错" + errorIndex + "次,您还有" + (5 - errorIndex) + "次机会</font>"));
					}
					Animation shake = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
					mTextTip.startAnimation(shake);

				}
			}
		});
		mGestureContentView.setParentView(mGestureContainer);

	}

	private void setUpListeners() {
		mTextForget.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_forget:
			map.clear();
			map.put("手势密码页面_登录", "忘记密码");
			MobclickAgent.onEvent(this, "手势密码页面_登录", map);
			startActivity(new Intent(this, LoginActivity.class));
			// Same reset as the fifth failure, except that Constant.GESTURE_STAUTS is left
			// unchanged here.
			SPUtils.setBoolean(this, "kaolalicai_sp", Constant.USER_PHONE + "GESTURE_STAUTS", false);
			SPUtils.setString(this, "kaolalicai_sp", Constant.USER_PHONE + "NEW_GESTURE_PWD", "");

			Constant.clearData(this, false);

			Intent intent = new Intent();
			intent.setAction("cn.galbenex.logout.success");
			sendBroadcast(intent);
			finish();

			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Only shows a prompt; super is not called, so the screen stays until a pattern matches or
		// the forget link is used.
		ToastUtils.showToast(this, "请输入手势密码", 0);
		return;
	}

	@Override
	protected void onDestroy() {
		gestureInstance = null;
		// Sent on every destroy, including after the logout paths, so receivers get it even when a
		// logout broadcast was sent first.
		this.sendBroadcast(new Intent("cn.galbenex.gesture.success"));
		super.onDestroy();
	}
}
