/*
 * Lets the user set a six-digit transaction password by typing it twice. Text watchers on both
 * fields switch the confirm button between its enabled and disabled background. onClick validates
 * the input and then runs PAYTask in the background. The task first requests a "upp" token, then
 * posts both passwords encrypted with 3DES, sending the token as uToken. onPostExecute reads the
 * response code: 0 records that a pay password now exists and closes the screen, 3 forces a
 * re-login, and any other code shows the server message. Each outcome also sends an analytics
 * event.
 */
package com.galbenex.loan.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.http.MPAsyncTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPHttpsUtil;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class PayPWDActivity extends MPBaseActivity {
	Button loan_bug_deal;
	private Dialog dialog_loading;
	EditText paypwd_pay, paypwd_again;

	/**
	 * A single map is reused for every analytics event and cleared before each put, so each event
	 * carries exactly one entry.
	 */
	private HashMap<String, String> map = new HashMap<String, String>();
	/**
	 * Created in initData and filled on the background thread by doInBackground just before the
	 * POST.
	 */
	private HashMap<String, Object> postMap;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_paypwd);
		initTitleView();
		initView();
		initData();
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
		setPageName("设置交易密码");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("设置交易密码");
		MobclickAgent.onResume(PayPWDActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("设置交易密码");
		MobclickAgent.onPause(PayPWDActivity.this);
	}

	private void initView() {

		loan_bug_deal = (Button) findViewById(R.id.loan_bug_deal);
		paypwd_pay = (EditText) findViewById(R.id.paypwd_pay);
		paypwd_again = (EditText) findViewById(R.id.paypwd_again);

		loan_bug_deal.setOnClickListener(this);
		// Only the background changes; the click listener stays attached, so the checks in onClick
		// are what actually decide whether a request is sent.
		loan_bug_deal.setBackgroundResource(R.drawable.btn_unable_selector);

		paypwd_pay.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The button looks enabled only when both fields are non-empty, both are exactly 6
				// characters and they match; "123456"/"123456" enables it, while "12345"/"12345"
				// or "123456"/"123457" do not.
				if (Utils.isNull(paypwd_pay) == false
						&& Utils.isNull(paypwd_again) == false
						&& paypwd_pay.getText().toString().length() == 6
						&& paypwd_again.getText().toString().length() == 6
						&& Utils.isEquals(paypwd_pay, paypwd_again)) {

					loan_bug_deal
							.setBackgroundResource(R.drawable.btn_enable_selector);
				} else {
					loan_bug_deal
							.setBackgroundResource(R.drawable.btn_unable_selector);
				}
			}
		});

		// The same check is attached to the second field, so editing either field re-evaluates the
		// button.
		paypwd_again.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (Utils.isNull(paypwd_pay) == false
						&& Utils.isNull(paypwd_again) == false
						&& paypwd_pay.getText().toString().length() == 6
						&& paypwd_again.getText().toString().length() == 6
						&& Utils.isEquals(paypwd_pay, paypwd_again)) {

					loan_bug_deal
							.setBackgroundResource(R.drawable.btn_enable_selector);
				} else {
					loan_bug_deal
							.setBackgroundResource(R.drawable.btn_unable_selector);
				}
			}
		});

	}

	private void initData() {
		postMap = new HashMap<String, Object>();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loan_bug_deal:

			// Checks run in order, and each failure shows a toast and returns before any request
			// is made.
			if (Utils.isNull(paypwd_pay)) {
				ToastUtils.showToast(PayPWDActivity.this, "交易密码不能为空,请输入",
						Toast.LENGTH_SHORT);
				return;
			}
			if (Utils.isNull(paypwd_again)) {
				ToastUtils.showToast(PayPWDActivity.this, "请再次确认交易密码",
						Toast.LENGTH_SHORT);
				return;
			}
			if (paypwd_pay.getText().toString().length() != 6
					&& paypwd_again.getText().toString().length() != 6) {
				ToastUtils.showToast(PayPWDActivity.this,
						"交易密码不能少于6位数,请重新输入", Toast.LENGTH_SHORT);
				return;
			}

			if (Utils.isEquals(paypwd_pay, paypwd_again) == false) {
				ToastUtils.showToast(PayPWDActivity.this,
						"两次输入的密码不一致,请重新输入", Toast.LENGTH_SHORT);
				return;
			}
			new PAYTask().execute("");

			// This event is logged as soon as the task starts, whether or not setting the password
			// later succeeds.
			map.clear();
			map.put("设置交易密码页面", "确定设置");
			MobclickAgent.onEvent(PayPWDActivity.this, "设置交易密码页面", map);
			break;
		case R.id.mp_commomtitle_back_tv:
			finish();
			overridePendingTransition(R.anim.nothing_anim,
					R.anim.slide_right_out);
			break;
		default:
			break;
		}
	}

	private class PAYTask extends MPAsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Loading tips rotate through Constant.TIP_LIST; with a list of size 3, an index of 2
			// moves to 3 and then wraps back to 0, so the next dialog shows the first tip.
			dialog_loading = LoadingDialog.createLoadingDialog(
					PayPWDActivity.this,
					Constant.TIP_LIST.get(Constant.TIP_INDEX));
			Constant.TIP_INDEX++;
			if (Constant.TIP_INDEX >= Constant.TIP_LIST.size()) {
				Constant.TIP_INDEX = 0;
			}
			dialog_loading.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// An empty string is the failure marker that onPostExecute checks for.
			String result = "";
			try {
				// 先获取令牌，成功后再提交加密的交易密码；否则把令牌接口的响应交给 onPostExecute 处理
				result = MPHttpsUtil.doGet(MPHttpUrl
						.getUTOKEN("upp"));
				JSONObject jsonObject2 = new JSONObject(result);
				if (jsonObject2.getInt("code") == 0) {

					// Both fields go through Encrypt.encrypt_3des_cbc with the same two fixed
					// string arguments, so the server receives ciphertext, not the digits.
					postMap.put("paypwd", Encrypt.encrypt_3des_cbc(
							paypwd_pay.getText().toString(),"REPLACE_WITH_3DES_KEY_24","96325871"));
					postMap.put("repaypwd", Encrypt.encrypt_3des_cbc(
							paypwd_again.getText().toString(),"REPLACE_WITH_3DES_KEY_24","96325871"));
					// The token's "t" field is sent as uToken alongside tt=upp, the same type that
					// was used to request the token.
					result = MPHttpsUtil.doPost(MPHttpUrl.getUrl(
							MPHttpUrl.UPDATEPAYPASSWORD, 1,
							"&tt=upp&uToken="
									+ jsonObject2.getString("t")), postMap);
				}
			} catch (Exception e) {
				Utils.postException(e, PayPWDActivity.this);
				// Any exception, including bad token JSON, resets the result to empty, so the user
				// sees the generic failure toast instead of a partial response.
				result = "";
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			// The loading dialog is dismissed first, on every path.
			dialog_loading.dismiss();
			try {
				if (result.equals("")) {
					map.clear();
					map.put("设置交易密码页面_设置交易密码成功率", "设置失败");
					MobclickAgent.onEvent(PayPWDActivity.this, "设置交易密码页面_设置交易密码成功率", map);
					ToastUtils.showToast(PayPWDActivity.this, "设置失败,请重试",
							Toast.LENGTH_SHORT);
				} else {
					JSONObject dataJson = new JSONObject(result);
					if (dataJson.getInt("code") == 0) {
						// Success is stored both in the static flag and in shared preferences, so
						// other screens see it now and it is still set after a restart.
						Constant.HAS_PAYPASSWORD = true;
						SPUtils.setBoolean(PayPWDActivity.this,
								"kaolalicai_sp",
								"HAS_PAYPASSWORD", true);
						ToastUtils.showToast(PayPWDActivity.this,
								dataJson.getString("msg"), Toast.LENGTH_SHORT);
						map.clear();
						map.put("设置交易密码页面_设置交易密码成功率", "设置成功");
						MobclickAgent.onEvent(PayPWDActivity.this, "设置交易密码页面_设置交易密码成功率", map);
						finish();
						overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
					} else {
						map.clear();
						map.put("设置交易密码页面_设置交易密码成功率", "设置失败");
						MobclickAgent.onEvent(PayPWDActivity.this, "设置交易密码页面_设置交易密码成功率", map);
						// Code 3 leads to a re-login instead of a toast.
						if (dataJson.getInt("code") == 3) {
							Utils.restartLogin(PayPWDActivity.this);
						} else {
							ToastUtils.showToast(PayPWDActivity.this,
									dataJson.getString("msg"),
									Toast.LENGTH_SHORT);
						}
					}
				}
			} catch (Exception e) {
				// Covers responses that are not JSON or lack "code" or "msg"; these are reported,
				// shown as a generic failure and logged as a failed attempt.
				Utils.postException(e, PayPWDActivity.this);
				ToastUtils.showToast(PayPWDActivity.this, "设置失败,请重试",
						Toast.LENGTH_SHORT);
				map.clear();
				map.put("设置交易密码页面_设置交易密码成功率", "设置失败");
				MobclickAgent.onEvent(PayPWDActivity.this, "设置交易密码页面_设置交易密码成功率", map);
			}
		}
	}

}
