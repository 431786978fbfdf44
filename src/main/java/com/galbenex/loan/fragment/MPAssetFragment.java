/*
 * Shows the account asset overview in one of two pull-to-refresh lists. Logged-in users see a
 * totals header and their held products; logged-out users see product info with login and sign-up
 * buttons. onActivityCreated builds both lists, registers a broadcast receiver, and fetches with
 * request code 13 (assets) or 14 (logged-out products) depending on login state; onSuccess and
 * onFailure route by that code. Login, refresh and logout broadcasts swap which list is visible
 * and refetch one second later. After an asset fetch succeeds, a Timer counts the total asset
 * figure up from zero in 10 ms ticks, handing each value to mHandler to draw.
 */
package com.galbenex.loan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galbenex.loan.R;
import com.galbenex.loan.activity.LoginActivity;
import com.galbenex.loan.activity.MPSpinnerWebActivity;
import com.galbenex.loan.activity.SignUpStepOneActivity;
import com.galbenex.loan.adapter.MPTotalAssetAdapter;
import com.galbenex.loan.adapter.MPTotalAssetUnloginAdapter;
import com.galbenex.loan.base.MPBaseFragment;
import com.galbenex.bean.MPAssetBean;
import com.galbenex.loan.bean.MPAssetUnloginBean;
import com.galbenex.bean.MPUserAllAssetMsgBean;
import com.galbenex.loan.bean.MPUserAllAssetUnloginBean;
import com.galbenex.loan.bean.MPUserAssetInfoBean;
import com.galbenex.loan.http.HttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.RequestCallBack;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.StatisticsUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MPAssetFragment extends MPBaseFragment implements
		RequestCallBack {

	/**
	 * Event label passed to StatisticsUtils on refreshes, clicks and failures.
	 */
	public static final String STA_KEY1 = "资产总览页面";
	public static final String STA_KEY2 = "";
	private View view, headView, unLoginHeadView;
	private TextView loginBtn, signUpBtn;

	/**
	 * Only one of these two lists is visible at a time; login state and broadcasts decide which.
	 */
	private PullToRefreshListView mListView, unLoginListView;
	private MPTotalAssetAdapter adapter;
	private MPTotalAssetUnloginAdapter unloginAdapter;

	/**
	 * Both backing lists are created once and handed to their adapters, then cleared and refilled
	 * in place so the adapters keep the same reference.
	 */
	private List<MPAssetBean> userAssetList = null;
	private List<MPAssetUnloginBean> prodInfoList = null;

	/**
	 * Shared by both fetch methods and created in initView, so initView must run before any fetch.
	 */
	private HttpRequestTask httpRequestTask;

	/**
	 * Last parsed asset response; the user-guide paths read its product list to decide whether the
	 * guide popup may be shown.
	 */
	private MPUserAllAssetMsgBean useTotalAssetBean = null;
	private RefreshAssetReceiver refreshReceiver;

	private TextView tradeDetailTv;
	private TextView totalAssetTv;
	private TextView synRateTv;
	private TextView totalRateTitleTv;
	private RelativeLayout incomeLayout;
	private TextView totalIncomeTv;
	
	/**
	 * Belongs to the logged-out header, yet the logged-in refresh also toggles it.
	 */
	private ImageView noDataView;

	/**
	 * Count-up state: totalAssetMoney is the target truncated to two decimals, perAddAsset is the
	 * step per tick, and totalAddAsset is the running value shown. refreshData writes these on the
	 * main thread and DataAnimTask writes them on the Timer thread.
	 */
	private double totalAssetMoney = 0;
	/**
	 * A step count, not milliseconds: the target is divided by it, so a count-up takes about 100
	 * ticks of 10 ms.
	 */
	private long duration = 100L;
	private double perAddAsset = 0;
	private double totalAddAsset = 0;

	/**
	 * At most one count-up timer is kept; each new animation cancels the previous one, and the
	 * task cancels it on reaching the target.
	 */
	private Timer addAssetTimer;
	public static final int REFRESH_ASSET = 2;
	/**
	 * Timer ticks run off the main thread, so they post REFRESH_ASSET here and the TextView is
	 * updated on the handler's looper thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_ASSET:
				totalAssetTv.setText(Utils.getMoney(totalAddAsset, 2));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.mp_account_total_layout, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initView creates httpRequestTask and initUnloginView sets noDataView; both must finish
		// before the first fetch, whose success path uses them.
		initTitleView();
		initReceiver();
		initView();
		initUnloginView();
		if (Utils.isLogin()) {
			unLoginListView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			getAllAssetTask(false);
		} else {
			unLoginListView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			getUnloginAssetTask(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page timing for analytics starts here and ends in onPause.
		MobclickAgent.onPageStart(STA_KEY2);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(STA_KEY2);
	}

	/**
	 * Registered here and unregistered in onDestroy; RefreshAssetReceiver branches on these
	 * actions.
	 */
	private void initReceiver() {
		refreshReceiver = new RefreshAssetReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.galbenex.refresh");
		filter.addAction("cn.galbenex.c2f.success");
		filter.addAction("cn.galbenex.loginsuccess");
		filter.addAction("cn.galbenex.logout.success");
		filter.addAction("cn.galbenex.show_user_guide");
		filter.addAction("cn.galbenex.galbenex.changetab1");
		getActivity().registerReceiver(refreshReceiver, filter);
	}

	private void initTitleView() {
		initCommonTitleLayout(view);
		isShowLeftImage(View.GONE);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);

		setLeftImage(R.drawable.register_back);
		setCommTitleLayoutBg(R.color.color_top_bar_background);

		setPageName("", R.color.color_top_bar_title_text);
	}

	public void initUnloginView() {
		unLoginListView = (PullToRefreshListView) view
				.findViewById(R.id.unlogin_list_view);
		unLoginHeadView = LayoutInflater.from(getActivity()).inflate(
				R.layout.mp_totalasset_header_unlogin, null);
		loginBtn = (TextView) unLoginHeadView
				.findViewById(R.id.asset_login_button);
		loginBtn.setOnClickListener(this);
		signUpBtn = (TextView) unLoginHeadView
				.findViewById(R.id.asset_signup_button);
		signUpBtn.setOnClickListener(this);
		noDataView = (ImageView) unLoginHeadView
				.findViewById(R.id.no_data_view);

		((ListView) unLoginListView.getRefreshableView())
				.addHeaderView(unLoginHeadView);

		// Only pulling down triggers a refresh; the pull-up callback is empty.
		unLoginListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		unLoginListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						StatisticsUtils.statisticsEvent(getActivity(),
								STA_KEY1, STA_KEY2);
						getUnloginAssetTask(false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase refreshView) {

					}
				});
		unLoginListView.setShowIndicator(false);
		unLoginListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				// The first two positions come before the product rows, so position 2 maps to
				// prodInfoList index 0.
				if (position > 1) {
					// The statistics lookup is guarded so a bad index or missing name cannot stop
					// the sign-up navigation below.
					try {
						StatisticsUtils.statisticsEvent(getActivity(),
								"", STA_KEY2
										+ prodInfoList.get(position - 2).getName());
					} catch (Exception e) {
					}
					Intent intent = new Intent(getActivity(),
							SignUpStepOneActivity.class);
					intent.putExtra("sign_up_from", 5);
					startActivity(intent);
				}
				NBSEventTraceEngine.onItemClickExit();
			}
		});

		prodInfoList = new ArrayList<MPAssetUnloginBean>();
		unloginAdapter = new MPTotalAssetUnloginAdapter(getActivity(),
				prodInfoList);
		unLoginListView.setAdapter(unloginAdapter);
	}

	public void initView() {
		httpRequestTask = new HttpRequestTask(getActivity());
		mListView = (PullToRefreshListView) view
				.findViewById(R.id.list_view);

		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.mp_totalasset_header, null);
		totalAssetTv = (TextView) headView
				.findViewById(R.id.account_total_tv);
		tradeDetailTv = (TextView) headView
				.findViewById(R.id.account_bargin_detail_tv);
		synRateTv = (TextView) headView.findViewById(R.id.account_rate_tv);
		totalIncomeTv = (TextView) headView
				.findViewById(R.id.account_bonus_tv);
		totalRateTitleTv = (TextView) headView
				.findViewById(R.id.account_rate_title_tv);
		incomeLayout = (RelativeLayout) headView
				.findViewById(R.id.income_layout);

		// 设置顶部headerView
		((ListView) mListView.getRefreshableView())
				.addHeaderView(headView);

		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1,
						STA_KEY2);
				getAllAssetTask(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {

			}

		});
		mListView.setShowIndicator(false);
		userAssetList = new ArrayList<MPAssetBean>();
		adapter = new MPTotalAssetAdapter(getActivity(), userAssetList);
		mListView.setAdapter(adapter);

		// 设置点击事件
		tradeDetailTv.setOnClickListener(this);
		totalRateTitleTv.setOnClickListener(this);
		synRateTv.setOnClickListener(this);
		incomeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.account_bargin_detail_tv:
			StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1, STA_KEY2);
			// Trade details require a login; otherwise only a toast is shown.
			if (Utils.isLogin()) {
				Intent intent = new Intent(getActivity(),
						MPSpinnerWebActivity.class);
				intent.putExtra("TYPE", "trade");
				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.slide_right_in, R.anim.nothing_anim); 
			} else {
				ToastUtils.showToast(getActivity(), "登录后才能查看交易明细", 0);
			}
			break;
		// Unlike trade details, the cash-flow page opens with no login check.
		case R.id.income_layout:
			StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1, STA_KEY2);
			Intent intent = new Intent(getActivity(),
					MPSpinnerWebActivity.class);
			intent.putExtra("TYPE", "cashflow");
			startActivity(intent);
			break;
		case R.id.asset_login_button:
			StatisticsUtils.statisticsEvent(getActivity(), "", "");
			startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		case R.id.asset_signup_button:
			StatisticsUtils.statisticsEvent(getActivity(), "", "");
			Intent intent1 = new Intent(getActivity(),
					SignUpStepOneActivity.class);
			intent1.putExtra("sign_up_from", 5);
			startActivity(intent1);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Request codes match the fetch methods: 13 is the logged-in asset request and 14 the
	 * logged-out product request. The spinner is stopped before parsing so it ends even when the
	 * body is null.
	 */
	@Override
	public void onSuccess(int requestCode, Object responseObj) {
		switch (requestCode) {
		case 13:
			mListView.onRefreshComplete();
			if (null != responseObj) {
				refreshData(responseObj.toString(), false);
			}
			break;
		case 14:
			unLoginListView.onRefreshComplete();
			if (null != responseObj) {
				MPUserAllAssetUnloginBean overViewBean = JSON.parseObject(
						responseObj.toString(),
						MPUserAllAssetUnloginBean.class);
				if (null != overViewBean) {
					List<MPAssetUnloginBean> list = overViewBean
							.getProdInfo();
					// A null list keeps the current rows; an empty one clears them and still hides
					// noDataView.
					if (null != list) {
						prodInfoList.clear();
						prodInfoList.addAll(list);
						unloginAdapter.notifyDataSetChanged();
						noDataView.setVisibility(View.GONE);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Failure only stops the matching list's refresh spinner, so the data already shown stays on
	 * screen.
	 */
	@Override
	public void onFailure(int requestCode, int responseCode, String responseMsg) {
		StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1, STA_KEY2);
		switch (requestCode) {
		case 13:
			mListView.onRefreshComplete();
			break;
		case 14:
			unLoginListView.onRefreshComplete();
			break;
		default:
			break;
		}
	}

	/**
	 * With isClearData true, the three header figures are blanked to placeholders instead of being
	 * parsed from responseStr.
	 */
	private void refreshData(String responseStr, boolean isClearData) {
		try {
			if (!isClearData) {
				useTotalAssetBean = JSON.parseObject(responseStr,
						MPUserAllAssetMsgBean.class);
				if (null != useTotalAssetBean) {
					MPUserAssetInfoBean userAssetMsgBean = useTotalAssetBean
							.getUserAssetInfo();
					if (null != userAssetMsgBean) {
						// 1.总资产
						totalAssetTv.setText(Utils.getMoney(
								userAssetMsgBean.getTotalAsset(), 2));
						// Reset so every refresh animates from zero rather than continuing an
						// earlier run.
						totalAddAsset = 0;
						/**
						 * 每隔一段时间一点一点的增加资产数量
						 */
						// 1.总资产
						try {
							// Truncates rather than rounds to two decimals: 1234.567 becomes
							// 1234.56.
							DecimalFormat df2 = new DecimalFormat("##.00");
							df2.setRoundingMode(RoundingMode.DOWN);
							totalAssetMoney = Double.parseDouble(df2
									.format(userAssetMsgBean.getTotalAsset()));
							// 获取每个时间间隔增加的资产数量
							if (totalAssetMoney < 1) {
								perAddAsset = 0.01;
							} else {
								perAddAsset = Double.parseDouble(df2
										.format(totalAssetMoney / duration));
							}

							// Cancel any running count-up so two timers never add to totalAddAsset
							// at the same time.
							if (addAssetTimer != null) {
								addAssetTimer.cancel();
								addAssetTimer = null;
							}
							addAssetTimer = new Timer();
							// The first tick fires immediately, then one every 10 ms.
							addAssetTimer.schedule(new DataAnimTask(), 0, 10);
						} catch (Exception e) {
							// If formatting or parsing throws, a timer still running from an
							// earlier refresh is stopped here.
							if (addAssetTimer != null) {
								addAssetTimer.cancel();
								addAssetTimer = null;
								if (totalAssetMoney > 0) {
									totalAssetTv.setText(Utils.getMoney(
											totalAssetMoney, 2));
								}
							}
						}
						// 2.总收益
						totalIncomeTv.setText(Utils.getMoney(
								userAssetMsgBean.getAccumulated_earning(), 2));
						// 3.参考预期收益
						synRateTv.setText(Utils.getMoney(
								userAssetMsgBean.getAssetExpectedValue(), 2));
					}
					// Product rows are replaced only when the list has items; a null or empty list
					// keeps the old rows and shows noDataView.
					List<MPAssetBean> list = useTotalAssetBean.getProducts();
					if (null != list && list.size() > 0) {
						userAssetList.clear();
						userAssetList.addAll(list);
						adapter.notifyDataSetChanged();
						noDataView.setVisibility(View.GONE);
					} else {
						noDataView.setVisibility(View.VISIBLE);
					}
				}
			} else {
				totalAssetTv.setText("--.--");
				totalIncomeTv.setText("--.--");
				synRateTv.setText("--.--");
			}
		} catch (Exception e) {
			// Any exception from parsing or view updates is caught and passed to
			// Utils.postException.
			Utils.postException(e, getActivity());
		}
	}

	/**
	 * 通知中心，刷新资产列表，刷新Head数据
	 */
	private class RefreshAssetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Refresh, c2f success and login switch to the logged-in list; logout switches to the
			// logged-out one. The visibility swap happens at once, but each refetch is posted 1000
			// ms later on a new Handler.
			if (action.equals("cn.galbenex.refresh") || action.equals("cn.galbenex.c2f.success") || action.equals("cn.galbenex.loginsuccess") ) {
				unLoginListView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getAllAssetTask(false);
					}
				}, 1000);
			} else if (action.equals("cn.galbenex.logout.success")) {
				unLoginListView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getUnloginAssetTask(false);
					}
				}, 1000);
			} else if (action.equals("cn.galbenex.show_user_guide")) {
				// The guide popup is created only when the last asset response held at least one
				// product.
				if (useTotalAssetBean != null && useTotalAssetBean.getProducts() != null
						&& useTotalAssetBean.getProducts().size() > 0 && adapter != null) {
					adapter.createPupubWindowDown();
				}
			} else if(action.equals("cn.galbenex.galbenex.changetab1")){
				if(mListView != null){
					ListView innerListview = (ListView) mListView.getRefreshableView();
					// Scrolls the inner ListView back to its first row.
					innerListview.setSelection(0);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy, matching the registration made in
		// onActivityCreated.
		if (null != refreshReceiver)
			getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/**
	 * 登录后资产总览网络请求
	 */
	public void getAllAssetTask(boolean showDialog) {
		// The result arrives in onSuccess or onFailure under request code 13.
		String apiUrl = MPHttpUrl.getUrl(MPHttpUrl.GET_ALL_ASSET, 1, "");
		httpRequestTask.execute(apiUrl, this, 13);
	}

	/**
	 * 未登录时获取产品信息列表请求
	 */
	public void getUnloginAssetTask(boolean showDialog) {
		// The result arrives in onSuccess or onFailure under request code 14.
		String apiUrl = MPHttpUrl.getUrl(
				MPHttpUrl.GET_ALL_ASSET_OVERVIEW, 0, "");
		httpRequestTask.execute(apiUrl, this, 14);
	}

	/**
	 * 判断用户是否是新手用户
	 */
	public void onTabChecked(int index) {
		// On index 1, a logged-in user whose stored guide flag (keyed with Constant.USER_PHONE) is
		// still false, and who holds products, gets the guide popup. Any exception leaves it
		// unshown. On every other index the popup is cleared for logged-in users.
		if (index == 1) {
			try {
				if (Utils.isLogin()) {
					if (!SPUtils.getBoolean(getActivity(),
							"kaolalicai_sp",
							Constant.USER_PHONE + "SHOW_ASSET_NEW_USER_GUIDE", false)) {
						if (useTotalAssetBean != null
								&& useTotalAssetBean.getProducts() != null
								&& useTotalAssetBean.getProducts().size() > 0) {
							if (adapter != null) {
								adapter.createPupubWindowDown();
							}
						}
					}
				}
			} catch (Exception e) {
			}
		} else {
			if (Utils.isLogin() && adapter!=null) {
				adapter.clearPupubWindowDown();
			}
		}
	}

	/**
	 * Each tick adds one step. Once the running value reaches the target it is clamped to it and
	 * the timer is cancelled; that final value is still sent for drawing.
	 */
	class DataAnimTask extends TimerTask {
		@Override
		public void run() {
			if (totalAssetMoney > 0) {
				totalAddAsset = totalAddAsset + perAddAsset;
				if (totalAddAsset >= totalAssetMoney) {
					totalAddAsset = totalAssetMoney;
					if (addAssetTimer != null) {
						addAssetTimer.cancel();
						addAssetTimer = null;
					}
				}
				mHandler.sendEmptyMessage(REFRESH_ASSET);
			} else {
				if (addAssetTimer != null) {
					addAssetTimer.cancel();
					addAssetTimer = null;
				}
			}
		}
	}
}
