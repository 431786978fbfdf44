/*
 * Logs a user in with a phone number and a six-digit SMS code. Tapping send validates the number
 * and runs SMSTask; when it succeeds, a CountTask ticks once a second through handler to count
 * down the resend button and re-enable it at zero. An SMS broadcast receiver, built in the
 * instance initializer and registered in initView, pulls a six-digit code out of incoming messages
 * with patternCode and passes it to handler, which fills the code field. Tapping login posts the
 * phone, code and flags through an MPHttpRequestTask that reports back to onSuccess or onFail on
 * this activity.
 */
package com.galbenex.loan.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.http.MPAsyncTask;
import com.galbenex.loan.http.MPDataParse;
import com.galbenex.loan.http.MPHttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPHttpsUtil;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.Division;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MPCodeLoginActivity extends MPBaseActivity implements MPRequestCallBack {
	EditText verific_phone;
	Button login_sms_again, pwd_sure;
	/**
	 * Seconds left on the resend countdown. CountTask decrements it on the timer thread and
	 * handler reads it on the main thread.
	 */
	int count;
	/**
	 * The countdown currently scheduled, kept so a new send or onDestroy can cancel it.
	 */
	private CountTask timerTask;
	private final String mPageName = "动态登录页面";
	private Dialog dialog_loading;
	private IntentFilter filter2;
	// 正则表达式规则：六位数字验证码
	private String patternCoder = "(?<!\\d)\\d{6}(?!\\d)";
	// 验证码显示框
	EditText login_code;
	/**
	 * Last code pulled from an SMS by the receiver, read by handler when it handles message 91.
	 */
	String strContent;
	/**
	 * Reused for every analytics event, so each caller clears it first to avoid carrying over
	 * earlier keys.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Assigned in the instance initializer below, which runs during construction, so it is already
	 * set when initView registers it.
	 */
	private BroadcastReceiver smsReceiver;
	
	// 传递post提交的信息
	HashMap<String, Object> postMap = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_code);
		initView();
	}
	
	private void initTitleView() {
		initCommonTitleLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);
		setLeftImage(R.drawable.top_menu_back);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
		setPageName("动态密码登录");
	}

	private void initView() {
		initTitleView();
		verific_phone = (EditText) findViewById(R.id.verific_phone);
		login_sms_again = (Button) findViewById(R.id.login_sms_again);
		pwd_sure = (Button) findViewById(R.id.pwd_sure);
		login_code = (EditText) findViewById(R.id.login_code);
		login_sms_again.setOnClickListener(this);
		pwd_sure.setOnClickListener(this);
		// 广播 短信接受
		filter2 = new IntentFilter();
		filter2.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Highest priority so this receiver is ordered ahead of others listening for the same
		// broadcast.
		filter2.setPriority(Integer.MAX_VALUE);

		// Paired with the unregisterReceiver call in onDestroy.
		registerReceiver(smsReceiver, filter2);

		// 手机号格式
		new Division(verific_phone, "PHONE");
		// Pre-fills the phone field with the last stored login number, if any.
		String username = SPUtils.getString(this, "kaolalicai_sp", "LASTEST_LOGIN_USERT", Constant.USER_PHONE);
		if (!TextUtils.isEmpty(username)) {
			try {
				verific_phone.setText(Utils.formPhone(username));
				// Puts the cursor two characters past the raw number's length, leaving room for
				// separators in the formatted text. Any exception here, including an out-of-range
				// selection, is swallowed and the field keeps what was set.
				verific_phone.setSelection(username.length() + 2);
			} catch (Exception e) {
			}
		}
		verific_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only swaps the login button's look; onClick repeats these checks itself. The
				// button shows enabled only with a non-empty number that passes isMobile after
				// stripping spaces and a code of exactly six characters.
				if (Utils.isNull(login_code) || verific_phone.getText().toString().equals("")
						|| !Utils.isMobile(verific_phone.getText().toString().replaceAll(" ", ""))
						|| login_code.getText().toString().length() != 6) {
					pwd_sure.setBackgroundResource(R.drawable.btn_unable_selector);
				} else {
					pwd_sure.setBackgroundResource(R.drawable.btn_enable_selector);
				}
			}
		});
		// Same rule as the phone watcher, so editing either field, including an auto-filled code,
		// refreshes the button.
		login_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (Utils.isNull(login_code) || verific_phone.getText().toString().equals("")
						|| !Utils.isMobile(verific_phone.getText().toString().replaceAll(" ", ""))
						|| login_code.getText().toString().length() != 6) {
					pwd_sure.setBackgroundResource(R.drawable.btn_unable_selector);
				} else {
					pwd_sure.setBackgroundResource(R.drawable.btn_enable_selector);
				}
			}
		});
	}

	// 按钮监听
	@Override
	public void onClick(View v) {


		switch (v.getId()) {
		case R.id.login_sms_again:
			if (verific_phone.getText().toString().equals("")) {
				ToastUtils.showToast(MPCodeLoginActivity.this, "手机号码不能为空,请输入", 0);
			} else if (!Utils.isMobile(verific_phone.getText().toString().replaceAll(" ", ""))) {
				ToastUtils.showToast(MPCodeLoginActivity.this, "手机号码格式不正确，请重新输入", 0);
			} else {
			    	// Records the send tap before the request starts.
			    	map.clear();
					map.put("动态登录页面点击", "发送验证码");
					MobclickAgent.onEvent(MPCodeLoginActivity.this, "动态登录页面点击", map);
				// Blocks repeat taps until SMSTask's result either starts the countdown or
				// restores the button.
				login_sms_again.setClickable(false);
				login_sms_again.setBackgroundResource(R.drawable.button_white);
				new SMSTask().execute(new Integer[] { 0 });
			}
			break;

		case R.id.pwd_sure:
			try {
			    	map.clear();
					map.put("动态登录页面点击", "马上登录");
					MobclickAgent.onEvent(MPCodeLoginActivity.this, "马上登录", map);
				if (verific_phone.getText().toString().equals("")) {
					ToastUtils.showToast(MPCodeLoginActivity.this, "手机号码不能为空,请输入", 0);
				} else

				if (!Utils.isMobile(verific_phone.getText().toString().replaceAll(" ", ""))) {
					ToastUtils.showToast(MPCodeLoginActivity.this, "手机号码格式不正确，请重新输入", 0);
				} else

				if (Utils.isNull(login_code)) {
					ToastUtils.showToast(MPCodeLoginActivity.this, "验证码不能为空", 0);
				} else if (login_code.getText().toString().length() != 6) {
					ToastUtils.showToast(MPCodeLoginActivity.this, "验证码不正确", 0);
				} else {
				    // Spaces added by the phone formatter are stripped, so the server gets bare
				    // digits.
				    postMap.clear();
					postMap.put("phone", verific_phone.getText().toString().replaceAll(" ", ""));
					postMap.put("action", "login");
					postMap.put("code", login_code.getText().toString());
					postMap.put("longTtl", true);
					// onSuccess and onFail only log or finish for type 0, the value passed last
					// here.
					MPHttpRequestTask task = new MPHttpRequestTask(this, 1, MPHttpUrl.getUrl(MPHttpUrl.VERTIFICATION_LOGIN, 1, ""), true, this, postMap, 0);
					task.execute();
				}
			} catch (Exception e) {
				Utils.postException(e, MPCodeLoginActivity.this);
			}
			break;

		case R.id.mp_commomtitle_back_tv:
			finish();
			overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			break;
		}
	}

	public class SMSTask extends MPAsyncTask<Integer, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog text cycles through Constant.TIP_LIST. For example, with three tips,
			// index 2 is shown, the pre-increment makes it 3, which is not below 3, so it wraps to
			// 0.
			dialog_loading = LoadingDialog.createLoadingDialog(MPCodeLoginActivity.this,
					Constant.TIP_LIST.get(Constant.TIP_INDEX));
			Constant.TIP_INDEX = (++Constant.TIP_INDEX < Constant.TIP_LIST.size()) ? Constant.TIP_INDEX
					: 0;
			dialog_loading.show();
		}

		@Override
		protected String doInBackground(Integer... params) {
			String result = "";
			try {
				// Sends the phone with spaces removed and action=login as query parameters.
				result = MPHttpsUtil.doGet(MPHttpUrl.getUrl(
						MPHttpUrl.SENDMESSAGE,
						1,
						"&phone="
								+ verific_phone.getText().toString()
										.replaceAll(" ", "") + "&action=login"));
			} catch (Exception e) {
				Utils.postException(e, MPCodeLoginActivity.this);
				// This fallback text is not JSON, so onPostExecute falls into its catch, which
				// re-enables the button. That catch shows a toast only for an empty result.
				result = "请求人数太多，请稍后重试";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog_loading.dismiss();
			Utils.e(result);
			try {
				JSONObject data = new JSONObject(result);
				if (data.getInt("code") == 0) {
					// A 90-second countdown. Because it never exceeds 90, tick values stay
					// distinct from the message codes 91 and 92.
					count = 90;
					// Cancels any earlier countdown before starting a fresh one, so two tasks
					// never decrement count together.
					if (timerTask == null) {
						timerTask = new CountTask();
					} else {
						timerTask.cancel();
						timerTask = new CountTask();
					}
					// Runs the first tick at once, then one per second.
					new Timer().schedule(timerTask, 0, 1 * 1000);
				} else {
					login_sms_again.setText("发送");
					login_sms_again.setClickable(true);
					login_sms_again.setBackgroundResource(R.drawable.btn_enable_selector);
					Toast.makeText(MPCodeLoginActivity.this, "短信下发失败，请重试", Toast.LENGTH_SHORT).show();
				}
				// The server's msg is shown on both success and failure.
				ToastUtils.showToast(MPCodeLoginActivity.this, data.getString("msg"), 0);
			} catch (Exception e) {
				Utils.postException(e, MPCodeLoginActivity.this);
				if (result.equals("")) {
					ToastUtils.showToast(MPCodeLoginActivity.this, "短信下发失败，请重试", 0);
				}
				login_sms_again.setClickable(true);
				login_sms_again.setBackgroundResource(R.drawable.btn_enable_selector);
			}
		}
	}

	// 正则表达式匹配
	final String patternCode(String smsContent) {
		if (!TextUtils.isEmpty(smsContent)) {
			// The lookarounds require exactly six digits standing alone. For example, "code
			// 123456." yields 123456, while "1234567" gives no match and returns null.
			Pattern pattern = Pattern.compile(patternCoder);
			Matcher matcher = pattern.matcher(smsContent);
			if (matcher.find()) {
				return matcher.group();
			}
		}
		return null;
	}

	/**
	 * Timer ticks and SMS codes are funnelled here so views are only touched on the main thread.
	 * Every message first rewrites the countdown text, and the cases below override it where
	 * needed.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			login_sms_again.setText(count + "秒后重发");
			switch (msg.what) {
			// Sent once count reaches zero; restores the resend button.
			case 92:
				login_sms_again.setText("重新发送");
				login_sms_again.setClickable(true);
				login_sms_again.setBackgroundResource(R.drawable.btn_enable_selector);
				break;

			case 91:
				// Sent by the SMS receiver. Setting the text fires the code watcher, which may
				// enable the login button.
				login_code.setText(strContent + "");
				break;
			}
		}
	};

	// 计时器
	class CountTask extends TimerTask {
		@Override
		public void run() {
			if (count > 0) {
				handler.sendEmptyMessage(count);
				count--;
			} else {
				// Stops further ticks once the countdown ends, then sends 92 exactly once.
				timerTask.cancel();
				handler.sendEmptyMessage(92);
			}
		}
	}

	{
		smsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Each element of the pdus extra is one raw PDU. A message split over several PDUs
				// is checked part by part, and the last part holding a code wins.
				Object[] myOBJpdus = (Object[]) intent.getExtras().get("pdus");
				for (Object element : myOBJpdus) {
					SmsMessage message = SmsMessage.createFromPdu((byte[]) element);

					String content = message.getMessageBody();
					String sender = message.getOriginatingAddress();
					// Parts with no originating address are skipped before any code is looked for.
					if (!TextUtils.isEmpty(sender)) {
						String code = patternCode(content);
						if (!TextUtils.isEmpty(code)) {
							strContent = code;
							handler.sendEmptyMessage(91);
						}
					}
				}
			}

		};
	}

	/*
	 * 关闭广播接收器
	 */
	@Override
	protected void onDestroy() {
		// Stops a running countdown so it won't keep posting to a destroyed activity.
		if (timerTask != null) {
			timerTask.cancel();
		}
		// Must match the registration in initView; unregistering a receiver that was never
		// registered throws.
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page and session analytics, opened here and closed in onPause.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(MPCodeLoginActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(MPCodeLoginActivity.this);
	}

	@Override
	public void onSuccess(Object object, int type) {
		if (type == 0) {
			map.clear();
			map.put("登录页面_登录成功率", "登录成功");
			MobclickAgent.onEvent(this, "登录页面_登录成功率", map);
			
			try {
				// Stores the login response first. If parsing throws, the catch below shows an
				// error and the screen stays open.
				MPDataParse.saveLoginData(this, object.toString());
				setResult(30);
				// Also closes the password login screen when it is open, so the user returns past
				// both.
				if(LoginActivity.loginInstance != null)LoginActivity.loginInstance.finish();
				finish();
				ToastUtils.showToast(this, "欢迎回来,考拉终于等到您了", 0);
				// 登陆成功广播
				sendBroadcast(new Intent("cn.galbenex.loginsuccess"));
				overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			} catch (Exception e) {
				ToastUtils.showToast(this, "数据异常,请稍后重试", 0);
				Utils.postException(e, this);
			}
		}
	}

	@Override
	public void onFail(String msg, int type) {
		// Only login failures (type 0) are counted, but any failure shows a toast, falling back to
		// the generic network error text when msg is empty.
		if (type == 0) {
			map.clear();
			map.put("登录页面_登录成功率", "登录失败");
			MobclickAgent.onEvent(this, "登录页面_登录成功率", map);
		}
		if (TextUtils.isEmpty(msg)) {
			ToastUtils.showToast(this, this.getResources().getString(R.string.net_error_refresh), 0);
		} else {
			ToastUtils.showToast(this, msg, 0);
		}
	}

	@Override
	public void onExpire(String msg, int type) {
		
	}

}
