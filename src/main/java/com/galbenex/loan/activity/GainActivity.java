/*
 * Shows the success screen after a deposit or a withdrawal, filling its texts from the launching
 * Intent's extras. onCreate reads the extras before initView and initData, because buyTip and
 * outTip need both the views and those values. initData starts a Timer whose ClickTask posts
 * countdown numbers to handler, which keeps the back button disabled and shows the seconds left
 * until message 6 enables it. The button and the title's back control both close this screen and,
 * when set, MPBaseWebActivity.instance.
 */
package com.galbenex.loan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.base.MPBaseWebActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GainActivity extends MPBaseActivity{
	Button backGainBtn;
	/**
	 * Written by getDate each time it is called.
	 */
	private int day,month;
	private ClickTask task;
	private Timer timer;
	private View view;
	private Dialog dialog_loading;
	private final String mPageName = "成功提示页";
	private TextView buyMoneyTitleTv,buyMoneyTv,experiTv,experiTitleTv,successTipsTv,withdrawTipsTv;
	private View experienceLayout;
	private boolean isBuy = true;
	private String money;
	/**
	 * Shared by every getDate call, and each call moves it forward.
	 */
	private Calendar cal = Calendar.getInstance();
	/**
	 * Countdown start; ClickTask lowers it once per tick and resets it to 5 when it finishes.
	 */
	private int count = 5;
	private String withdrawMsg = "";
	private String payInterest = "";
	private String payTips = "";
	private String fixMoney = "";
	private String currentMoney = "";
	private String successName = "";
	private Map<String, String> map = new HashMap<String, String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.activity_withdraw_success_layout, null);
		setContentView(view);
		initTitleView();
		Intent intent = getIntent();
		if (intent != null) {
			isBuy = intent.getBooleanExtra("isBuy", true);
			money = intent.getStringExtra("money");
			payInterest = intent.getStringExtra("interest");
			payTips = intent.getStringExtra("payTips");
			withdrawMsg = intent.getStringExtra("msg");
			fixMoney = intent.getStringExtra("fixMoney");
			currentMoney = intent.getStringExtra("currentMoney");
			successName = intent.getStringExtra("name");
		}
		// Replaced with "" so outTip never shows the text "null" before its suffix.
		if(withdrawMsg == null){
			withdrawMsg = "";
		}
		Constant.IS_ACCOUNT = true;
		initView();
		initData();		
	}
	private void initTitleView(){
		initCommonTitleLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);
		setLeftImage(R.drawable.top_menu_back);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
	}
	private void initView(){
		experienceLayout = findViewById(R.id.withdraw_fees_layout);
		buyMoneyTitleTv = (TextView) findViewById(R.id.withdraw_money_title_tv);
		buyMoneyTv = (TextView) findViewById(R.id.withdraw_money_tv);
		experiTv = (TextView) findViewById(R.id.fees_tv);
		experiTitleTv = (TextView) findViewById(R.id.fees_title_tv);
		successTipsTv = (TextView) findViewById(R.id.withdraw_time_tips_tv);
		backGainBtn = (Button) findViewById(R.id.back_account_btn);
		withdrawTipsTv = (TextView) findViewById(R.id.withraw_tips);
		backGainBtn.setOnClickListener(this);
	}
	private void initData() {
		// isBuy stays true when the extra is absent, so the deposit texts are the default.
		if (isBuy) {
			buyTip();
		} else {
			outTip();
		}
		// The button is disabled before the first tick arrives.
		backGainBtn.setClickable(false);
		backGainBtn.setBackgroundResource(R.drawable.btn_enable_selector);

		timer = new Timer();
		task = new ClickTask();
		// A delay of 0 makes the first tick run at once, then every 1000 ms.
		timer.schedule(task, 0, 1000);
	}
	// counts down once per second; message 6 marks the end of the countdown
	class ClickTask extends TimerTask {
		@Override
		public void run() {
			// Ticks send 5, 4, 3, 2, 1 and then, once count reaches 0, send 6 and cancel the task,
			// so the button unlocks after about five seconds.
			if (count <= 0) {
				count = 5;
				handler.sendEmptyMessage(6);
				task.cancel();

			} else {
				handler.sendEmptyMessage(count);
				count--;
			}
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage touches the
	 * button there and not on the Timer thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Applies to every message; for 6 the lines below then replace the label and re-enable
			// the button.
			backGainBtn.setText("回到我的资产(" + msg.what + "秒)");
			backGainBtn.setBackgroundResource(R.drawable.btn_unable_selector);
			backGainBtn.setClickable(false);
			if (msg.what == 6) {
				backGainBtn.setText("回到我的资产");
				backGainBtn.setClickable(true);
				backGainBtn.setBackgroundResource(R.drawable.btn_enable_selector);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_account_btn:
		case R.id.mp_commomtitle_back_tv:
			// Only the instance finish is guarded by the null check; the event, finish and
			// transition run on every click.
			if (MPBaseWebActivity.instance != null)
				MPBaseWebActivity.instance.finish();
				map.clear();
				map.put("提现成功页面点击", "返回");
				MobclickAgent.onEvent(this, "设置页面点击", map);
				finish();
				overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			break;
		}

	}

	/**
	 * Adds i days to the shared calendar and adds 1 to MONTH because Calendar months count from 0.
	 */
	private String getDate(int i) {
		cal.add(Calendar.DAY_OF_MONTH, i);
		month = cal.get(Calendar.MONTH) + 1;
		day = cal.get(Calendar.DAY_OF_MONTH);
		return month + "月" + day + "日";
	}

	public void buyTip() {
		setPageName("存入成功");
		experienceLayout.setVisibility(View.GONE);
		experiTitleTv.setText("首次存入，送您体验金");
		buyMoneyTitleTv.setText("您已成功存入");
		buyMoneyTv.setText("¥" + money);
		// Each getDate(1) advances cal again: starting on March 30 the first call gives 3月31日 and
		// the second gives 4月1日.
		if (TextUtils.isEmpty(payTips)) {
			successTipsTv.setText(getDate(1) + ",开始计算收益;" + getDate(1) + ",收益到账");
		} else {
			successTipsTv.setText(payTips);
		}
	}

	public void outTip() {
		setPageName("申请提现成功");
		experienceLayout.setVisibility(View.GONE);
		successTipsTv.setText(withdrawMsg+ "(实际到账时间请依据当地银行处理为准)");
		withdrawTipsTv.setText("");
		// Double.parseDouble throws on a null or non-numeric string, so the amount chosen here
		// must arrive as a number string.
		if(TextUtils.isEmpty(fixMoney)){
			buyMoneyTitleTv.setText("您已成功提现活期");
			buyMoneyTv.setText("¥" +  Utils.getMoney(Double.parseDouble(currentMoney), 2));
		}else{
			buyMoneyTitleTv.setText("您已成功提现定期本息");
			buyMoneyTv.setText("¥" +Utils.getMoney(Double.parseDouble(fixMoney), 2));
		}
	}
	
	/**
	 * onPageStart here and onPageEnd in onPause bracket each visible period under mPageName.
	 */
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
		
		if (dialog_loading != null) {
			if (dialog_loading.isShowing()) {
				dialog_loading.dismiss();
			}
		}
	}
}
