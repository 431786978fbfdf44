/*
 * Shows the registration-success screen: onCreate sets up the title bar, reads the integer
 * "experience" extra, binds the views and then fills them, so initView must run before initData.
 * The finish button logs an analytics event and closes the screen. Whenever the activity is
 * destroyed it broadcasts a login-success intent.
 */
package com.galbenex.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册成功页面
 */
public class SuccessActivity extends MPBaseActivity {
	
	private Button success_submit;
	private TextView success_tip,success_money;	
	private int experience;
	/**
	 * Reused event attribute map; it is cleared before each event so only the current key is sent.
	 */
	Map<String, String> map = new HashMap<String, String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		initTitleView();
		// Defaults to -1 when the extra is missing, which initData treats as no amount.
		experience = getIntent().getIntExtra("experience", -1);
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
		setPageName("注册成功");
	}
	private void initData() {
		// Only a positive amount is shown, e.g. 50 becomes "¥50"; 0 or the -1 default hides both
		// the tip and the amount views.
		if(experience > 0){
		success_money.setText("¥"+ experience);
		}else{
			success_tip.setVisibility(View.GONE);
			success_money.setVisibility(View.GONE);
		}
	}
	
	private void initView() {
		success_tip = (TextView)findViewById(R.id.success_tip);
		success_money = (TextView)findViewById(R.id.success_money);
		success_submit = (Button)findViewById(R.id.success_submit);
		success_submit.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
			Intent intent = new Intent();
		switch (view.getId()) {
		// Back view of the common title: closes the screen and plays the slide-right exit
		// animation instead of the default one.
		case R.id.mp_commomtitle_back_tv:
			finish();
			overridePendingTransition(R.anim.nothing_anim,R.anim.slide_right_out);
			break;
		case R.id.success_submit:
			map.clear();
			map.put("注册页面点击", "完成注册");
			MobclickAgent.onEvent(this, "注册页面点击",map);
			finish();
			break;
		
			}
		}
	@Override
	protected void onDestroy() {
		// Sent on every destroy, whether the screen was left by the back view, the finish button
		// or otherwise.
		sendBroadcast(new Intent("cn.galbenex.loginsuccess"));
		super.onDestroy();
	}
}
