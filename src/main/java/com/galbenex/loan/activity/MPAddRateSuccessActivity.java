/*
 * Shows a success screen with the added rate passed in the launching intent; the check button and
 * the title bar back button both set a shared tab value, broadcast a tab-change intent and close
 * the screen. onCreate reads the rate before initView, because initView formats it into the text
 * view.
 */
package com.galbenex.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.utils.Constant;

public class MPAddRateSuccessActivity extends MPBaseActivity {
	private Button checkBtn;
	private TextView addRateTv;
	private double addRate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_add_rate_success_layout);
		initTitleView();

		Intent intent = getIntent();
		if (intent != null) {
			// Falls back to 0.002 when the "rate" extra is absent.
			addRate = intent.getDoubleExtra("rate", 0.002);
		}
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
		setPageName("定转活期成功");
	}

	private void initView() {
		addRateTv = (TextView) findViewById(R.id.add_rate_tv);
		checkBtn = (Button) findViewById(R.id.check_btn);
		checkBtn.setOnClickListener(this);

		// Scales the fraction to a percentage by plain double concatenation, so 0.002 shows as
		// "0.2%".
		addRateTv.setText(addRate * 100 + "%");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.check_btn:
		// The title back button takes the same path as the check button.
		case R.id.mp_commomtitle_back_tv:
			// The tab value is set before the broadcast is sent.
			Constant.tab = "interest";
			sendBroadcast(new Intent("cn.galbenex.galbenex.changetab2"));
			finish();
			overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			break;
		default:
			break;
		}
	}
}
