/*
 * Screen for changing or resetting either the login password or the transaction password, chosen
 * by the INFO and RESET intent extras read in onCreate. The user asks for an SMS code through
 * SMSTask, which on success starts a 90-second CountTask countdown. A broadcast receiver pulls a
 * six-digit code out of incoming texts, and both paths reach the UI through the shared handler and
 * the count and strContent fields. Confirming validates the inputs in a fixed order, then runs
 * ResetLoginTask or ResetPayTask, which post the new password encrypted with
 * Encrypt.encrypt_3des_cbc. The SMS receiver registered in initData is unregistered in onDestroy,
 * which also cancels the countdown.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.loan.utils.IDCardUtil;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ResetPwdActivity extends MPBaseActivity implements MPRequestCallBack {

	/**
	 * True selects the transaction-password flow, with the ID card row and the pay password shown;
	 * false selects the login-password flow. Read from the INFO extra, default false.
	 */
	private boolean info;
	/**
	 * From the RESET extra. It changes the title, and in the login flow a successful change logs
	 * in again only when both this and info are false.
	 */
	private boolean reset;

	/**
	 * Shared by all three tasks: each onPreExecute overwrites it, and each onPostExecute dismisses
	 * whatever dialog it holds at that moment.
	 */
	private Dialog dialog_loading;
	private LinearLayout input_tip2;
	public TextView tip2;
	private EditText verific_phone;
	EditText login_code;
	public EditText verific_id;
	public EditText change_pwd_login;
	public EditText change_pwd_pay;
	private Button btn_change;
	private Button btn_change2;
	private Button pwd_sure;
	Button login_sms_again;
	private LinearLayout verific_idly;
	/**
	 * Request body filled by the reset tasks; ResetLoginTask swaps in a fresh map before logging
	 * in.
	 */
	private HashMap<String, Object> postMap;

	private IntentFilter filter2;
	private CountTask timerTask;

	/**
	 * Seconds left on the resend countdown. SMSTask sets it to 90, CountTask decrements it on the
	 * timer thread, and handler reads it to label the button.
	 */
	int count;
	/**
	 * Last code extracted by smsReceiver, copied into login_code when handler gets message 91.
	 */
	String strContent;
	/**
	 * Page name reported to analytics in onResume and onPause; initView replaces it according to
	 * info.
	 */
	private String mPageName = "重设密码页面";
	/**
	 * Matches exactly six digits with no digit on either side: "code 123456 valid" yields 123456,
	 * while "1234567" yields no match.
	 */
	private String patternCoder = "(?<!\\d)\\d{6}(?!\\d)";
	/**
	 * Analytics event attributes, cleared and refilled before each MobclickAgent.onEvent call.
	 */
	HashMap<String, String> map = new HashMap<String, String>();
	private LinearLayout llchange_pwd_login;
	private LinearLayout llchange_pwd_pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);

		info = getIntent().getBooleanExtra("INFO", false);
		reset = getIntent().getBooleanExtra("RESET", false);

		initView(); 
		initData();
	}

	private void initView() {
		verific_id = (EditText) findViewById(R.id.verific_id);
		verific_phone = (EditText) findViewById(R.id.verific_phone);
		login_code = (EditText) findViewById(R.id.login_code);
		input_tip2 = (LinearLayout) findViewById(R.id.input_tip2);
		verific_idly = (LinearLayout) findViewById(R.id.verific_idly);
		tip2 = (TextView) input_tip2.findViewById(R.id.loan_bug_platform);
		pwd_sure = (Button) findViewById(R.id.pwd_sure);
		login_sms_again = (Button) findViewById(R.id.login_sms_again);
		btn_change = (Button) findViewById(R.id.btn_change);
		btn_change2 = (Button) findViewById(R.id.btn_change2);

		change_pwd_login = (EditText) findViewById(R.id.change_pwd_login);
		change_pwd_pay = (EditText) findViewById(R.id.change_pwd_pay);
		// Tags record the eye toggle: empty means masked, "a" means shown. They must start
		// non-null because onClick calls getTag().toString() outside any try block.
		change_pwd_login.setTag("");
		change_pwd_pay.setTag("");
		llchange_pwd_login = (LinearLayout)findViewById(R.id.llchange_pwd_login);
		llchange_pwd_pay =(LinearLayout)findViewById(R.id.llchange_pwd_pay);
		
		initCommonTitleLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);
		setLeftImage(R.drawable.top_menu_back);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);

		// Only one new-password row stays visible: transaction mode hides the login row and login
		// mode hides the pay row. Reset only changes the title.
		if (info) {
			mPageName = "修改交易密码";
			if (reset) {
				setPageName("重置交易密码");
				llchange_pwd_login.setVisibility(View.GONE);
			} else {
				setPageName("修改交易密码");
				llchange_pwd_login.setVisibility(View.GONE);
			}
		} else {
			mPageName = "修改登录密码";
			if (reset) {
				setPageName("重置登录密码");
				llchange_pwd_pay.setVisibility(View.GONE);
			} else {
				setPageName("修改登录密码");
				llchange_pwd_pay.setVisibility(View.GONE);
			}
		}
	}

	private void initData() {

		postMap = new HashMap<String, Object>();
		pwd_sure.setOnClickListener(this);
		login_sms_again.setOnClickListener(this);
		btn_change.setOnClickListener(this);
		btn_change2.setOnClickListener(this);

		// A known phone number is locked and greyed out; an empty one leaves the field editable so
		// the user can type it.
		verific_phone.setText(Constant.USER_PHONE);
		if (!verific_phone.getText().toString().equals("")) {
			verific_phone.setFocusable(false);
			verific_phone.setEnabled(false);
			verific_phone.setTextColor(getResources().getColor(R.color.color_tv_hint));
		} else {
			verific_phone.setFocusable(true);
			verific_phone.setEnabled(true);
		}
		// pwd_sure checks this row's visibility to decide whether the ID card must be validated.
		if (!info) {
			verific_idly.setVisibility(View.GONE);
		} else {
			verific_idly.setVisibility(View.VISIBLE);
		}
		// Top priority lets this receiver see the incoming SMS broadcast early; it is paired with
		// unregisterReceiver in onDestroy.
		filter2 = new IntentFilter();
		filter2.addAction("android.provider.Telephony.SMS_RECEIVED");
		filter2.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter2);
		Division div = new Division(verific_phone, "PHONE");

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_change:
			if (info) {
				map.clear();
				map.put("修改交易密码页面", "密码明文");
				MobclickAgent.onEvent(this, "修改交易密码页面", map);
			} else {
				map.clear();
				map.put("修改登录密码页面", "密码明文");
				MobclickAgent.onEvent(this, "修改登录密码页面", map);
			}
			// Empty tag means the field is masked: switch to plain text and the open-eye icon.
			// Otherwise mask it again and reset the tag.
			if (change_pwd_login.getTag().toString().equals("")) {
				Utils.setInputType_NULL(change_pwd_login);
				btn_change.setBackgroundResource(R.drawable.eye_after);
				change_pwd_login.setTag("a");
			} else {
				Utils.setInputType_PASSWORD(change_pwd_login);
				btn_change.setBackgroundResource(R.drawable.eye_before);
				change_pwd_login.setTag("");
			}
			break;
		case R.id.btn_change2:
			if (info) {
				map.clear();
				map.put("修改交易密码页面", "密码明文");
				MobclickAgent.onEvent(this, "修改交易密码页面", map);
			} else {
				map.clear();
				map.put("修改登录密码页面", "密码明文");
				MobclickAgent.onEvent(this, "修改登录密码页面", map);
			}
			if (change_pwd_pay.getTag().toString().equals("")) {
				Utils.setInputType_NULL(change_pwd_pay);
				btn_change2.setBackgroundResource(R.drawable.eye_after);
				change_pwd_pay.setTag("a");
			} else {
				Utils.setInputType_PASSWORD(change_pwd_pay);
				btn_change2.setBackgroundResource(R.drawable.eye_before);
				change_pwd_pay.setTag("");
			}
			break;
		case R.id.login_sms_again:
			// Emptiness is checked on the raw text; format is checked on the text with spaces
			// removed, as are all requests that send the phone.
			if (verific_phone.getText().toString().equals("")) {
				ToastUtils.showToast(this, "手机号码不能为空,请输入", 0);
			} else {

				if (!Utils.isMobile(verific_phone.getText().toString().replaceAll(" ", ""))) {
					ToastUtils.showToast(this, "手机号码格式不正确，请重新输入", 0);
				} else {

					if (info) {
						map.clear();
						map.put("修改交易密码页面", "发送验证码");
						MobclickAgent.onEvent(this, "修改交易密码页面", map);
					} else {
						map.clear();
						map.put("修改登录密码页面", "发送验证码");
						MobclickAgent.onEvent(this, "修改登录密码页面", map);
					}
					// The button is disabled to block further taps while the request and countdown
					// run. onPostExecute or message 92 re-enables it.
					login_sms_again.setClickable(false);
					login_sms_again.setBackgroundResource(R.drawable.button_white);
					SMSTask smsTask = new SMSTask();
					smsTask.execute(0);

				}
			}
			break;

		case R.id.pwd_sure:
			try {
				// Checks run in order: ID card, code, then the new password of the active mode,
				// stopping at the first failure with a toast. The ID checks apply only while the
				// ID row is visible, so in login mode an empty or invalid ID passes.
				if (Utils.isNull(verific_id) && verific_idly.getVisibility() != View.GONE) {
					ToastUtils.showToast(this, "身份证号码不能为空,请输入", 0);
				} else {

					String tips = IDCardUtil.IDCardValidate(verific_id.getText().toString().toUpperCase().replaceAll(" ", ""));
					if (null != tips && tips.length() > 0 && verific_idly.getVisibility() != View.GONE) {
						ToastUtils.showToast(this, tips, 0);
					} else {
						if (Utils.isNull(login_code)) {
							ToastUtils.showToast(this, "验证码不能为空", 0);
						} else {
							// The code must be exactly six characters, the same length smsReceiver
							// extracts.
							if (login_code.getText().toString().length() != 6) {
								ToastUtils.showToast(this, "验证码错误,请重新输入", 0);
							} else {
								if (!info && Utils.isNull(change_pwd_login)) {
									ToastUtils.showToast(this, "新登录密码不能为空,请输入", 0);
								} else {
									// The login password needs at least 6 characters; the
									// transaction password in the branch below must be exactly 6.
									if (!info && change_pwd_login.getText().toString().length() < 6) {
										ToastUtils.showToast(this, "登录密码不能小于6位", 0);
									} else {
										if (info && Utils.isNull(change_pwd_pay)) {
											ToastUtils.showToast(this, "新交易密码不能为空,请输入", 0);
										} else {
											if (info && change_pwd_pay.getText().toString().length() != 6) {
												ToastUtils.showToast(this, "交易密码必须为6位数字", 0);
											} else {
												if (info) {
													// "upp" arrives as params[0] in ResetPayTask and
													// selects the token fetched before the reset post.
													new ResetPayTask().execute("upp");
													map.clear();
													map.put("修改交易密码页面", "确定修改");
													MobclickAgent.onEvent(this, "修改交易密码页面", map);
												} else {
													new ResetLoginTask().execute("");
													map.clear();
													map.put("修改登录密码页面", "确定修改");
													MobclickAgent.onEvent(this, "修改登录密码页面", map);
												}
											}
										}
									}
								}

							}
						}

					}
				}
			} catch (Exception e) {
				// Exceptions during validation are reported without a toast, so the screen stays
				// as it was.
				Utils.postException(e, this);
			}
			break;
		case R.id.mp_commomtitle_back_tv:
			finish();
			overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			break;

		}
		
	}

	/**
	 * Requests an SMS code for the phone in the field and, on code 0, starts the resend countdown.
	 */
	public class SMSTask extends MPAsyncTask<Integer, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog_loading = LoadingDialog.createLoadingDialog(ResetPwdActivity.this, Constant.TIP_LIST
					.get(Constant.TIP_INDEX));
			// Rotates the global tip index so successive dialogs show different tips. With three
			// tips, index 2 becomes 3 and wraps to 0.
			Constant.TIP_INDEX++;
			if (Constant.TIP_INDEX >= Constant.TIP_LIST.size()) {
				Constant.TIP_INDEX = 0;
			}
			dialog_loading.show();
		}

		@Override
		protected String doInBackground(Integer... arg0) {
			String result = "";
			try {
				// The registration check comes first. Only a non-zero code leads to the
				// send-message request with action=up; otherwise the check's own response is what
				// onPostExecute sees.
				result = MPHttpsUtil.doGet(MPHttpUrl.getUrl(MPHttpUrl.ISREGISTER, 1, "&phone="
						+ verific_phone.getText().toString().replaceAll(" ", "")));
				JSONObject jo = new JSONObject(result);
				if (jo.getInt("code") != 0) {
					result = MPHttpsUtil.doGet(MPHttpUrl.getUrl(MPHttpUrl.SENDMESSAGE, 1, "&phone="
							+ verific_phone.getText().toString().replaceAll(" ", "") + "&action=up"));
				}

			} catch (Exception e) {
				// This text is not JSON, so onPostExecute falls into its catch block. The button
				// is re-enabled, and because the text is non-empty, no send-failed toast is shown.
				result = "请求人数太多，请稍后重试";
				Utils.postException(e, ResetPwdActivity.this);
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog_loading.dismiss();
			Utils.e(result);
			try {
				JSONObject json = new JSONObject(result);
				if (json.getInt("code") == 0) {
					// Code 0 starts a fresh 90-second countdown. A previous CountTask is cancelled
					// first so two tasks do not both decrement count.
					count = 90;
					if (null == timerTask) {
						timerTask = new CountTask();
					} else {
						timerTask.cancel();
						timerTask = new CountTask();
					}
					Timer timer = new Timer();
					// Fires at once, then every 1000 ms on the Timer's own thread, which is why
					// CountTask reaches the UI only through handler.
					timer.schedule(timerTask, 0, 1000);
				} else if (json.getInt("code") == 3) {
					Utils.restartLogin(ResetPwdActivity.this);
				} else {
					login_sms_again.setText("发送");
					login_sms_again.setClickable(true);
					login_sms_again.setBackgroundResource(R.drawable.btn_enable_selector);
				}
				ToastUtils.showToast(ResetPwdActivity.this, json.getString("msg"), 0);
			} catch (Exception e) {
				Utils.postException(e, ResetPwdActivity.this);
				// Only an empty response gets a send-failed toast here; other text that fails to
				// parse is reported without one.
				if (result.equals("")) {
					ToastUtils.showToast(ResetPwdActivity.this, "短信下发失败，请重试", 0);
				}
				login_sms_again.setClickable(true);
				login_sms_again.setBackgroundResource(R.drawable.btn_enable_selector);
			}

		}

	}

	/** 验证码显示计时Task */
	class CountTask extends TimerTask {

		@Override
		public void run() {

			// With count at 90, the task posts 90, 89 … 1 over 90 ticks; on the tick after count
			// hits 0 it cancels itself and posts 92. Countdown message codes stay within 1 to 90,
			// leaving 91 and 92 free as the fill-code and finished signals.
			if (count > 0) {
				handler.sendEmptyMessage(count);
				count--;
			} else {
				timerTask.cancel();
				handler.sendEmptyMessage(92);
			}
		}
	}

	/** 从系统里获取短信 */
	private BroadcastReceiver smsReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {

			// Each PDU is decoded separately, and messages without an originating address are
			// skipped. A later message with a code overwrites strContent.
			Object[] pdus = (Object[]) intent.getExtras().get("pdus");
			for (Object pdu : pdus) {
				SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
				String content = sms.getMessageBody();
				if (TextUtils.isEmpty(sms.getOriginatingAddress())) {
					continue;
				}
				String code = patternCode(content);

				if (!TextUtils.isEmpty(code)) {
					strContent = code;
					handler.sendEmptyMessage(91);
				}
			}
		}
	};
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Runs for every message, so the label is always refreshed from the current count;
			// case 92 then replaces it with the resend text and re-enables the button.
			login_sms_again.setText(count + "秒后重发");
			switch (msg.what) {
			case 91:
				login_code.setText(strContent + "");
				break;
			case 92:
				login_sms_again.setText("重新发送");
				login_sms_again.setClickable(true);
				login_sms_again.setBackgroundResource(R.drawable.btn_enable_selector);
				break;

			}
		}
	};

	/**
	 * Returns the first six-digit run in the text, or null for empty text or no match. The caller
	 * tests the result with TextUtils.isEmpty.
	 */
	final String patternCode(String patternContent) {
		String patternCode = null;
		if (!TextUtils.isEmpty(patternContent)) {
			Pattern p = Pattern.compile(patternCoder);
			Matcher m = p.matcher(patternContent);
			if (m.find()) {
				patternCode = m.group();
			}
		}
		return patternCode;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timerTask stays null until the first successful send.
		if (null != timerTask) {
			timerTask.cancel();
		}
		unregisterReceiver(smsReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	/**
	 * Only flag 0, the login request made by ResetLoginTask, is handled. The response is saved as
	 * login data and result code 30 is set. The main screen is started when no instance exists,
	 * the login broadcast is sent, and this screen closes.
	 */
	public void onSuccess(Object result, int flag) {

		switch (flag) {
		case 0:
			try {
				JSONObject json = new JSONObject(result.toString());
				MPDataParse.saveLoginData(this, json.toString());
				setResult(30);
				if (MPMainActivity.mainInstance == null) {
					Intent intent = new Intent(ResetPwdActivity.this, MPMainActivity.class);
					startActivity(intent);
				}
				ToastUtils.showToast(this, "成功重置密码", 0);
				sendBroadcast(new Intent("cn.galbenex.loginsuccess"));
				finish();
				overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			} catch (Exception e) {
				ToastUtils.showToast(this, "数据异常,请稍后重试", 0);
				Utils.postException(e, ResetPwdActivity.this);
			}
			break;

		}

	}

	public void onFail(String result, int requestCode) {
		// Empty failure text falls back to the network-error string resource.
		if (TextUtils.isEmpty(result)) {
			ToastUtils.showToast(ResetPwdActivity.this, getResources().getString(R.string.net_error_refresh), 0);
		} else {
			ToastUtils.showToast(ResetPwdActivity.this, result, 0);
		}
	}

	/**
	 * An expired session always leads back to login, whatever the flag.
	 */
	public void onExpire(String result, int flag) {

		Utils.restartLogin(ResetPwdActivity.this);
	}

	/**
	 * 重置密码Task
	 */
	private class ResetLoginTask extends MPAsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog_loading = LoadingDialog.createLoadingDialog(ResetPwdActivity.this, Constant.TIP_LIST
					.get(Constant.TIP_INDEX));
			Constant.TIP_INDEX++;
			if (Constant.TIP_INDEX >= Constant.TIP_LIST.size()) {
				Constant.TIP_INDEX = 0;
			}
			dialog_loading.show();
		}

		@Override
		protected String doInBackground(String... partams) {
			String result = "";
			try {

				// Body for the login-password reset: the phone without spaces, action up, the SMS
				// code and the encrypted new password.
				postMap.put("phone", verific_phone.getText().toString().replaceAll(" ", ""));
				postMap.put("action", "up");
				postMap.put("code", login_code.getText().toString());
				postMap.put("pwd", Encrypt.encrypt_3des_cbc(change_pwd_login.getText().toString(),
						"klxv4qvsSuuRkbTaolkAp54Z", "kllcIv08"));
				result = MPHttpsUtil.doPost(MPHttpUrl.getUrl(MPHttpUrl.RESETPASSWORD, 1, ""), postMap);
			} catch (Exception e) {
				Utils.postException(e, ResetPwdActivity.this);
				// Any exception returns an empty string, which onPostExecute treats as a reset
				// failure.
				return new String();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog_loading.dismiss();
			try {
				if (result.equals("")) {
					map.clear();
					map.put("修改登录密码页面_修改登录密码成功率", "修改失败");
					MobclickAgent.onEvent(ResetPwdActivity.this, "修改交易密码页面_修改交易密码成功率", map);
					ToastUtils.showToast(ResetPwdActivity.this, "重置失败，请再试试!", 0);
				} else {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 0) {
						map.clear();
						map.put("修改登录密码页面_修改登录密码成功率", "修改成功");
						MobclickAgent.onEvent(ResetPwdActivity.this, "修改交易密码页面_修改交易密码成功率", map);
						// Only a change, not a reset, of the login password stores the new phone
						// and encrypted password in Constant and shared preferences, then logs in
						// again.
						if (!info && !reset) {
							Constant.USER_PHONE = verific_phone.getText().toString().replaceAll(" ", "");
							Constant.USER_PWD = Encrypt.encrypt_3des_cbc(change_pwd_login.getText()
									.toString(), "klxv4qvsSuuRkbTaolkAp54Z", "kllcIv08");
							SPUtils.setString(ResetPwdActivity.this, "kaolalicai_sp", "USER_NAME",
									Constant.USER_PHONE);
							SPUtils.setString(ResetPwdActivity.this, "kaolalicai_sp", "USER_PWD",
									Constant.USER_PWD);
							// A fresh map keeps the reset fields (action, code, pwd) out of the
							// login body; the stored encrypted password goes out as password, with
							// longTtl set.
							postMap = new HashMap<String, Object>();
							postMap.put("phone", Constant.USER_PHONE);
							postMap.put("password", Constant.USER_PWD);
							postMap.put("longTtl", true);

							// Request flag 0 routes the response to onSuccess case 0, which
							// finishes this screen.
							MPHttpRequestTask logintask = new MPHttpRequestTask(ResetPwdActivity.this,
									1, MPHttpUrl.getUrl(MPHttpUrl.USER_LOGIN, 1, ""), true,
									ResetPwdActivity.this, postMap, 0);
							logintask.execute();
						} else {
							ToastUtils.showToast(ResetPwdActivity.this, "登录密码设置成功,请重新登录", 0);
						}
						overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
					} else {
						map.clear();
						map.put("修改登录密码页面_修改登录密码成功率", "修改失败");
						MobclickAgent.onEvent(ResetPwdActivity.this, "修改交易密码页面_修改交易密码成功率", map);
						if (json.getInt("code") == 3) {
							Utils.restartLogin(ResetPwdActivity.this);
						} else {
							ToastUtils.showToast(ResetPwdActivity.this, json.getString("msg"), 0);
						}

					}

				}
			} catch (Exception e) {
				Utils.postException(e, ResetPwdActivity.this);
				ToastUtils.showToast(ResetPwdActivity.this, "重置失败，请再试试!", 0);
			}
		}
	}

	/**
	 * 重置交易密码Task
	 */
	private class ResetPayTask extends MPAsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog_loading = LoadingDialog.createLoadingDialog(ResetPwdActivity.this, Constant.TIP_LIST
					.get(Constant.TIP_INDEX));
			Constant.TIP_INDEX++;
			if (Constant.TIP_INDEX >= Constant.TIP_LIST.size()) {
				Constant.TIP_INDEX = 0;
			}
			dialog_loading.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = "";
			try {
				// Fetches a token for the action passed in ("upp"); its field t is appended as
				// uToken to the reset URL. Failure of either request yields an empty result.
				String getUtoken = MPHttpsUtil.doGet(MPHttpUrl.getUTOKEN(params[0]));
				JSONObject json = new JSONObject(getUtoken);
				// The ID card is upper-cased and stripped of spaces, the same form onClick
				// validated.
				postMap.put("id_card", verific_id.getText().toString().toUpperCase().replaceAll(" ", ""));
				postMap.put("phone", verific_phone.getText().toString().replaceAll(" ", ""));
				postMap.put("action", "up");
				postMap.put("code", login_code.getText().toString());
				postMap.put("pwd", Encrypt.encrypt_3des_cbc(change_pwd_pay.getText().toString(),
						"klxv4qvsSuuRkbTaolkAp54Z", "kllcIv08"));
				result = MPHttpsUtil.doPost(MPHttpUrl.getUrl(MPHttpUrl.RESETPAYPASSWORD, 1,
						"&tt=upp&uToken=" + json.getString("t")), postMap);

			} catch (Exception e) {
				Utils.postException(e, ResetPwdActivity.this);
				return new String();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog_loading.dismiss();
			try {
				if (result.equals("")) {
					map.clear();
					map.put("修改交易密码页面_修改交易密码成功率", "修改失败");
					MobclickAgent.onEvent(ResetPwdActivity.this, "修改交易密码页面_修改交易密码成功率", map);
					ToastUtils.showToast(ResetPwdActivity.this, "重置失败，请再试试!", 0);
				} else {
					JSONObject json = new JSONObject(result);
					// Code 0 records success, shows a toast and closes the screen; code 3 sends
					// the user back to log in, and any other code shows the server's msg.
					if (json.getInt("code") == 0) {
						map.clear();
						map.put("修改交易密码页面_修改交易密码成功率", "修改成功");
						MobclickAgent.onEvent(ResetPwdActivity.this, "修改交易密码页面_修改交易密码成功率", map);
						ToastUtils.showToast(ResetPwdActivity.this, "修改交易密码成功！", 0);
						finish();
						overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
					} else {
						map.clear();
						map.put("修改交易密码页面_修改交易密码成功率", "修改失败");
						MobclickAgent.onEvent(ResetPwdActivity.this, "修改交易密码页面_修改交易密码成功率", map);
						if (json.getInt("code") == 3) {
							Utils.restartLogin(ResetPwdActivity.this);
						} else {
							ToastUtils.showToast(ResetPwdActivity.this, json.getString("msg"), 0);
						}

					}

				}
			} catch (Exception e1) {
				// A response that fails to parse counts as a failed change in analytics and gets
				// the same retry toast as an empty one.
				map.clear();
				map.put("修改交易密码页面_修改交易密码成功率", "修改失败");
				MobclickAgent.onEvent(ResetPwdActivity.this, "修改交易密码页面_修改交易密码成功率", map);
				Utils.postException(e1, ResetPwdActivity.this);
				ToastUtils.showToast(ResetPwdActivity.this, "重置失败，请再试试!", 0);
			}
		}
	}
}
