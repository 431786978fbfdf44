/*
 * Runs a withdrawal screen that moves an asset's amount either into the current balance
 * (fixWithdrawType 0) or to a bank card (1). onCreate and pull-to-refresh fetch the asset with
 * request code 0. onSuccess keeps the raw JSON in successMsg, and refreshData parses it into
 * withdrawAssetBean, the limit totalAssetMoney and the labels. The confirm button checks login,
 * binding, pay password and amount, may show a tips popup, then createBuyDialog opens
 * MPPwdActivity; its 5001 result builds the encrypted request that PostTask posts.
 * timeSelectionPosition, set in the destination dialog, is the shared state: its parity picks the
 * destination in refreshData, createBuyDialog and the analytics.
 */
package com.galbenex.loan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.bean.MPFixTCurrentTBean;
import com.galbenex.loan.bean.MPTipsBean;
import com.galbenex.loan.bean.MPTipsConditionBean;
import com.galbenex.loan.bean.MPUserProlios;
import com.galbenex.loan.bean.MPWithdrawAssetBean;
import com.galbenex.loan.R;
import com.galbenex.loan.adapter.MPWithdrawTypeAdapter;
import com.galbenex.loan.callback.DoCallback;
import com.galbenex.loan.http.MPAsyncTask;
import com.galbenex.loan.http.MPHttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPHttpsUtil;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.DialogUtils;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.LoadingDialog;
import com.galbenex.loan.widget.MPEditTextKeyboard;
import com.galbenex.loan.widget.RefreshableView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MPFixToCurrentActivity extends MPBaseActivity implements
		View.OnTouchListener, DoCallback, MPRequestCallBack, RefreshableView.RefreshListener {
	private LinearLayout withdrawFeeLayout;
	/**
	 * isGetDataSuccess turns true only after a successful request-code-0 fetch; until then the
	 * confirm button only shows a network-error toast.
	 */
	private boolean isGetDataSuccess = false, isNewLayout = false;
	MPEditTextKeyboard loan_bug_pwd = null;
	EditText pwdEt = null;
	private TextView loan_bug_bank, withdrawFeeTv,// 提现费用说明
			canWithdrawQuotaTv,// 提现额度或计息规则
			withdrawTypeNameTv;// 到账方式

	private Dialog dialog_loading;// 提交时的加载框
	/**
	 * Text view highlighted in the destination list; it is reset to the hint color before the next
	 * row is highlighted, and cleared each time the dialog opens.
	 */
	TextView lastView = null;
	/**
	 * card_name--银行卡姓名 card_id--银行卡
	 */
	private String card_name, card_id;
	private Button withDrawBtn, withdrawTranBtn;
	MPEditTextKeyboard totalEt;
	/**
	 * Upper bound for an entered amount, parsed from the can-withdraw amount; it stays 0 until
	 * data loads, so any positive entry is rejected before then.
	 */
	private double totalAssetMoney;
	private RefreshableView mRefreshableView;
	/**
	 * Message code handled by mHandler to end the pull-to-refresh animation.
	 */
	public static final int STOP_REFRESH = 0X0002;
	private MPWithdrawAssetBean withdrawAssetBean;
	private MPUserProlios canWithdrawAssetBean;
	/**
	 * successMsg keeps the raw response so refreshData can parse it again on each destination
	 * change; bonusMsg is the trans_time interest text handed to the destination list adapter.
	 */
	private String successMsg, bonusMsg;
	private String withdrawId = "", withdrawName = "";
	private LinearLayout changeTypeLayout;// 提现类型

	/**
	 * Written only by refreshData from the parity of timeSelectionPosition; read by onClick,
	 * PostTask and onActivityResult to pick the popup, endpoint and parameter names.
	 */
	private int fixWithdrawType = 0;// 0：提到活期，1：提到银行卡

	/**
	 * Reused analytics attribute map; each event clears it first, so only one key is sent per
	 * event.
	 */
	HashMap<String, String> map = new HashMap<String, String>();

	/**
	 * Key and IV handed to Encrypt.encrypt_3des_cbc when the pay password is encrypted in
	 * onActivityResult.
	 */
	private static final String PAYPWD_KEY = "PAYPWD_3DES_KEY_PLACEHOLDER";
	private static final String PAYPWD_IV = "PAYPWD_IV_PLACEHOLDER";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_fix_to_cur_layout);

		// The id extra names the asset to withdraw from; a missing id falls back to an empty
		// string, so the URL gets "&asset_id=" rather than "&asset_id=null".
		Intent intent = getIntent();
		if (intent != null) {
			withdrawId = intent.getStringExtra("id");
			withdrawName = intent.getStringExtra("name");
		}
		if (withdrawId == null) {
			withdrawId = "";
		}
		initTitleView();
		initView();
		// Request code 0 routes the reply to the data branches of onSuccess and onFail; onRefresh
		// sends the identical request.
		new MPHttpRequestTask(this, 0, MPHttpUrl.getUrl(
				MPHttpUrl.GET_WITHDRAW_ASSET, 1, "&asset_id="
						+ withdrawId), true, this, null, 0).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired in onResume and onPause so the analytics page time covers
		// only the visible period.
		MobclickAgent.onPageStart("考拉提现");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("考拉提现");
		MobclickAgent.onPause(this);
	}

	private void initView() {
		withdrawFeeLayout = (LinearLayout) findViewById(R.id.withdraw_fee_layout);
		withdrawFeeLayout.setVisibility(View.GONE);
		mRefreshableView = (RefreshableView) findViewById(R.id.refresh_root);
		mRefreshableView.setRefreshListener(this);
		withDrawBtn = (Button) findViewById(R.id.withdraw_sure_btn);
		totalEt = (MPEditTextKeyboard) findViewById(R.id.total_et);
		withdrawFeeTv = (TextView) findViewById(R.id.withdraw_fee_tv);
		withdrawTranBtn = (Button) findViewById(R.id.mp_withdraw_tans_btn);
		canWithdrawQuotaTv = (TextView) findViewById(R.id.quota_tv);
		withdrawTypeNameTv = (TextView) findViewById(R.id.withdraw_type_tv);
		changeTypeLayout = (LinearLayout) findViewById(R.id.change_type_layout);

		withdrawTranBtn.setOnClickListener(this);
		withDrawBtn.setOnClickListener(this);
		changeTypeLayout.setOnClickListener(this);

		totalEt.addTextChangedListener(new TextWatcher() {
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
				// 最多保留两位小数
				String temp = s.toString();
				// Cuts anything past two digits after the point: for "12.345" the point is at 2,
				// 2+3=5 < 6, so the text becomes "12.34". setText fires this watcher again, but
				// the second pass sees 5 == length and stops, so it does not loop.
				if (TextUtils.isEmpty(temp) == false
						&& temp.indexOf(".") != -1) {
					if (temp.indexOf(".") + 3 < temp.length()) {
						temp = temp.substring(0, temp.indexOf(".") + 3);
						totalEt.setText(temp);
					}
				}
				// Puts the cursor back at the end after any change, including the truncating
				// setText above.
				totalEt.setSelection(totalEt.getText().toString().length());
			}
		});
	}

	private void initTitleView() {
		initCommonTitleLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.VISIBLE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);

		setLeftImage(R.drawable.top_menu_back);
		setRightImage(R.drawable.info_white);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
		setPageName("定期提现");
	}

	/**
	 * 按钮 操作
	 * */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mp_commomtitle_back_tv:
			finish();
			overridePendingTransition(R.anim.nothing_anim,
					R.anim.slide_right_out);
			break;
		case R.id.mp_commomtitle_share_iv:// 提现须知
			map.clear();
			map.put("提现页面", "提现须知");
			MobclickAgent.onEvent(MPFixToCurrentActivity.this, "提现页面", map);
			Intent informationIntent = new Intent(this,
					MPSimpleWebActivity.class);
			informationIntent.putExtra("TYPE", "withdraw_notice");// 帮助信息
			startActivity(informationIntent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			break;
		case R.id.change_type_layout:
			showWithdrawTypeDialog();
			break;
		case R.id.mp_withdraw_tans_btn:
			// Focuses the amount field and swaps the system keyboard for the widget's own
			// keyboard.
			totalEt.setFocusable(true);
			totalEt.requestFocus();
			totalEt.setSelection(totalEt.getText().toString().length());
			totalEt.hideSysInput();
			totalEt.showKeyboard();
			break;
		case R.id.withdraw_sure_btn:// 确认提现
			try {
				// Logs which destination the user confirms before any check runs, so failed
				// attempts are counted too.
				if (fixWithdrawType == 0) {
					map.clear();
					map.put("定期提现页面", "提到活期");
					MobclickAgent.onEvent(MPFixToCurrentActivity.this,
							"定期提现页面", map);
				} else {
					map.clear();
					map.put("定期提现页面", "提到银行卡");
					MobclickAgent.onEvent(MPFixToCurrentActivity.this,
							"定期提现页面", map);
				}

				// Prerequisites are checked in order, each redirecting to the screen that
				// satisfies it and returning: login, security binding, then pay password.
				if (!Constant.IS_LOGIN) {
					startActivity(new Intent(this, LoginActivity.class));
					overridePendingTransition(R.anim.slide_right_in,
							R.anim.nothing_anim);
					ToastUtils
							.showToast(MPFixToCurrentActivity.this, "请先登录", 0);
					return;
				}
				if (!Constant.IS_VERIFY) {
					startActivity(new Intent(this, BindingActivity.class));
					ToastUtils.showToast(MPFixToCurrentActivity.this,
							"请完成安全设置的信息填写", 0);
					overridePendingTransition(R.anim.slide_right_in,
							R.anim.nothing_anim);
					return;
				}
				if (!Constant.HAS_PAYPASSWORD) {
					startActivity(new Intent(this, PayPWDActivity.class));
					overridePendingTransition(R.anim.slide_right_in,
							R.anim.nothing_anim);
					ToastUtils
							.showToast(MPFixToCurrentActivity.this, "请先设置交易密码", 0);
					return;
				}
				if (isGetDataSuccess) {
					String totalStr = totalEt.getText().toString();
					if (TextUtils.isEmpty(totalStr)) {
						ToastUtils.showToast(MPFixToCurrentActivity.this,
								"请您输入需提现的金额", 0);
						return;
					}

					// A bound card is required even when the destination is the current balance.
					if (Constant.card.size() <= 0) {
						startActivity(new Intent(this, BindingActivity.class));
						ToastUtils.showToast(MPFixToCurrentActivity.this,
								"无可用银行卡,请重新绑定或联系客服", 0);
						overridePendingTransition(R.anim.slide_right_in,
								R.anim.nothing_anim);
						return;
					}

					if (!Constant.HAS_PAYPASSWORD) {
						startActivity(new Intent(this, PayPWDActivity.class));
						overridePendingTransition(R.anim.slide_right_in,
								R.anim.nothing_anim);
						return;
					}
					// A non-numeric entry throws NumberFormatException here and lands in the outer
					// catch, which shows the "enter a correct amount" toast.
					double totalMoney = Double.parseDouble(totalStr);
					if (Utils.isNull(totalEt) || totalMoney <= 0) {
						ToastUtils.showToast(
								MPFixToCurrentActivity.this,
								"提现金额要大于0,请重新输入",
								0);
						return;
					}
					// 输入金额大于可提现金额
					else if (totalMoney > totalAssetMoney) {
						totalEt.setText(totalAssetMoney + "");
						ToastUtils.showToast(MPFixToCurrentActivity.this,
								"可提现金额不足", 0);
						return;
					} else {
						// 是否需要显示弹框
						try {
							// Bank-card destination: the popup shows only when show_popup is set,
							// a popup_condition exists, the amount is at least its quota and
							// popup_info is present; every other case goes straight to the
							// password screen. pageType 1 makes doConfirm and doCancel log it.
							if (fixWithdrawType > 0) {
								if (withdrawAssetBean.isShow_popup()) {
									MPTipsConditionBean popUp_condition = withdrawAssetBean
											.getPopup_condition();
									if (popUp_condition != null) {
										if (totalMoney >= popUp_condition
												.getQuota()) {
											MPTipsBean popup_info = withdrawAssetBean
													.getPopup_info();
											if (popup_info != null) {
												DialogUtils.showTipsDialog(
														MPFixToCurrentActivity.this,
														popup_info, this, 1);
											} else {
												createBuyDialog();
											}
										} else {
											createBuyDialog();
										}
									} else {
										createBuyDialog();
									}
								} else {
									createBuyDialog();
								}
							} else {
								// Current-balance destination applies the same rule but reads the
								// flag, condition and info from trans_time, and passes pageType 0,
								// which the callbacks do not log.
								if (withdrawAssetBean.getTrans_time() != null
										&& withdrawAssetBean.getTrans_time()
												.isShow_popup()) {
									MPFixTCurrentTBean trans_time = withdrawAssetBean
											.getTrans_time();
									if (trans_time != null) {
										MPTipsConditionBean popup_condition = trans_time
												.getPopup_condition();
										if (popup_condition != null
												&& totalMoney >= popup_condition
														.getQuota()) {
											MPTipsBean popup_info = trans_time
													.getPopup_info();
											if (popup_info != null) {
												DialogUtils.showTipsDialog(
														MPFixToCurrentActivity.this,
														popup_info, this, 0);
											} else {
												createBuyDialog();
											}
										} else {
											createBuyDialog();
										}
									} else {
										createBuyDialog();
									}
								} else {
									createBuyDialog();
								}
							}
						} catch (Exception e) {
							// Any failure while deciding on the popup is reported and
							// Constant.getLocaldata is called; the password screen does not open
							// in that case.
							Utils.postException(e, MPFixToCurrentActivity.this);
							Constant.getLocaldata(MPFixToCurrentActivity.this);
						}
					}
				} else {
					ToastUtils.showToast(this, R.string.net_error_refresh, 0);
				}
			} catch (Exception e) {
				Utils.postException(e, this);
				ToastUtils.showToast(this, "请填入正确的金额", 0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(Object resultObj, int requestCode) {
		// Only the asset fetch (request code 0) is handled; the refresh spinner is stopped through
		// mHandler before the reply is parsed.
		if (requestCode == 0) {
			map.clear();
			map.put("提现页面_获取数据成功率", "获取数据成功");
			MobclickAgent.onEvent(MPFixToCurrentActivity.this, "提现页面_获取数据成功率",
					map);
			successMsg = resultObj.toString();
			isGetDataSuccess = true;
			mHandler.sendEmptyMessage(STOP_REFRESH);
			withdrawAssetBean = JSON.parseObject(resultObj.toString(),
					MPWithdrawAssetBean.class);
			refreshData();
		}
	}

	/**
	 * Applies the current destination and the stored response to the screen; called after each
	 * fetch and when the destination dialog is confirmed.
	 */
	public void refreshData() {
		try {
			// Even list positions mean current balance (0), odd mean bank card (1), the same
			// parity used for highlighting in showWithdrawTypeDialog.
			if (timeSelectionPosition % 2 == 0) {
				fixWithdrawType = 0;
			} else {
				fixWithdrawType = 1;
			}
			if (fixWithdrawType == 0) {
				withdrawTypeNameTv.setText("考拉活期");
			} else {
				// Uses the first bound card; with no cards get(0) throws and the catch below shows
				// the data-error toast. Example: an account number ending in 1234 gives
				// "BANK_NAME（尾号1234）"; one shorter than 4 characters shows the bank name alone.
				String bankCardId = Constant.card.get(0).getAccount_number();
				String BANK_NAME = SPUtils.getString(
						MPFixToCurrentActivity.this, "kaolalicai_sp",
						"BANK_NAME", "我的银行卡");
				if (bankCardId.length() >= 4) {
					withdrawTypeNameTv.setText(BANK_NAME
							+ "（尾号"
							+ bankCardId.substring(bankCardId.length() - 4,
									bankCardId.length()) + "）");
				} else {
					withdrawTypeNameTv.setText(BANK_NAME);
				}
			}

			withdrawAssetBean = JSON.parseObject(successMsg,
					MPWithdrawAssetBean.class);
			if (withdrawAssetBean != null) {
				// The fee description appears only for the bank-card destination and only when the
				// server sent a non-empty text.
				if (TextUtils.isEmpty(withdrawAssetBean.getWithdrawDesc()) == false
						&& fixWithdrawType != 0) {
					withdrawFeeLayout.setVisibility(View.VISIBLE);
					withdrawFeeTv.setText(withdrawAssetBean.getWithdrawDesc());
				} else {
					withdrawFeeLayout.setVisibility(View.GONE);
				}

				canWithdrawAssetBean = withdrawAssetBean.getCanWithdrawAsset();
				// The can-withdraw amount is formatted to 2 decimals by Utils.getMoneyNoFormat and
				// parsed back, giving the limit that onClick compares the input against.
				totalAssetMoney = Double.parseDouble(Utils.getMoneyNoFormat(
						canWithdrawAssetBean.getAmount(), 2));
				totalEt.setHint("您可提现" + Utils.getMoney(totalAssetMoney, 2)
						+ "元");
				// The daily quota line shows only for the bank card with a positive quota; for the
				// current balance the same view may instead carry the interest rule set below.
				if (withdrawAssetBean.getWithdrawQuota() > 0
						&& fixWithdrawType > 0) {
					canWithdrawQuotaTv.setVisibility(View.VISIBLE);
					canWithdrawQuotaTv.setText("提现额度 : 单日"
							+ Utils.getMoney(
									withdrawAssetBean.getWithdrawQuota(), 0)
							+ "元");
				} else {
					canWithdrawQuotaTv.setVisibility(View.GONE);
				}

				if (withdrawAssetBean.getTrans_time() != null) {
					bonusMsg = withdrawAssetBean.getTrans_time()
							.getInterest_desc();

					// When the destination is the current balance and trans_time has an interest
					// rule, that rule is shown in the quota view.
					if (TextUtils.isEmpty(withdrawAssetBean.getTrans_time()
							.getInterest_rule()) == false
							&& fixWithdrawType == 0) {
						canWithdrawQuotaTv.setVisibility(View.VISIBLE);
						canWithdrawQuotaTv.setText(withdrawAssetBean
								.getTrans_time().getInterest_rule());
					}
				}
			} else {
				withdrawFeeLayout.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			Utils.postException(e, this);
			withdrawFeeLayout.setVisibility(View.GONE);
			ToastUtils.showToast(this, "获取数据异常,请稍后重试", 0);
		}
	}

	@Override
	public void onFail(String errorMsg, int requestCode) {
		if (requestCode == 0) {
			map.clear();
			map.put("提现页面_获取数据成功率", "获取数据失败");
			MobclickAgent.onEvent(MPFixToCurrentActivity.this, "提现页面_获取数据成功率",
					map);
		}

		// Refresh stops for every request code; an empty error message falls back to the generic
		// network-error string.
		mHandler.sendEmptyMessage(STOP_REFRESH);
		if (TextUtils.isEmpty(errorMsg)) {
			ToastUtils.showToast(this, R.string.net_error_refresh, 0);
		} else {
			ToastUtils.showToast(MPFixToCurrentActivity.this, errorMsg, 0);
		}
	}

	/**
	 * Created with the activity on the UI thread, so it is bound to that thread's looper and
	 * stopRefresh runs there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case STOP_REFRESH:
				stopRefresh();
				break;
			}
		};
	};

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// Returns false so the touch is never consumed and normal handling continues.
		return false;
	}

	/**
	 * 下拉刷新
	 * */
	@Override
	public void onRefresh(RefreshableView view) {
		// Same request and request code as onCreate, so a refresh replaces successMsg and reruns
		// refreshData.
		new MPHttpRequestTask(this, 0, MPHttpUrl.getUrl(
				MPHttpUrl.GET_WITHDRAW_ASSET, 1, "&asset_id="
						+ withdrawId), true, this, null, 0).execute();
	}

	/**
	 * 停止刷新
	 * */
	final void stopRefresh() {
		// Ends the animation only while the view is shown, so a late message after the layout is
		// hidden does nothing.
		if (null != mRefreshableView && mRefreshableView.isShown()) {
			mRefreshableView.finishRefresh();
		}

	}

	/**
	 * Static, so the 500 ms debounce in createBuyDialog is shared by every instance of this
	 * activity.
	 */
	public static long timeInterval = 0;

	/**
	 * 打开交易密码输入页
	 * */
	public void createBuyDialog() {
		/**
		 * 防止多次点击
		 */
		if (System.currentTimeMillis() - timeInterval > 500) {
			// Example: a call at t=1000 ms stores 1000; a second at 1300 ms gives 300, not above
			// 500, and is dropped; one at 1600 ms proceeds.
			timeInterval = System.currentTimeMillis();
			Intent buyIntent = new Intent(MPFixToCurrentActivity.this,
					MPPwdActivity.class);
			// The raw field text goes along as money; pageType is 2 for even (current balance) and
			// 3 for odd (bank card) positions.
			buyIntent.putExtra("money", totalEt.getText().toString());
			if (timeSelectionPosition % 2 == 0) {
				buyIntent.putExtra("pageType", 2);
			} else {
				buyIntent.putExtra("pageType", 3);
			}
			// Request code 1001; onActivityResult reacts to result code 5001 and does not check
			// the request code.
			startActivityForResult(buyIntent, 1001);
		}
	}

	/**
	 * 提交提现请求（转入活期或提现到银行卡）
	 * */
	public class PostTask extends MPAsyncTask<Map<String, Object>, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each submission shows the next message from Constant.TIP_LIST, advancing the shared
			// index and wrapping to 0 past the end.
			dialog_loading = LoadingDialog.createLoadingDialog(
					MPFixToCurrentActivity.this, Constant.TIP_LIST
							.get(Constant.TIP_INDEX));
			Constant.TIP_INDEX++;
			if (Constant.TIP_INDEX >= Constant.TIP_LIST.size()) {
				Constant.TIP_INDEX = 0;
			}

			dialog_loading.show();
		}

		@Override
		protected String doInBackground(Map<String, Object>... arg0) {
			// 进入后台执行的代码
			String response = "";
			try {
				// The endpoint follows fixWithdrawType at run time: the current-balance transfer
				// or the account withdrawal. A network error is reported and leaves the response
				// empty.
				if (fixWithdrawType == 0) {
					response = MPHttpsUtil.doPost(
							MPHttpUrl.getUrl(MPHttpUrl.FIX_TO_CUR_URL,
									1, ""), arg0[0]);
				} else {
					response = MPHttpsUtil.doPost(
							MPHttpUrl.getUrl(MPHttpUrl.ACCOUNT_WITHDRAW,
									1, ""), arg0[0]);
				}
			} catch (Exception e) {
				Utils.postException(e, MPFixToCurrentActivity.this);
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			// 结束的代码
			super.onPostExecute(result);
			dialog_loading.dismiss();
			Utils.e(result);
			try {
				// An empty or malformed response throws here and reaches the catch, which shows
				// the failure toast for the chosen destination.
				JSONObject json = new JSONObject(result);
				// Code 0 means success, 3 restarts login, and any other code shows the server's
				// msg.
				if (json.getInt("code") == 0) {
					if (fixWithdrawType == 0) {// 转入活期
						// sentRate stays 0 unless the data object carries a non-null value;
						// refreshAssetData uses it to choose the next screen.
						double sentRate = 0;
						JSONObject dataJson = json.getJSONObject("data");
						if (dataJson.isNull("sentRate") == false) {
							sentRate = dataJson.getDouble("sentRate");
						}

						ToastUtils.showToast(MPFixToCurrentActivity.this,
								"成功转入活期~", 0);
						refreshAssetData(sentRate);
					} else {
						// Closes the detail screens held in static instance fields before the
						// result screen opens.
						if (MPAssetDetailActivity.instance != null) {
							MPAssetDetailActivity.instance.finish();
						}
						Intent successIntent = new Intent(
								MPFixToCurrentActivity.this, GainActivity.class);
						if (MPCurrentDetailActivity.instance != null) {
							MPCurrentDetailActivity.instance.finish();
						}
						successIntent.putExtra("isBuy", false);

						JSONObject dataJson = json.getJSONObject("data");
						if (dataJson != null) {
							if (dataJson.isNull("note") == false) {
								successIntent.putExtra("msg",
										dataJson.getString("note"));
							}
							// The server's amount is preferred; without it the entered text is
							// used for both money and fixMoney.
							if (dataJson.isNull("amount") == false) {
								String fixMoney = dataJson.getString("amount");
								successIntent.putExtra("money", fixMoney);
								successIntent.putExtra("currentMoney", "");
								successIntent.putExtra("fixMoney", fixMoney);
								successIntent.putExtra("name", withdrawName);
							} else {
								successIntent.putExtra("money",
										totalEt.getText().toString());
								successIntent.putExtra("currentMoney", "");
								successIntent.putExtra("fixMoney", totalEt
										.getText().toString());
								successIntent.putExtra("name", withdrawName);
							}
						}
						// Broadcast so other screens listening for this action can reload their
						// data.
						sendBroadcast(new Intent(
								"cn.galbenex.refresh"));
						if (fixWithdrawType > 0) {// 提现到银行卡时显示结果页
							startActivity(successIntent);
							overridePendingTransition(R.anim.slide_right_in,
									R.anim.slide_left_out);
						}

						finish();
						if (fixWithdrawType == 0) {
							overridePendingTransition(R.anim.nothing_anim,
									R.anim.slide_right_out);
						}
					}

				} else if (json.getInt("code") == 3) {
					Utils.restartLogin(MPFixToCurrentActivity.this);
				} else {
					ToastUtils.showToast(MPFixToCurrentActivity.this,
							json.getString("msg"), 0);
				}

			} catch (Exception e) {
				if (fixWithdrawType == 0) {
					ToastUtils.showToast(MPFixToCurrentActivity.this,
							"转入活期失败,请稍后重试", 0);
					Utils.postException(e, MPFixToCurrentActivity.this);
				} else {
					ToastUtils.showToast(MPFixToCurrentActivity.this,
							"申请提现失败,请稍后重试", 0);
					Utils.postException(e, MPFixToCurrentActivity.this);
				}

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 20 == resultCode binds tighter than &, so this branch needs both non-null data and
		// result code 20; & evaluates both sides without short-circuiting.
		boolean otherRefresh = true & (data != null);
		if (otherRefresh & 20 == resultCode) {
			card_name = data.getExtras().getString("card_name");
			card_id = data.getExtras().getString("card_id");
			try {// 提现到储蓄卡(尾号xxxx)
				String BANK_NAME = SPUtils.getString(
						MPFixToCurrentActivity.this, "kaolalicai_sp",
						"BANK_NAME", "银行卡号");
				// Shows the last 4 characters of card_id with the stored bank name; if that
				// throws, the label is retried without the bank name.
				loan_bug_bank.setText("提现到" + BANK_NAME + "储蓄卡(尾号"
						+ card_id.substring(card_id.length() - 4) + ")");
			} catch (Exception e) {
				Utils.postException(e, MPFixToCurrentActivity.this);
				loan_bug_bank
						.setText("提现到储蓄卡(尾号"
								+ card_id.substring(card_id.length() - 4) + ")");
			}
		} else if (5001 == resultCode && data != null) {// 密码输入成功
			try {
				map.clear();
				// Logs the confirmed destination from timeSelectionPosition parity before building
				// the request.
				if (timeSelectionPosition % 2 == 0) {
					map.put("定期提现页面", "提到活期（交易密码）");
					MobclickAgent.onEvent(MPFixToCurrentActivity.this, "定期提现页面",
							map);
				} else {
					map.put("定期提现页面", "提到银行卡（交易密码）");
					MobclickAgent.onEvent(MPFixToCurrentActivity.this, "定期提现页面",
							map);
				}
				String pwd = "";
				if (data != null) {
					pwd = data.getStringExtra("pwd");
				}

				Map<String, Object> params = new HashMap<String, Object>();
				// The amount is parsed again from the field; a parse error drops into the catch
				// with a toast and nothing is posted.
				params.put("amount", Double.parseDouble(totalEt.getText().toString()));
				// The asset id goes under from_asset_id for the current-balance transfer and under
				// asset_id for the bank withdrawal, matching the two endpoints in PostTask.
				if (fixWithdrawType == 0) {
					params.put("from_asset_id", withdrawId);
				} else {
					params.put("asset_id", withdrawId);
				}
				// The pay password is put into the request only in 3DES-CBC encrypted form.
				params.put("paypwd", Encrypt.encrypt_3des_cbc(pwd, PAYPWD_KEY, PAYPWD_IV));
				new PostTask().execute(params);
			} catch (Exception e) {
				Utils.postException(e, MPFixToCurrentActivity.this);
				ToastUtils.showToast(MPFixToCurrentActivity.this, "解析数据异常,请稍后重试",
						0);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 活期余额不足时确认是否动用定期的弹框
	 */
	public void createDialog(double reduceAmount, double reduceRate) {
		// Two-button prompt that cannot be cancelled by back or outside touch: the first button
		// dismisses and continues to createBuyDialog, the second only dismisses.
		final Dialog dialog = new Dialog(this, R.style.loading_frame);
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(
				R.layout.dialog_login, null);
		LinearLayout layout = (LinearLayout) dialogView
				.findViewById(R.id.dialog_view);
		Button loan_none_btn = (Button) dialogView
				.findViewById(R.id.account_login_none);
		Button loan_submit_btn = (Button) dialogView
				.findViewById(R.id.account_login_submit);
		View goneView = dialogView.findViewById(R.id.divide_line);
		goneView.setVisibility(View.GONE);

		TextView messageTV = (TextView) dialogView
				.findViewById(R.id.loan_bug_bank);
		TextView titleTV = (TextView) dialogView.findViewById(R.id.login_title);

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// The dialog content is the inner dialog_view layout rather than the inflated root view.
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		titleTV.setText("温馨提示");
		titleTV.setTextColor(getResources().getColor(R.color.color_black));
		messageTV.setText("您的活期余额不足哦~\n提前提现定期,则按3%的年化收益计息,确定动用定期吗？");

		messageTV
				.setTextColor(getResources().getColor(R.color.color_top_main));
		messageTV.setGravity(Gravity.LEFT);
		loan_none_btn.setBackgroundResource(R.drawable.button_shape);

		loan_none_btn.setText("悲伤提现");
		loan_submit_btn.setText("开心留下");
		loan_none_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				createBuyDialog();
			}

		});
		loan_submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 提示弹框确认的回调
	 */
	@Override
	public void doConfirm(int pageType) {
		// Callback from the tips popup: only pageType 1 (the bank-card popup) is logged, and
		// confirming always continues to the password screen.
		if (pageType == 1) {
			map.clear();
			map.put("提现页面_提现前popup", "确定提现");
			MobclickAgent.onEvent(MPFixToCurrentActivity.this, "活转定期页面_转入前popup",
					map);
		}
		createBuyDialog();
	}

	@Override
	public void doCancel(int pageType) {
		// Cancelling only logs for pageType 1; nothing else happens, so the user stays on the
		// form.
		if (pageType == 1) {
			map.clear();
			map.put("提现页面_提现前popup", "取消提现");
			MobclickAgent.onEvent(MPFixToCurrentActivity.this, "活转定期页面_转入前popup",
					map);
		}
	}

	/**
	 * Destination choice shared by the dialog, refreshData, createBuyDialog and onActivityResult;
	 * even means current balance, odd means bank card. Starts at 0.
	 */
	int timeSelectionPosition = 0;

	/**
	 * 显示到账方式选择列表
	 * */
	public void showWithdrawTypeDialog() {
		try {
			final Dialog dialog;
			// Cleared so a highlight from an earlier dialog is not recolored in this one.
			lastView = null;

			LayoutInflater inflater = LayoutInflater.from(this);
			View dialogView = inflater.inflate(
					R.layout.time_choice_layout, null);

			TextView sureTv = (TextView) dialogView.findViewById(R.id.sure_tv);
			final ListView timeListLv = (ListView) dialogView
					.findViewById(R.id.time_list_lv);

			MPWithdrawTypeAdapter typeAdapter = new MPWithdrawTypeAdapter(this,
					bonusMsg, timeListLv);
			timeListLv.setAdapter(typeAdapter);
			TextView moreTagTv = (TextView) dialogView
					.findViewById(R.id.other_fix_tv);
			moreTagTv.setText("选择到账方式");

			ViewGroup.LayoutParams para = timeListLv.getLayoutParams();
			// List height is fixed to three rows of 45 dp.
			para.height = ScreenUtils.dip2px(this, 45) * 3;
			timeListLv.setLayoutParams(para);

			dialog = new Dialog(this, R.style.loading_frame);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(dialogView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));

			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Anchors the dialog to the bottom and stretches it to the full screen width.
			dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER);
			lp.width = ScreenUtils
					.getScreenWidth(MPFixToCurrentActivity.this); // 宽度
			dialogWindow.setAttributes(lp);

			timeListLv
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Tapping a row or letting a scroll settle both set the choice; after
							// a scroll the choice is the first visible row.
							timeSelectionPosition = position;
							timeListLv.setSelection(timeSelectionPosition);
						}
					});
			timeListLv.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
						timeSelectionPosition = timeListLv
								.getFirstVisiblePosition();
						timeListLv.setSelection(timeSelectionPosition);
					}

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// Restores the previous highlight, then colors the first visible row: its
					// first text view for even positions, its second for odd. The row is found by
					// a tag equal to its position.
					if (lastView != null) {
						lastView.setTextColor(getResources().getColor(
								R.color.color_tv_hint));
					}

					View tempView = timeListLv
							.findViewWithTag(firstVisibleItem);
					if (tempView != null) {
						TextView deadlineDayTv = (TextView) tempView
								.findViewById(R.id.type_name_tv);
						TextView deadlineMonthTv = (TextView) tempView
								.findViewById(R.id.type_name_tv2);
						if (firstVisibleItem % 2 == 0) {// 活期
							lastView = deadlineDayTv;
							deadlineDayTv.setTextColor(getResources().getColor(
									R.color.color_top_main));
						} else {
							lastView = deadlineMonthTv;
							deadlineMonthTv
									.setTextColor(getResources().getColor(
											R.color.color_top_main));
						}
					}
				}
			});

			sureTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The choice reaches fixWithdrawType and the labels only here, through
					// refreshData.
					dialog.dismiss();
					map.clear();
					if (timeSelectionPosition % 2 == 0) {
						map.put("定期提现页面", "切换到活期");
					} else {
						map.put("定期提现页面", "切换到银行卡");
					}
					MobclickAgent.onEvent(MPFixToCurrentActivity.this,
							"定期提现页面", map);
					refreshData();
				}
			});
			dialog.show();
			// Scrolls to the stored choice after showing, so a reopened dialog starts on it.
			timeListLv.setSelection(timeSelectionPosition);
		} catch (Exception e) {
			Utils.postException(e, this);
		}
	}

	/**
	 * 转入活期成功后通知刷新资产并关闭页面
	 */
	private void refreshAssetData(double sentRate) {
		// Runs after a successful current-balance transfer: closes the asset detail screen,
		// broadcasts success, then opens the rate screen when sentRate > 0 or broadcasts a tab
		// change otherwise, and finally closes this screen.
		try {
			if (MPAssetDetailActivity.instance != null) {
				MPAssetDetailActivity.instance.finish();
			}
			sendBroadcast(new Intent("cn.galbenex.c2f.success"));
			if (sentRate > 0) {
				Intent addRateIntent = new Intent(
						MPFixToCurrentActivity.this,
						MPAddRateSuccessActivity.class);
				addRateIntent.putExtra("rate", sentRate);
				startActivity(addRateIntent);
			} else {
				sendBroadcast(new Intent("cn.galbenex.galbenex.changetab1"));
			}

			finish();
			overridePendingTransition(R.anim.nothing_anim,
					R.anim.slide_right_out);
		} catch (Exception e) {
			Utils.postException(e, this);
			ToastUtils.showToast(this, "获取数据异常,请稍后重试", 0);
		}
	}

	@Override
	public void onExpire(String errorMsg, int requestCode) {
		// Expired-session callback: always restarts login, whatever the message or request code.
		Utils.restartLogin(this);
	}

}
