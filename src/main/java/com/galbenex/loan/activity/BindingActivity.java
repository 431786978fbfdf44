/*
 * Collects a user's name, ID number, bank card and reserved phone number, checks them locally,
 * looks up the card's bank, fetches a token, asks for confirmation in a dialog and then posts
 * everything for real-name verification. The launch extra "type" becomes pageType: 0 is first-time
 * binding with every field editable; any other value reuses the identity and card held in Constant
 * and shows them masked; 1 also locks the card field so only the phone can change. GetCardMsgTask
 * must finish first, because it fills bankname, bankShortName and utoken, which VertificationTask
 * and the success code read. On success the card list, identity and card-to-phone mapping are
 * written to Constant's static fields and to shared preferences, and a broadcast is sent.
 */
package com.galbenex.loan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.bean.MPUserBankBean;
import com.galbenex.bean.PageEnum;
import com.galbenex.loan.R;
import com.galbenex.loan.http.MPAsyncTask;
import com.galbenex.loan.http.MPDataParse;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPHttpsTools;
import com.galbenex.loan.http.MPHttpsUtil;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.Division;
import com.galbenex.loan.utils.IDCardUtil;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.utils.ValidCard;
import com.galbenex.loan.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

/***
 * 绑卡绑手机页面
 * 
 */
