/*
 * Lists the supported banks with their logos under the shared orange title bar. The list comes
 * from two fixed arrays that are passed to MPSupportBankAdapter. Tapping the back control in the
 * title closes the screen with a slide-out animation.
 */
package com.galbenex.loan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.adapter.MPSupportBankAdapter;

public class MPSupportBankActivity extends MPBaseActivity {

	private ListView bankLv;
	private MPSupportBankAdapter adapter;

	/**
	 * Parallel to bankImgArray, so the name at index i goes with the logo at index i; both arrays
	 * hold 15 entries and must stay the same length and order.
	 */
	private String[] bankNameArray = {"中国建设银行","中国银行","中国农业银行","兴业银行","中国平安银行","中国民生银行","中国招商银行","中国工商银行","中国光大银行","华夏银行","中信银行","上海浦东发展银行","广东发展银行","中国邮政银行","交通银行"};
	private int[] bankImgArray = {R.drawable.ccb,R.drawable.boc,R.drawable.abc,R.drawable.cib,R.drawable.spabank,R.drawable.cmbc,R.drawable.cmb,R.drawable.icbc,R.drawable.ceb,R.drawable.hxbank,R.drawable.citic,R.drawable.spdb,R.drawable.gdb,R.drawable.psbc,R.drawable.comm};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_support_bank_layout);

		initTitleView();
		bankLv = (ListView) findViewById(R.id.bank_lv);
		// The adapter receives both arrays at once, so adding a bank means appending to both
		// arrays at the same index.
		adapter = new MPSupportBankAdapter(this, bankNameArray, bankImgArray);
		bankLv.setAdapter(adapter);
	}

	private void initTitleView() {
		initCommonTitleLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);
		setLeftImage(R.drawable.top_menu_back);
		setRightImage(R.drawable.info_white);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
		setPageName("支持的银行卡");
	}


	@Override
	public void onClick(View v) {
		// The base class handles the click first; after that, only the title back id is acted on
		// here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mp_commomtitle_back_tv:
			finish();
			overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			break;
		default:
			break;
		}

	}
	
}
