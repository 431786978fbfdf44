/*
 * Runs the phone-and-password login screen. Two text watchers restyle the login button as the
 * account and password fields change. A click on it re-checks the same rules, then sends the phone
 * and a 3DES-encrypted password through MPHttpRequestTask. The request reports back through
 * onSuccess or onFail on this activity. Leaving the screen and a successful login both set result
 * code 30 before finishing. onCreate publishes the instance in the static loginInstance.
 */
package com.galbenex.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.http.MPDataParse;
import com.galbenex.loan.http.MPHttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.Division;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginActivity extends MPBaseActivity implements View.OnClickListener,MPRequestCallBack {
	/** 微博登录按钮 */
	private Button login_weibo;
	/** QQ登录按钮 */
	private Button login_qq;
	/** 登录按钮 */
	Button login_login;
	/** 注册登录 */
	private Button login_signup;
	/** 忘记密码 */
	private Button login_forget_pwd;
	/** 返回 */
	private Button login_finish;
	/** 账号 */
	EditText login_account;
	/** 密码 */
	EditText login_password;

	/**
	 * Page name for the MobclickAgent analytics: onResume and onPause start and end the page with
	 * it, and it is also the key in most click events.
	 */
	private final String mPageName = "登录页面";
	/** 登录请求参数 */
	private HashMap<String, Object> postMap;
	/** 密码明暗文切换 */
	private Button btn_change;
	/**
	 * Set in onCreate to the most recently created login screen so other code can reach it
	 * statically.
	 */
	public static LoginActivity loginInstance;
	/** 编辑框清除 */
	ImageView clearIv;
	/**
	 * Scratch map for analytics events, cleared before each event so only one key/value pair is
	 * sent each time.
	 */
	HashMap<String,String> map=new HashMap<String,String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initTitleView();
		// If the buy screen is alive, its dialog is dismissed before this screen is built.
		if (null!=MPBuyActivity.instance) {
			MPBuyActivity.instance.dismissDialog();
		}
		loginInstance = this;
		// initView must run before initData, because initData attaches Division to login_account,
		// which initView looks up.
		initView();
		initData();
	}
	private void initTitleView(){
		initCommonTitleLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.VISIBLE);
		setLeftImage(R.drawable.top_menu_back);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
		setRightMessage("注册",R.color.color_white);
		setPageName("登录");
	}
	private void initView() {
		login_weibo = (Button) findViewById(R.id.login_weibo);
		login_qq = (Button) findViewById(R.id.login_qq);
		login_login = (Button) findViewById(R.id.login_login);
		login_signup = (Button) findViewById(R.id.login_signup);
		login_forget_pwd = (Button) findViewById(R.id.login_forget_pwd);
		login_finish = (Button) findViewById(R.id.login_finish);
		btn_change=(Button) findViewById(R.id.btn_change);
		login_account = (EditText) findViewById(R.id.login_account);
		login_password = (EditText) findViewById(R.id.login_password);
		/**登录按钮*/
		login_login.setBackgroundResource(R.drawable.btn_unable_selector);
		/**编辑框清除*/
		clearIv=(ImageView) findViewById(R.id.clear_iv);
		// The account watcher shows this icon only while the account field has text.
		clearIv.setOnClickListener(this);
		/*账号监听事件*/
		login_account.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					clearIv.setVisibility(View.VISIBLE);
				}else {
					clearIv.setVisibility(View.GONE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The button only looks enabled when the account is non-empty, is a mobile number
				// once spaces are stripped, and the password has at least 6 characters. The style
				// is cosmetic: onClick still validates, so a tap on the grey button shows a toast
				// instead of doing nothing.
				if (!Utils.isNull(login_account)&&Utils.isMobile(login_account.getText().toString().replaceAll(" ", ""))&&!Utils.isNull(login_password)&&login_password.getText().toString().length()>=6) {
					login_login.setBackgroundResource(R.drawable.btn_enable_selector);
				}else {
					login_login.setBackgroundResource(R.drawable.btn_unable_selector);
				}
			}
		});
		/*密码监听事件*/
		login_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {		
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Same rule as the account watcher, so editing either field re-evaluates the
				// button.
				if (!Utils.isNull(login_account)&&Utils.isMobile(login_account.getText().toString().replaceAll(" ", ""))&&!Utils.isNull(login_password)&&login_password.getText().toString().length()>=6) {
					login_login.setBackgroundResource(R.drawable.btn_enable_selector);
				}else {
					login_login.setBackgroundResource(R.drawable.btn_unable_selector);
				}
			}
		});
		/*初始化用户名*/
		String phone = SPUtils.getString(this,"kaolalicai_sp", "LASTEST_LOGIN_USERT", Constant.USER_PHONE);
		if (!TextUtils.isEmpty(phone)) {
			try {
				login_account.setText(Utils.formPhone(phone));
				// Assumes formPhone adds two characters, so an 11-digit phone puts the cursor at
				// 13, the end of the text. Any exception from formatting or selection is swallowed
				// and leaves the field as it is.
				login_account.setSelection(phone.length()+2);
			} catch (Exception e) {
			}
		}
		/*密码变暗文*/
		login_password.setTag("");
		
		login_weibo.setOnClickListener(this);
		login_qq.setOnClickListener(this);
		login_login.setOnClickListener(this);
		login_signup.setOnClickListener(this);
		login_finish.setOnClickListener(this);
		login_forget_pwd.setOnClickListener(this);
		btn_change.setOnClickListener(this);
	}

	private void initData() {
		postMap = new HashMap<String, Object>();
		new Division(login_account, "PHONE");
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		/** 退出登录界面 */
		case R.id.login_finish:
			// Matches the title back arrow: clear the cached data, return result 30, then finish
			// with the slide-out animation.
			Constant.clearData(this,false);
			setResult(30);
			finish();
			overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			break;
		case R.id.clear_iv:
			login_account.setText("");
			break;
		case R.id.btn_change:
			map.clear();
			map.put(mPageName, "密码明文");
			MobclickAgent.onEvent(LoginActivity.this, mPageName, map);
			// A getTag() of "" means the password is currently masked, so this branch reveals it
			// and sets the tag to "a".
			if (login_password.getTag().toString().equals("")) {
				Utils.setInputType_NULL(login_password);
				btn_change.setBackgroundResource(R.drawable.eye_after);
				login_password.setTag("a");
			} else{
				Utils.setInputType_PASSWORD(login_password);
				btn_change.setBackgroundResource(R.drawable.eye_before);
				login_password.setTag("");
			}
			break;
			/** 登录界面登录--执行登录操作*/
		case R.id.login_login:
			map.clear();
			map.put(mPageName, "确定登录");
			MobclickAgent.onEvent(LoginActivity.this, mPageName, map);
			// The checks run in order and only the first failure is toasted. setlogin runs only
			// when all four pass, e.g. a 5-character password stops at the length toast.
			if (Utils.isNull(login_account)) {
				ToastUtils.showToast(this, "手机号码不能为空,请输入", 0);
			} else if (!Utils.isMobile(login_account.getText()
					.toString().replaceAll(" ", ""))) {
				ToastUtils.showToast(this, "手机号码格式不正确,请重新输入",
						0);
			}else if (Utils.isNull(login_password)) {
				ToastUtils.showToast(this, "登录密码不能为空,请输入", 0);
			}else if (login_password.getText().toString().length()<6) {
				ToastUtils.showToast(this, "登录密码不能少于6位数,请重新输入", 0);
			}else {
				setlogin();
			}
			break;
			/** 注册 */
		case R.id.login_signup:
			intent = new Intent();
			intent.setClass(LoginActivity.this, SignUpActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			map.clear();
			map.put(mPageName, "注册");
			MobclickAgent.onEvent(LoginActivity.this, mPageName, map);
			break;
			/** 忘记密码 */
		case R.id.login_forget_pwd:
			// The forgot-password entry opens the code-login screen with INFO=false and
			// RESET=true.
			intent = new Intent(LoginActivity.this, MPCodeLoginActivity.class);
			intent.putExtra("INFO", false);
			intent.putExtra("RESET", true);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			map.clear();
			map.put(mPageName, "动态密码登录");
			MobclickAgent.onEvent(LoginActivity.this, mPageName, map);
			break;
		case R.id.mp_commomtitle_back_tv:
			map.clear();
			map.put(mPageName, "返回");
			MobclickAgent.onEvent(LoginActivity.this, mPageName, map);
			Constant.clearData(this,false);
			setResult(30);
			finish();
			overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			break;
		// The title's right-hand "注册" text opens sign-up and finishes this screen. The
		// login_signup button keeps this screen on the stack instead.
		case R.id.mp_commomtitle_login_tv:
			intent = new Intent();
			intent.setClass(LoginActivity.this, SignUpActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			map.clear();
			map.put(mPageName, "注册");
			MobclickAgent.onEvent(LoginActivity.this, mPageName, map);
			finish();
			break;
		default:
			break;
		}
	}
	/**登录*/
	public void setlogin(){
		try {
			// postMap is reused, so it is cleared to drop the previous attempt's values.
			postMap.clear();
			postMap.put("phone", login_account.getText().toString().replaceAll(
					" ", ""));
			// The phone is sent with spaces removed. The password goes through
			// Encrypt.encrypt_3des_cbc, and longTtl is always sent as true.
			postMap.put("password", Encrypt.encrypt_3des_cbc(login_password
					.getText().toString(),"3DES_KEY_PLACEHOLDER","3DES_IV_PLACEHOLDER"));
			postMap.put("longTtl", true);
			new MPHttpRequestTask(this, 1, MPHttpUrl.getUrl(
					MPHttpUrl.USER_LOGIN, 1, ""), true, this,
					postMap,0).execute();
			map.clear();
			map.put(mPageName+"点击", "马上登录");
			MobclickAgent.onEvent(this, mPageName+"点击", map);
		} catch (Exception e) {
			// Any exception from encryption or from starting the request is reported and shown as
			// a generic network toast.
			Utils.postException(e, this);
			ToastUtils.showToast(this, "网络好像不太对劲，请检查", 0);
		}
	}
	//计算页面统计时长
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart(mPageName);
	    MobclickAgent.onResume(this);
	}
	
	
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd(mPageName);
	    MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/* 登录成功***/
	@Override
	public void onSuccess(Object result, int type) {
		// Only type 0 is handled here. The response is saved, result 30 is set, the main screen is
		// started if it does not exist, the loginsuccess broadcast is sent, and the screen closes.
		// If saveLoginData throws, none of the later steps run and the user stays here.
		if (type==0) {
			map.clear();
			map.put(mPageName+"_登录成功率", "登录成功");
			MobclickAgent.onEvent(this, mPageName+"_登录成功率", map);
			try {
				MPDataParse.saveLoginData(this, result.toString());	
				setResult(30);
				if (null==MPMainActivity.mainInstance) {
					startActivity(new Intent(this,MPMainActivity.class));
				}
				ToastUtils.showToast(this, "欢迎回来,考拉终于等到您了", 0);
				sendBroadcast(new Intent("cn.galbenex.loginsuccess"));
				finish();
				overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			} catch (Exception e) {
				ToastUtils.showToast(this, "数据异常,请稍后重试", 0);
				Utils.postException(e, this);
			}
		}
	}
	@Override
	public void onFail(String result, int type) {
		// Only type 0 logs the failure event, but every type shows a toast. An empty message falls
		// back to the net_error_refresh string.
		if (type==0) {
			map.clear();
			map.put(mPageName+"_登录成功率", "登录失败");
			MobclickAgent.onEvent(this, mPageName+"_登录成功率", map);
		}
		if (TextUtils.isEmpty(result)) {
			ToastUtils.showToast(this, getResources().getString(R.string.net_error_refresh), 0);
		}else {
			ToastUtils.showToast(this, result, 0);
		}
	}
	@Override
	public void onExpire(String result, int type) {
		
	}
	
}