public class BindingActivity extends MPBaseActivity implements
		MPRequestCallBack {
	/**
	 * Page name passed to the analytics page start and end calls in onResume and onPause, so both
	 * calls use the same value.
	 */
	private static final String mPageName = "实名验证页面";
	/** 支持银行 */
	private TextView supportBankTv;
	private Button card_agree_tip, login_submit;
	private CheckBox card_agree_tipcb;
	private RelativeLayout binding_next;
	Dialog tipDialog;
	TextView binding_name;
	HashMap<String, String> postMap;
	/**
	 * Scratch map for analytics event attributes; every event clears it before adding its one key,
	 * so no attribute carries over from an earlier event.
	 */
	HashMap<String, String> map;
	private Dialog dialog_loading;
	EditText login_account, login_code, login_bankcard;
	EditText binding_phone;
	/**
	 * In the change modes idName, idNum and bindBankCard come from Constant in initView, and they
	 * are sent instead of the masked text on screen; bindPhone is read from preferences there too.
	 */
	private String idName, idNum, bindBankCard, bindPhone;
	// 为true时提示完成安全设置的信息填写
	private boolean isFromService = false;
	// 提交认证时附带的uToken
	private String utoken = "";
	/**
	 * Filled from the "bankCode" field of the card lookup and stored in the MPUserBankBean built
	 * on success.
	 */
	private String bankShortName = "";
	/**
	 * Set either by the card lookup or by the bank list screen through onActivityResult, and shown
	 * in binding_name.
	 */
	String bankname;
	/**
	 * When this equals PageEnum.MPBUYACTIVITY, a successful verification closes the page without
	 * opening the payment-password screen.
	 */
	private PageEnum pageEnum;
	/** 0:绑卡 1:换绑手机号 其他:换卡 */
	int pageType = 0;
	String pwd = "";

	// 换卡和换绑手机号
	private TextView topTipsTv, cardMsgTitleTv;

	private LinearLayout protocalLayout;

	/**
	 * The extras are read before initTitleView and initView because both branch on pageType.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card);

		Intent intent = getIntent();
		// With no intent the defaults stay in place: not from service, no page enum, pageType 0.
		if (intent != null) {
			isFromService = intent.getBooleanExtra("isFromService", false);
			pageEnum = (PageEnum) intent.getSerializableExtra("page");
			pageType = intent.getIntExtra("type", 0);
			pwd = intent.getStringExtra("pwd");
		}

		initTitleView();

		initView();
		initData();
		if (isFromService) {
			ToastUtils.showToast(BindingActivity.this, "请完成安全设置的信息填写",
					Toast.LENGTH_SHORT);
		}
	}

	public void initTitleView() {
		initCommonTitleLayout();

		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);
		setLeftImage(R.drawable.top_menu_back);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
		// Mode 0 gets the security-settings title; every change mode gets the personal-information
		// title.
		if (pageType == 0) {
			setPageName("安全设置");
		} else {
			setPageName("个人信息");
		}
	}

	private void initView() {
		binding_name = (TextView) findViewById(R.id.binding_name);
		login_account = (EditText) findViewById(R.id.login_account);
		login_code = (EditText) findViewById(R.id.login_code);
		login_bankcard = (EditText) findViewById(R.id.login_bankcard);
		binding_phone = (EditText) findViewById(R.id.binding_phone);
		card_agree_tip = (Button) findViewById(R.id.card_agree_tip);
		login_submit = (Button) findViewById(R.id.login_submit);
		topTipsTv = (TextView) findViewById(R.id.top_tips_tv);
		cardMsgTitleTv = (TextView) findViewById(R.id.card_msg_title_tv);
		protocalLayout = (LinearLayout) findViewById(R.id.protocal_layout);

		binding_next = (RelativeLayout) findViewById(R.id.binding_next);
		card_agree_tipcb = (CheckBox) findViewById(R.id.card_agree_tipcb);

		supportBankTv = (TextView) findViewById(R.id.support_bank_tv);
		// The activity itself is the click listener, and onClick dispatches on the view id.
		supportBankTv.setOnClickListener(this);
		card_agree_tip.setOnClickListener(this);
		binding_next.setOnClickListener(this);
		login_submit.setOnClickListener(this);

		// Change modes: name and ID are locked, grey and masked, and the agreement row is hidden
		// but still takes up its space.
		if (pageType != 0) {
			topTipsTv.setVisibility(View.GONE);
			login_account.setEnabled(false);
			login_account.setFocusable(false);
			login_code.setEnabled(false);
			login_code.setFocusable(false);
			protocalLayout.setVisibility(View.INVISIBLE);
			login_account.setTextColor(getResources().getColor(
					R.color.color_tv_hint));
			login_code.setTextColor(getResources().getColor(
					R.color.color_tv_hint));

			cardMsgTitleTv.setText("我的银行卡");
			if (pageType == 1) {
				login_bankcard.setEnabled(false);
				login_bankcard.setFocusable(false);
				login_bankcard.setTextColor(getResources().getColor(
						R.color.color_tv_hint));
			}

			// Constant must already hold a non-empty name and at least one card, or substring and
			// get(0) throw. A three-character name shows as "**" plus its last character; an
			// 18-character ID shows its first 4 characters, 10 stars and its last 4.
			idName = Constant.ID_CARD_NAME;
			idNum = Constant.ID_CARD;
			login_account.setText("**"
					+ Constant.ID_CARD_NAME.substring(Constant.ID_CARD_NAME
							.length() - 1));
			if (!TextUtils.isEmpty(Constant.ID_CARD)) {
				login_code.setText(Constant.ID_CARD.substring(0, 4)
						+ "**********"
						+ Constant.ID_CARD.substring(Constant.ID_CARD.length()
								- 4));
			}
			String cardNum = Constant.card.get(0).getAccount_number();
			bindBankCard = cardNum;

			// The phone is read under the key card number + "_phone", with "0" as the default;
			// both success paths write under the same key, so the two must stay in step.
			String phone = bindPhone = SPUtils.getString(BindingActivity.this,
					"kaolalicai_sp", cardNum + "_phone", "0");
			binding_phone.setText(phone);
			// Only the phone mode masks the card: a 16-digit card shows 4 digits, 8 stars and 4
			// digits. The card-change mode shows the full number so it can be edited.
			if (pageType == 1 && cardNum.length() > 8) {
				login_bankcard.setText(cardNum.substring(0, 4)
						+ "********"
						+ cardNum.substring(cardNum.length() - 4));
			} else {
				login_bankcard.setText(cardNum);
			}

		}

	}

	private void initData() {
		map = new HashMap<String, String>();
		postMap = new HashMap<String, String>();
		// initView sets its text before this watcher is added, so the prefilled card number is not
		// reformatted.
		login_bankcard.addTextChangedListener(new FormCard());
		new Division(binding_phone, "PHONE");
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.support_bank_tv:
			// 支持银行
			map.clear();
			map.put("实名绑卡页面", "查看支持银行");
			MobclickAgent.onEvent(this, "实名绑卡页面", map);
			Intent i = new Intent(BindingActivity.this,
					MPSupportBankActivity.class);
			startActivity(i);
			break;

		// Returns instead of breaking so the slide-in transition at the end of onClick is not
		// applied on the way out.
		case R.id.mp_commomtitle_back_tv:
			finish();
			overridePendingTransition(R.anim.nothing_anim,
					R.anim.slide_right_out);
			return;

		case R.id.binding_next:
			// 下一步绑定银行卡
			Intent intent = new Intent(BindingActivity.this,
					MPBankListActivity.class);
			// onActivityResult switches on the result code, so the bank list must return result
			// code 30; the request code 30 here is not checked.
			startActivityForResult(intent, 30);
			break;

		case R.id.card_agree_tip:
			// 协议详情
			Intent detailInt = new Intent(BindingActivity.this,
					MPSimpleWebActivity.class);
			detailInt.putExtra("TYPE", "agreement");
			startActivity(detailInt);
			break;

		case R.id.login_submit:
			// 提交表单
			if (card_agree_tipcb.isChecked()) {
				try {

					String credit_code = "";
					// IDCardValidate returns an empty string for a valid number and otherwise an
					// error message, which is shown as a toast. The change modes validate the
					// stored idNum, since the field only holds masked text.
					if (pageType == 0) {
						credit_code = IDCardUtil.IDCardValidate(login_code
								.getText().toString());
					} else {
						credit_code = IDCardUtil.IDCardValidate(idNum);
					}

					/** The bank number */
					String bankcard = "";
					// Spaces are stripped because FormCard inserts them while typing; the phone
					// mode uses the stored card because the field shows it masked.
					if (pageType == 1) {
						bankcard = bindBankCard.replaceAll(" ", "");
					} else {
						bankcard = login_bankcard.getText().toString()
								.replaceAll(" ", "");
					}

					// The checks run in order, and the first one that fails shows its toast and
					// stops; only when all pass does the card lookup start.
					if (Utils.isNull(login_account)) {
						ToastUtils.showToast(BindingActivity.this, "姓名不能为空,请输入",
								Toast.LENGTH_SHORT);
					} else if (!"".equals("")) {
						ToastUtils.showToast(BindingActivity.this, "",
								Toast.LENGTH_SHORT);
					} else if (Utils.isNull(login_code)) {
						ToastUtils.showToast(BindingActivity.this, "身份证号码不能为空,请输入",
								Toast.LENGTH_SHORT);
					} else if (!credit_code.equals("")) {
						ToastUtils.showToast(BindingActivity.this, credit_code,
								Toast.LENGTH_SHORT);
					} else if (Utils.isNull(login_bankcard)) {
						ToastUtils.showToast(BindingActivity.this, "银行卡号不能为空,请输入",
								Toast.LENGTH_SHORT);
					} else if (!ValidCard.checkBankCard(bankcard)) {
						ToastUtils.showToast(BindingActivity.this, "银行卡号不正确，请重新输入",
								Toast.LENGTH_SHORT);
					} else if (Utils.isNull(binding_phone)) {
						ToastUtils.showToast(BindingActivity.this, "手机号不能为空,请输入",
								Toast.LENGTH_SHORT);
					} else if (!Utils.isMobile(binding_phone.getText()
							.toString().replaceAll(" ", ""))) {
						ToastUtils.showToast(BindingActivity.this, "输入手机号错误",
								Toast.LENGTH_SHORT);
					} else {
						// Starts the lookup, whose success opens the confirmation dialog.
						new GetCardMsgTask().execute(0);
					}

				} catch (Exception e) {
					// Any exception during validation is only reported through postException; the
					// user sees no toast.
					Utils.postException(e, BindingActivity.this);
				}
			} else {
				ToastUtils
						.showToast(BindingActivity.this, "请同意并勾选服务条款,谢谢",
								Toast.LENGTH_SHORT);
			}

			break;
		}

		// Every case except the back button reaches this transition.
		overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
	}

	/** 弹出框 */
	public void createTipDialog() {

		// The view is inflated again on each call, so the dialog shows the field texts as they are
		// now, masked ones included, and the bank name that onPostExecute set just before.
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_buyfailed,
				null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);

		TextView bind_name = (TextView) v.findViewById(R.id.bind_name);
		TextView bind_id = (TextView) v.findViewById(R.id.bind_id);
		TextView bind_cardid = (TextView) v.findViewById(R.id.bind_cardid);
		TextView bind_phone = (TextView) v.findViewById(R.id.bind_phone);
		TextView bind_bank = (TextView) v.findViewById(R.id.bind_bank);
		bind_name.setText("姓        名:" + login_account.getText().toString());
		bind_id.setText("身  份  证:" + login_code.getText().toString());
		bind_cardid
				.setText("银行卡号:" + login_bankcard.getText().toString());
		bind_phone.setText("预留手机:" + binding_phone.getText().toString());
		bind_bank.setText("所属银行:" + binding_name.getText().toString());

		Button dialog_dismiss = (Button) v.findViewById(R.id.buy_dismiss);
		Button dialog_submit = (Button) v.findViewById(R.id.buy_submit);
		// The Dialog object is created once and reused; setContentView replaces its content each
		// time.
		if (tipDialog == null)
			tipDialog = new Dialog(this, R.style.loading_frame);

		// Not cancelable, so only the dismiss button closes it or the submit path moves on.
		tipDialog.setCancelable(false);

		tipDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		/** 取消 */
		dialog_dismiss.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tipDialog.dismiss();
			}
		});
		/** 提交 */
		dialog_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Submission uses the utoken saved by the lookup that led to this dialog.
				new VertificationTask().execute(0);
			}
		});

		tipDialog.show();
	}

	/** 获取银行卡信息 */
	class GetCardMsgTask extends MPAsyncTask<Integer, Integer, String> {

		/**
		 * The loading dialog is created lazily once and shared with VertificationTask. Its tip
		 * advances through Constant.TIP_LIST only when it is created and wraps around: with 3 tips
		 * the index goes 0, 1, 2, 0.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (dialog_loading == null) {
				dialog_loading = LoadingDialog.createLoadingDialog(
						BindingActivity.this,
						Constant.TIP_LIST.get(Constant.TIP_INDEX));
				Constant.TIP_INDEX++;
				if (Constant.TIP_INDEX >= Constant.TIP_LIST.size()) {
					Constant.TIP_INDEX = 0;
				}
			}
			dialog_loading.show();
		}

		@Override
		protected String doInBackground(Integer... args) {
			
			String returnCode ="";
			try {
				/** 通过银行卡获取银行名 */
				String jsonStr = "";
				if (pageType == 1) {
					jsonStr = MPHttpsTools.doHttpsGet(MPHttpUrl.getUrl(
							MPHttpUrl.BANK_CARD_MSG,1,
							"&bankcard=" + bindBankCard.replaceAll(" ", "")));

				} else {
					jsonStr = MPHttpsTools.doHttpsGet(MPHttpUrl.getUrl(
							MPHttpUrl.BANK_CARD_MSG,1,
							"&bankcard="
									+ login_bankcard.getText().toString()
											.replaceAll(" ", "")));
				}
				JSONObject jsonObj = new JSONObject(jsonStr);
				// The data object must contain both bankName and bankCode; a missing one throws a
				// JSONException, which becomes "1".
				if (jsonObj.getInt("code") == 0) {
					bankname = jsonObj.getJSONObject("data").getString(
							"bankName");
					bankShortName = jsonObj.getJSONObject("data").getString(
							"bankCode");

					/** 获取uToken */
					jsonStr = MPHttpsUtil.doGet(MPHttpUrl.getUTOKEN("u"));
					JSONObject utokenObj = new JSONObject(jsonStr);
					if (utokenObj.getInt("code") == 0) {
						utoken = utokenObj.getString("t");
						returnCode = "0";
					}else {
						returnCode = "1";
					}
				} else {
					if (jsonObj.getInt("code") ==3) {
						returnCode = "3";
					}else {
						returnCode = 2 + jsonObj.getString("msg");
					}
					
				}
			} catch (Exception e) {
				Utils.postException(e, BindingActivity.this);
				returnCode = "1";
			}
			return returnCode;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The loading dialog is dismissed before any branch so it never stays up after a
			// result.
			if (dialog_loading != null && dialog_loading.isShowing())
				dialog_loading.dismiss();
			try {
				if(result.equals("1")) {
					ToastUtils.showToast(BindingActivity.this, "网络好像不太对劲,请检查",
							Toast.LENGTH_SHORT);
				} else if (result.indexOf("2") == 0) {
					ToastUtils.showToast(BindingActivity.this, "不支持当前银行卡,请更换",
							Toast.LENGTH_SHORT);
				} else if (result.equals("0")) {
					// The bank name is set before the dialog is built, because createTipDialog
					// copies binding_name's text.
					binding_name.setText(bankname);
					createTipDialog();
				} else if (result.equals("3")) {
					// 清除用户登录数据，并跳到登录页面
					Utils.restartLogin(BindingActivity.this);
				}else {
					ToastUtils.showToast(BindingActivity.this, "网络好像不太对劲,请检查",
							Toast.LENGTH_SHORT);
				}
			} catch (Exception e) {
				Utils.postException(e, BindingActivity.this);
				ToastUtils.showToast(BindingActivity.this, "网络好像不太对劲,请检查",
						Toast.LENGTH_SHORT);
			}
		}
	}

	/** 提交信息 */
	class VertificationTask extends MPAsyncTask<Integer, Integer, String> {

		@Override
		protected void onPreExecute() {
			// Same lazy shared loading dialog and tip rotation as in GetCardMsgTask.
			super.onPreExecute();
			if (dialog_loading == null) {
				dialog_loading = LoadingDialog.createLoadingDialog(
						BindingActivity.this,
						Constant.TIP_LIST.get(Constant.TIP_INDEX));
				Constant.TIP_INDEX++;
				if (Constant.TIP_INDEX >= Constant.TIP_LIST.size()) {
					Constant.TIP_INDEX = 0;
				}
			}
			dialog_loading.show();
		}

		@Override
		protected String doInBackground(Integer... args) {
			// On any exception this stays "", so onPostExecute fails to parse it and takes the
			// failure branch.
			String jsonStr = "";
			try {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("phone", binding_phone.getText().toString()
						.replaceAll(" ", ""));
				// The change pages show the name, ID and (on the phone page) card masked, so their
				// stored values are sent instead.
				params.put("name", (pageType == 0 ? login_account.getText().toString() : idName)
						.replaceAll(" ", ""));
				params.put("id_card", (pageType == 0 ? login_code.getText().toString() : idNum)
						.replaceAll(" ", ""));
				params.put("account_number", (pageType == 1 ? bindBankCard : login_bankcard.getText()
						.toString()).replaceAll(" ", ""));
				// utoken travels in the query string while the form fields go in the POST body.
				jsonStr = MPHttpsTools.doHttpsPost(MPHttpUrl.getUrl(
						MPHttpUrl.VERTIFICATION_YIBAO,1, "&uToken=" + utoken), params);
			} catch (Exception e) {
				Utils.postException(e, BindingActivity.this);
			}
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog_loading != null && dialog_loading.isShowing())
				dialog_loading.dismiss();
			try {

				JSONObject obj = new JSONObject(result);
				// Only code 0 counts as verified; the flag is set in memory and in preferences so
				// it survives a restart.
				if (obj.getInt("code") == 0) {
					Constant.IS_VERIFY = true;
					SPUtils.setBoolean(BindingActivity.this, "kaolalicai_sp",
							"IS_VERIFY", true);

					// The bean holds the same card and phone that were just sent, with spaces
					// stripped.
					MPUserBankBean bank = new MPUserBankBean((pageType == 1 ? bindBankCard : login_bankcard
							.getText().toString()).replaceAll(" ", ""),
							binding_phone.getText().toString()
									.replaceAll(" ", ""), bankShortName,
							bankname);
					// As in onSuccess, the new card replaces the old one, so get(0) marks it.
					Constant.card.clear();
					Constant.card.add(bank);
					Constant.card.get(0).setIs_verify(0);
					// Receives the same bean that was just added to Constant.card.
					MPDataParse.decrypt_bankcard(BindingActivity.this, bank);
					// The whole card list is saved as JSON under the KLG_PATH key.
					SPUtils.setString(BindingActivity.this,
							"kaolalicai_sp", "KLG_PATH",
							JSON.toJSONString(Constant.card, true));
					// Mode 0 takes the identity from the fields; the change modes reuse the stored
					// values because their fields hold masked text.
					Constant.ID_CARD_NAME = pageType == 0 ? login_account.getText().toString() : idName;
					Constant.ID_CARD = (pageType == 0 ? login_code.getText().toString() : idNum)
							.replaceAll(" ", "");

					SPUtils.setString(BindingActivity.this,
							"kaolalicai_sp", "ID_CARD_NAME",
							Constant.ID_CARD_NAME);
					SPUtils.setString(BindingActivity.this,
							"kaolalicai_sp", "ID_CARD", Constant.ID_CARD);
					// Writes the card-to-phone entry under the same key that initView reads to
					// prefill the phone.
					SPUtils.setString(BindingActivity.this,
							"kaolalicai_sp", (pageType == 1 ? bindBankCard : login_bankcard.getText()
									.toString()).replaceAll(" ", "")
									+ "_" + "phone", binding_phone.getText()
									.toString().replaceAll(" ", ""));
					ToastUtils.showToast(BindingActivity.this, "实名认证成功",
							Toast.LENGTH_SHORT);
					map.clear();
					map.put("实名绑卡页面_实名绑卡成功率", "实名绑卡成功");
					MobclickAgent.onEvent(BindingActivity.this, "实名绑卡页面_实名绑卡成功率", map);
					Intent intent = new Intent(BindingActivity.this,
							PayPWDActivity.class);
					// A caller from MPBUYACTIVITY gets no payment-password screen; this page just
					// finishes.
					if (pageEnum != null && pageEnum == PageEnum.MPBUYACTIVITY) {
					} else {
						startActivity(intent);
					}

					// The broadcast is still sent after finish, so listeners learn of the
					// verification either way.
					finish();
					Intent bcIntent = new Intent();
					bcIntent.setAction("cn.galbenex.verify.success"); 
					//发送广播
					sendBroadcast(bcIntent);
				} else {
					map.clear();
					map.put("实名绑卡页面_实名绑卡成功率", "实名绑卡失败");
					MobclickAgent.onEvent(BindingActivity.this, "实名绑卡页面_实名绑卡成功率", map);
					// Code 3 clears the login data; any other code shows the server's msg text.
					if (obj.getInt("code") == 3) {

						// 清除用户登录数据，并跳到登录页面
						Utils.restartLogin(BindingActivity.this);

					} else {
						ToastUtils.showToast(BindingActivity.this,
								obj.getString("msg"), Toast.LENGTH_SHORT);
					}
				}

			} catch (Exception e1) {
				// Reached for unparsable responses, including the "" returned after a network
				// exception, and recorded as a failure.
				Utils.postException(e1, BindingActivity.this);
				map.clear();
				map.put("实名绑卡页面_实名绑卡成功率", "实名绑卡失败");
				MobclickAgent.onEvent(BindingActivity.this, "实名绑卡页面_实名绑卡成功率", map);
				ToastUtils.showToast(BindingActivity.this, "实名认证失败,请稍后重试",
						Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 30 with data is handled; its extras must contain "bankname".
		switch (resultCode) {
		case 30:
			if (data != null) {
				Bundle bundle = data.getExtras();
				bankname = bundle.getString("bankname");
				// The name reaches the TextView through the handler below instead of being set
				// directly.
				handler.sendEmptyMessage(1);
			}
			break;
		}
	}

	/**
	 * Created while the activity is being built, so it handles messages on the main thread;
	 * message 1 shows the current bankname.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				binding_name.setText(bankname);
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with both slide transitions and consumes the key; other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_right_out);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		// Page start and end are paired with onPause so the analytics time on page is measured.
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

	/** 卡号加空格 */
	private boolean flag = false;

	/**
	 * Reformats the card number with spaces. setText calls onTextChanged again, so the flag
	 * alternates to stop the loop. The first keystroke only arms the flag; each later keystroke
	 * reformats, and the nested callback that setText triggers re-arms it. The cursor then moves
	 * to the end.
	 */
	private class FormCard implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (flag) {
				flag = false;
				login_bankcard.setText(Utils.formBankCard(s.toString()));
				login_bankcard.setSelection(login_bankcard.getText().toString()
						.length());

			} else {
				flag = true;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	/**
	 * Handles request code 0 as a successful bind or phone change, storing the same data as
	 * VertificationTask plus BANK_NAME. It reads idName and idNum, which initView sets only when
	 * pageType is not 0.
	 */
	@Override
	public void onSuccess(Object value, int RequestCode) {

		switch (RequestCode) {
		case 0:
			// 绑卡
			MPUserBankBean bank;

			String cardno = login_bankcard.getText().toString();
			String pNumber = binding_phone.getText().toString();
			// The phone mode uses the stored card because the field shows it masked.
			if (pageType == 1) {
				cardno = bindBankCard.replaceAll(" ", "");
				pNumber = binding_phone.getText().toString().replaceAll(" ", "");
			}

			bank = new MPUserBankBean(cardno.replaceAll(
					" ", ""), pNumber.replaceAll(
							" ", ""), bankShortName,
					bankname);

			// The new card replaces the whole list, so get(0) is the card just added.
			Constant.card.clear();
			Constant.card.add(bank);
			Constant.card.get(0).setIs_verify(0);
			SPUtils.setString(BindingActivity.this, "kaolalicai_sp",
					"BANK_NAME", bankname);
			MPDataParse.decrypt_bankcard(BindingActivity.this, bank);
			SPUtils.setString(BindingActivity.this, "kaolalicai_sp",
					"KLG_PATH", JSON.toJSONString(Constant.card, true));

			Constant.ID_CARD_NAME = idName;
			Constant.ID_CARD = idNum.replaceAll(" ", "");

			SPUtils.setString(BindingActivity.this, "kaolalicai_sp",
					"ID_CARD_NAME", Constant.ID_CARD_NAME);
			SPUtils.setString(BindingActivity.this, "kaolalicai_sp",
					"ID_CARD", Constant.ID_CARD);
			// Same card + "_phone" key format as initView reads; the card comes from bindBankCard
			// in the phone mode and from the field otherwise.
			if (pageType == 1) {
				SPUtils.setString(
						BindingActivity.this,
						"kaolalicai_sp",
						bindBankCard + "_" + "phone",
						binding_phone.getText().toString().replaceAll(" ", ""));
			} else {
				SPUtils.setString(BindingActivity.this,
						"kaolalicai_sp", login_bankcard.getText()
								.toString().replaceAll(" ", "")
								+ "_" + "phone", binding_phone.getText()
								.toString().replaceAll(" ", ""));
			}
			

			// 绑卡成功 关闭页面
			setResult(6001);
			// 绑卡广播
			Intent bcIntent = new Intent();
			bcIntent.setAction("cn.galbenex.verify.success");
			sendBroadcast(bcIntent);

			// Analytics event and toast text depend on the mode: phone change for 1, card change
			// otherwise.
			if (pageType == 1) {
				map.clear();
				map.put("我的银行卡页面_换号成功率", "更换预留手机号成功");
				MobclickAgent.onEvent(BindingActivity.this,
						"我的银行卡页面_换号成功率", map);
				ToastUtils.showToast(BindingActivity.this, "成功修改手机号",
						Toast.LENGTH_SHORT);
			} else {
				map.clear();
				map.put("我的银行卡页面_换卡成功率", "更换银行卡成功");
				MobclickAgent.onEvent(BindingActivity.this,
						"我的银行卡页面_换卡成功率", map);
				ToastUtils.showToast(BindingActivity.this, "成功修改银行卡号",
						Toast.LENGTH_SHORT);
			}
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onFail(String result, int RequestCode) {
		// Failure events use the same keys as the success events in onSuccess, with failure
		// values.
		if (pageType == 1) {
			map.clear();
			map.put("我的银行卡页面_换号成功率", "更换预留手机号失败");
			MobclickAgent.onEvent(BindingActivity.this,
					"我的银行卡页面_换号成功率", map);
		} else {
			map.clear();
			map.put("我的银行卡页面_换卡成功率", "更换银行卡失败");
			MobclickAgent.onEvent(BindingActivity.this,
					"我的银行卡页面_换卡成功率", map);
		}

		// An empty result shows the R.string.loading text; otherwise the server's message is
		// shown.
		if (TextUtils.isEmpty(result)) {
			ToastUtils.showToast(this, getResources().getString(R.string.loading), Toast.LENGTH_SHORT);
		} else {
			ToastUtils.showToast(this, result, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * An expired session clears the login data and sends the user to the login page, as code 3
	 * does in both tasks.
	 */
	@Override
	public void onExpire(String result, int RequestCode) {
		// 清除用户登录数据，并跳到登录页面
		Utils.restartLogin(BindingActivity.this);
	}
}
