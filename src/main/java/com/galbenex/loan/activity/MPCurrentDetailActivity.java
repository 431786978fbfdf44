/*
 * Shows a user's demand-deposit account: the total, a compounded annual rate, accumulated and
 * yesterday's income, and an earnings chart. onCreate reads the product list and current asset
 * from the launching intent, then starts a request through beginGetCurDetailTask. Pull-to-refresh
 * and three broadcast actions also start requests through that method. A successful response is
 * parsed into configBean, and refreshData writes it into the views. On both success and failure,
 * STOP_REFRESH is posted to the handler so the refresh view closes. Clicks log a MobclickAgent
 * event, then open the withdraw, transfer-to-fixed or cash-flow pages, or a rate tip dialog.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.bean.MPAssetBean;
import com.galbenex.loan.bean.MPCurrentAssetBean;
import com.galbenex.loan.R;
import com.galbenex.loan.http.MPHttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.MPDrawLineView;
import com.galbenex.loan.widget.RefreshableView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 活期明细
 * 
 */
public class MPCurrentDetailActivity extends MPBaseActivity implements
		MPRequestCallBack, RefreshableView.RefreshListener {

	LoginSuccessReceiver loginReceiver;

	private Button withdrawBtn, curTFixBtn;
	private TextView totalAssetTv, compoundInterestTv, accumulateIcomeTv,
			yesterdayIncomeTv;
	private LinearLayout compoundInterestLayout, accumulateIcomeLayout;
	private MPDrawLineView drawView;
	private TextView noDataView;

	private MPHttpRequestTask getCurDetailTask;

	RefreshableView mRefreshableView;
	private List<MPAssetBean> productsList;// 可转入的产品列表
	private MPAssetBean portfoliosBean;//活期当前的资产
	/**
	 * Static handle to the live screen, set in onCreate and set back to null in onDestroy.
	 */
	public static MPCurrentDetailActivity instance;
	Dialog tipsDialog;
	/**
	 * Last parsed detail response, null until the first success; read by refreshData and by the
	 * rate dialog, which shows dashes while it is null.
	 */
	private MPCurrentAssetBean configBean;
	public static final int STOP_REFRESH = 1;
    private final String mPageName = "活期详情页面";
    /**
     * Event attributes shared by every click branch; each branch clears the map first, so an event
     * carries only its own single entry.
     */
    HashMap<String, String> map = new HashMap<String, String>();

	/**
	 * Handler created on the main thread while the activity is constructed, so finishRefresh runs
	 * on that thread's queue whichever thread sends the message.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOP_REFRESH:
				// Skips the call when the refresh view is missing or not currently shown.
				if (mRefreshableView != null && mRefreshableView.isShown()) {
					mRefreshableView.finishRefresh();
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_current_detaill_layout);

		instance = this;

		initTitleView();
		initView();
		Intent intent = getIntent();
		if (intent != null) {
			// Both extras may be absent, and then stay null; the transfer button checks them
			// before use.
			productsList = (List<MPAssetBean>) intent
					.getSerializableExtra("products");
			portfoliosBean = (MPAssetBean) intent.getSerializableExtra("currentProduct");
		}
		// The first load passes true so the request shows its own dialog; pull-to-refresh and
		// broadcasts pass false.
		beginGetCurDetailTask(true);

		initReceiver();
	}


    @Override
    protected void onResume() {
        super.onResume( );
        
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this); 
    }
    
	private void initReceiver() {
		loginReceiver = new LoginSuccessReceiver();
		IntentFilter currentfilter = new IntentFilter();
		// Six actions are registered, but onReceive reacts to only three; the other three are
		// received and ignored.
		currentfilter.addAction("cn.galbenex.loginsuccess");
		currentfilter.addAction("cn.galbenex.getbanksuccess");
		currentfilter.addAction("cn.galbenex.logout.success");
		currentfilter.addAction("cn.galbenex.getconfig.success");
		currentfilter.addAction("cn.galbenex.refresh");
		currentfilter.addAction("cn.galbenex.c2f.success");
		registerReceiver(loginReceiver, currentfilter);
	}

	private void initTitleView() {
		initCommonTitleLayout();
		isShowLeftImage(0);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(0);
		isShowRightMessageTv(View.GONE);

		setLeftImage(R.drawable.register_back);
		setCommTitleLayoutBg(R.color.color_white);
		setPageName("活期明细", R.color.color_top_main);
	}

	private void initView() {
		mRefreshableView = (RefreshableView) findViewById(R.id.refresh_root);
		mRefreshableView.setRefreshListener(this);
		compoundInterestLayout = (LinearLayout) findViewById(R.id.compound_interest_layout);
		accumulateIcomeLayout = (LinearLayout) findViewById(R.id.accumulate_icome_layout);
		totalAssetTv = (TextView) findViewById(R.id.account_total_tv);
		compoundInterestTv = (TextView) findViewById(R.id.compound_interest_tv);
		accumulateIcomeTv = (TextView) findViewById(R.id.accumulate_icome_tv);
		yesterdayIncomeTv = (TextView) findViewById(R.id.yesterday_income_tv);
		withdrawBtn = (Button) findViewById(R.id.withdraw_btn);
		curTFixBtn = (Button) findViewById(R.id.save_btn);
		drawView = (MPDrawLineView) findViewById(R.id.data_draw_view);
		noDataView = (TextView) findViewById(R.id.no_data_tv);

		withdrawBtn.setOnClickListener(this);
		curTFixBtn.setOnClickListener(this);
		compoundInterestLayout.setOnClickListener(this);
		accumulateIcomeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.withdraw_btn:
            map.clear();
            map.put("活期明细页面", "提现");
            MobclickAgent.onEvent(this,"活期明细页面",map);
			Intent intent = new Intent(this, MPWithdrawActivity.class);
			// An empty id and type 2 are the values this screen passes to the withdraw page.
			intent.putExtra("id", "");
			intent.putExtra("type", 2);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			break;
		case R.id.save_btn:
            map.clear();
            map.put("活期明细页面", "活转定期");
            MobclickAgent.onEvent(this,"活期明细页面",map);
            // Transfer needs a non-empty product list and the current asset, both from the
            // launching intent; without them only a toast appears.
            if(productsList==null||portfoliosBean==null||productsList.size()<=0){
            	ToastUtils.showToast(this, "获取数据失败,请稍后重试", Toast.LENGTH_SHORT);
            }else{
            	//到活转定期页面
    			Intent currentIntent = new Intent(this, MPCurrentToFixActivity.class);
    			// The cast selects the Serializable putExtra overload, so the list's runtime class
    			// must be serializable.
    			currentIntent.putExtra("products", (Serializable) productsList);
    			currentIntent.putExtra("asset", portfoliosBean.getPrincipal());
    			currentIntent.putExtra("currentId", portfoliosBean.getProduct_id());
    			currentIntent.putExtra("name", portfoliosBean.getName());
    			startActivity(currentIntent);
    			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
            }
			break;
		case R.id.mp_commomtitle_back_tv:
            map.clear();
            map.put("活期明细页面", "返回");
            MobclickAgent.onEvent(this,"活期明细页面",map);
			finish();
			overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			break;
		case R.id.compound_interest_layout:
            map.clear();
            map.put("活期明细页面", "复合年化");
            MobclickAgent.onEvent(this,"活期明细页面",map);
			createDialog();
			break;
		case R.id.accumulate_icome_layout:
            map.clear();
            map.put("活期明细页面", "累计收益");
            MobclickAgent.onEvent(this,"活期明细页面",map);
			Intent in = new Intent(this, MPSpinnerWebActivity.class);
			in.putExtra("TYPE", "cashflow");
			in.putExtra("typeSelection", 1);
			startActivity(in);
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			break;
		}
	}

	@Override
	public void onSuccess(Object resultStr, int type) {
		// Only results tagged type 0 are handled; any other type leaves the views and the refresh
		// indicator untouched.
		if (type == 0) {
			mHandler.sendEmptyMessage(STOP_REFRESH);
			configBean = JSON.parseObject(resultStr.toString(),
					MPCurrentAssetBean.class);
			refreshData();
		}
	}

	@Override
	public void onFail(String failString, int type) {
		// Any failure stops the refresh indicator; an empty message falls back to the generic
		// network error string.
		mHandler.sendEmptyMessage(STOP_REFRESH);
		if (TextUtils.isEmpty(failString)) {
			ToastUtils.showToast(this, R.string.net_error_refresh,
					Toast.LENGTH_SHORT);
		} else {
			ToastUtils.showToast(this, failString, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// Pull-to-refresh reloads without the blocking dialog.
		beginGetCurDetailTask(false);
	}

	@Override
	protected void onPause() {
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
        
		// Closes the request's dialog on pause; the request itself is cancelled only when the tip
		// dialog is open.
		if (getCurDetailTask != null) {
			getCurDetailTask.dismissDialog();
		}
		if (tipsDialog != null && tipsDialog.isShowing()) {
			getCurDetailTask.cancel(true);
			tipsDialog.dismiss();
		}
		super.onPause();
	}

	private void refreshData() {
		try {
			if (configBean != null) {
				totalAssetTv.setText(Utils.getMoney(
						configBean.getUserDemandTotalQuota(), 2));
				// Compounds the annual rate daily as ((1 + r/365)^365 - 1) * 100. With r = 0.0365
				// the daily rate is 0.0001, 1.0001^365 is about 1.03717, and the percent is about
				// 3.717 before Utils.getMoney formats it with 2.
				compoundInterestTv.setText(Utils.getMoney((Math.pow(
						configBean.getRate_year() / 365 + 1, 365) - 1) * 100, 2)
						+ "%");
				accumulateIcomeTv.setText(Utils.getMoney(
						configBean.getDemand_earning(), 2));
				yesterdayIncomeTv.setText(Utils.getMoney(
						configBean.getDemandLastDayGain(), 2));
				// The chart is drawn only when a history exists and its first value is positive;
				// otherwise the no-data text keeps its visibility. An empty list throws at get(0),
				// and the catch below reports that exception.
				if (configBean.getEarningHistory() != null
						&& configBean.getEarningHistory().get(0) > 0) {
					noDataView.setVisibility(View.GONE);
					drawView.beginDrawLine(configBean.getEarningHistory());
				}
			}

		} catch (Exception e) {
			// Any exception while formatting or drawing is passed to Utils.postException, so it
			// does not escape refreshData.
			Utils.postException(e, this);
		}

	}

	public void createDialog() {
		// The Dialog object is reused across taps, but a fresh layout is inflated and set as its
		// content each time.
		if (tipsDialog == null) {
			tipsDialog = new Dialog(this, R.style.loading_frame);
		}
		View loadingView = LayoutInflater.from(this).inflate(
				R.layout.mp_dialog_singlebtn, null);
		LinearLayout viewLayout = (LinearLayout) loadingView
				.findViewById(R.id.dialog_view);
		Button confrimBtn = (Button) loadingView
				.findViewById(R.id.account_login_submit);
		confrimBtn.setText("知道了");
		confrimBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsDialog.dismiss();
			}
		});

		TextView tipsTv = (TextView) loadingView
				.findViewById(R.id.loan_bug_bank);
		TextView titleTv = (TextView) loadingView
				.findViewById(R.id.login_title);
		// The back key and taps outside do not close the dialog, so only the confirm button
		// dismisses it.
		tipsDialog.setCancelable(false);
		tipsDialog.setCanceledOnTouchOutside(false);
		tipsDialog.setContentView(viewLayout, new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		titleTv.setText("复合年化");
		try {
			// With a positive rate, the tip shows the rate times 100, e.g. 0.0365 as 3.65%, plus
			// the per-ten-thousand gain. With no response or a rate of zero or less, it shows
			// dashes instead.
			if (configBean != null && configBean.getRate_year() > 0) {
				tipsTv.setText("代表考拉理财活期满1元按日复投,复利比单日年化收益率更高一些哦\n※ 今日单日年化收益率："
						+ Utils.getMoney(configBean.getRate_year() * 100, 2)
						+ "%" + "\n※ 今日万份收益：" + Utils.getMoney(configBean.getTen_thousand_gain(), 2));
			} else {
				tipsTv.setText("代表考拉理财活期满1元按日复投,复利比单日年化收益率更高一些哦\n※ 今日单日年化收益率：--.--%\n※ 今日万份收益：--.--");
			}
		} catch (Exception e) {
			Utils.postException(e, this);
			tipsTv.setText("代表考拉理财活期满1元按日复投,复利比单日年化收益率更高一些哦\n※ 今日单日年化收益率：--.--%\n※ 今日万份收益：--.--");
		}

		tipsDialog.show();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static handle drops the reference that outlives this instance.
		instance = null;
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
	}

	private class LoginSuccessReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Generic refresh, login success and transfer success reload the details quietly,
			// without a dialog.
			String action = intent.getAction();
			if (action.equals("cn.galbenex.refresh") || action.equals("cn.galbenex.loginsuccess")
					|| action.equals("cn.galbenex.c2f.success")) {
				beginGetCurDetailTask(false);
			}
		}

	}

	@Override
	public void onExpire(String expireString, int type) {
		// An expired session sends the user back through login via Utils.restartLogin.
		Utils.restartLogin(this);
	}
	
	public void beginGetCurDetailTask(boolean showDialog){
		// An earlier request has its dialog closed and is cancelled, so getCurDetailTask only ever
		// tracks the newest task.
		if (getCurDetailTask != null) {
			getCurDetailTask.dismissDialog();
			getCurDetailTask.cancel(true);
		}
		// This activity is passed as the callback, so results come back to onSuccess, onFail or
		// onExpire.
		getCurDetailTask = new MPHttpRequestTask(this, 0, MPHttpUrl.getUrl(MPHttpUrl.CURRENT_DETAIL_URL, 1,""), showDialog, this,null, 0);
		getCurDetailTask.execute();
	}
}
