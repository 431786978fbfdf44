/*
 * Shows a paged, pull-to-refresh list of one product's fixed-term asset records, filtered by
 * settlement type and by month. onCreate reads the intent extras, then builds the title bar, the
 * two filter popups and the list, then fires the first request and registers a refresh receiver.
 * Every request goes through beginHttpTask, which reads the shared currentPage field. Replies come
 * back to onSuccess, onFail or onExpire. refreshData merges each page into assetList, rebuilds the
 * month choices in dateList and switches pull modes from the server's page counts. Filter taps,
 * pulls and broadcasts all change currentPage, type and beginTime/endTime before calling
 * beginHttpTask again.
 */
package com.galbenex.loan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.bean.MPAssetDetailBean;
import com.galbenex.business.bean.MPAssetStatusBean;
import com.galbenex.loan.bean.PopubEnum;
import com.galbenex.loan.R;
import com.galbenex.loan.adapter.MPFixAssetDetailAdapter;
import com.galbenex.loan.adapter.PopubwindowAdapter;
import com.galbenex.loan.callback.PopubDismissCallback;
import com.galbenex.loan.http.MPHttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.utils.MPDateUtils;
import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.MyPopubWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 资产明细 定期
 */

public class MPAssetDetailActivity extends MPBaseActivity implements
		MPRequestCallBack {
	private LinearLayout spinnerLayout;
	CheckBox typeCheck;
	CheckBox timeCheck;
	MyPopubWindow typePopub;
	MyPopubWindow timePopub;
	private ListView typeLV;
	private ListView timeLv;
	private View typePopubView;
	private View timePopubView;
	private View popubRootType;
	private View popubRootTime;

	/**
	 * Set to the most recently created activity in onCreate, so other code can reach the running
	 * screen through the class.
	 */
	public static MPAssetDetailActivity instance;
	/**
	 * Index into typeList; position 0 maps to type 1 and position 1 to type 2 in the type list's
	 * click handler.
	 */
	int typeSelectionPostion = 0;
	/**
	 * Index into dateList, where 0 is the all-months entry that means no time bound.
	 */
	int timeSelectionPostion = 0;
	String[] typeList = { "未结算", "结算" };
	/**
	 * Starts empty and is filled only by refreshData: an all-months entry at index 0, followed by
	 * the months the server returns.
	 */
	List<String> dateList = new ArrayList<String>();

	/**
	 * Page to request next. The pull and filter handlers change it before calling beginHttpTask,
	 * and the server's reply overwrites it in refreshData.
	 */
	int currentPage = 1;
	int totalPage = 1;
	PullToRefreshListView mListView;
	/**
	 * Sent as the isSettle request parameter; kept at 1 or 2 by the type list's click handler.
	 */
	int type = 1;
	private MPFixAssetDetailAdapter detailAdapter;
	List<MPAssetStatusBean> assetList = new ArrayList<MPAssetStatusBean>();
	private RelativeLayout nodataLayout;
	private TextView nodataTv;
	private RefreshAssetReceiver refreshReceiver;
	/**
	 * Epoch values for the month filter; 0 means unbounded, and beginHttpTask then leaves the
	 * parameter out.
	 */
	long beginTime = 0;
	long endTime = 0;
	PopubwindowAdapter typeAdapter;
	PopubwindowAdapter timeAdapter;
	private String titleName;
	private String productId;
	private double rate;
	/**
	 * One map reused for every analytics event; each use clears it first so only one key is sent.
	 */
	HashMap<String, String> map = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_asset_detail_layout);
		instance = this;
		Intent intent = getIntent();
		// Extras are read before the views are built, because initTitleView uses titleName and
		// initView passes titleName and rate to the adapter; without extras, rate stays 0 and the
		// default title is used.
		if (intent != null) {
			titleName = intent.getStringExtra("titleName");
			productId = intent.getStringExtra("productId");
			rate = intent.getDoubleExtra("rate", 0);
		}
		initTitleView();
		initSpinnerView();
		initView();
		// First load: type 1 and no time bounds, with isFirst true as documented on beginHttpTask.
		beginHttpTask(type, true, beginTime, endTime);
		initReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end calls are paired across onResume and onPause so the analytics agent
		// can time the visit.
		MobclickAgent.onPageStart("资产详情");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("资产详情");
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化通用标题栏
	 */
	private void initTitleView() {
		initCommonTitleLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.VISIBLE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE); // 设置右边的布局为不可见

		setLeftImage(R.drawable.top_menu_back);
		setRightImage(R.drawable.info_white);

		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
		// A null or empty titleName falls back to the fixed page name; otherwise the product title
		// gets a suffix.
		if (TextUtils.isEmpty(titleName)) {
			setPageName("定期明细");
		} else {
			setPageName(titleName + "明细");
		}
	};

	private void initReceiver() {
		refreshReceiver = new RefreshAssetReceiver();
		IntentFilter filter = new IntentFilter();
		// Either broadcast reloads the list with the current filters from page 1.
		filter.addAction("cn.galbenex.refresh");
		filter.addAction("cn.galbenex.c2f.success");
		registerReceiver(refreshReceiver, filter);
	}

	private void initSpinnerView() {
		typeCheck = (CheckBox) findViewById(R.id.checked_type);
		timeCheck = (CheckBox) findViewById(R.id.checked_time);
		spinnerLayout = (LinearLayout) findViewById(R.id.spinner_layout);
		typePopubView = LayoutInflater.from(this).inflate(
				R.layout.popup_downview_layout, null);
		timePopubView = LayoutInflater.from(this).inflate(
				R.layout.popup_downview_layout, null);
		typePopub = new MyPopubWindow(this, typePopubView);
		timePopub = new MyPopubWindow(this, timePopubView);
		typeAdapter = new PopubwindowAdapter(this, 0, typeList, null,
				typeSelectionPostion, PopubEnum.trade);
		// The time adapter is built in mode 1 with dateList, which is still empty here; the type
		// adapter uses mode 0 with no date list.
		timeAdapter = new PopubwindowAdapter(this, 1, typeList, dateList,
				timeSelectionPostion, PopubEnum.trade);
		typeCheck.setBackgroundResource(R.color.color_bg_gray);
		timeCheck.setBackgroundResource(R.color.color_bg_gray);
		typeCheck.setTextColor(getResources().getColor(R.color.color_top_main));
		timeCheck.setTextColor(getResources().getColor(R.color.color_top_main));

		// 弹出窗口ListView
		typeLV = (ListView) typePopubView.findViewById(R.id.popub_lv);
		timeLv = (ListView) timePopubView.findViewById(R.id.popub_lv);

		popubRootType = typePopubView.findViewById(R.id.popup_root_layout);
		popubRootTime = timePopubView.findViewById(R.id.popup_root_layout);
		// Each popup root is sized to half the screen in both directions, for example 540×960 on a
		// 1080×1920 screen; the type popup sits left and the time popup right.
		LinearLayout.LayoutParams layoutParams = (LayoutParams) popubRootType
				.getLayoutParams();
		layoutParams.height = ScreenUtils.getScreenHeight(MPAssetDetailActivity.this) / 2;
		layoutParams.width = ScreenUtils.getScreenWidth(MPAssetDetailActivity.this) / 2;
		layoutParams.gravity = Gravity.LEFT;
		popubRootType.setLayoutParams(layoutParams);

		LinearLayout.LayoutParams layoutParams1 = (LayoutParams) popubRootTime
				.getLayoutParams();
		layoutParams1.height = ScreenUtils.getScreenHeight(MPAssetDetailActivity.this) / 2;
		layoutParams1.width = ScreenUtils.getScreenWidth(MPAssetDetailActivity.this) / 2;
		layoutParams1.gravity = Gravity.RIGHT;
		popubRootTime.setLayoutParams(layoutParams1);
		// dateList is empty at this point, so this guard skips the month label until data arrives.
		if (timeSelectionPostion >= 0 && timeSelectionPostion < dateList.size()) {
			timeCheck.setText(dateList.get(timeSelectionPostion));
		}
		if (typeSelectionPostion >= 0 && typeSelectionPostion < typeList.length) {
			typeCheck.setText(typeList[typeSelectionPostion]);
		}

		// Dismissing a popup unchecks its checkbox, so the next tap checks it again and the
		// listener below reopens the popup.
		typePopub.setDismissListener(new PopubDismissCallback() {
			@Override
			public void onDismiss() {
				typeCheck.setChecked(false);
			}
		});
		timePopub.setDismissListener(new PopubDismissCallback() {
			@Override
			public void onDismiss() {
				timeCheck.setChecked(false);
			}
		});

		typeCheck
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only the checked state opens a popup; it first closes the other one so
						// at most one is shown.
						if (isChecked) {
							timePopub.disMiss();
							typePopub.show(typeCheck);
						}
					}
				});

		timeCheck
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							typePopub.disMiss();
							timePopub.show(timeCheck);
						}
					}
				});
		typeLV.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clears the list and restarts at page 1 before the new filter is requested, so
				// old rows are not mixed with the new ones.
				if (assetList != null) {
					assetList.clear();
					currentPage = 1;
				}
				// A different type resets the month filter to all months and removes the time
				// bounds; tapping the current type keeps the month filter.
				if (typeSelectionPostion != position) {
					timeSelectionPostion = 0;
					timeCheck.setText("所有月份");
					beginTime = 0;
					endTime = 0;

				}
				typeSelectionPostion = position;
				if (typeSelectionPostion >= 0
						&& typeSelectionPostion < typeList.length) {
					typeCheck.setText(typeList[typeSelectionPostion]);
				}
				// Only positions 0 and 1 change type; any other position would leave the previous
				// type in place.
				if (typeSelectionPostion == 0) {
					type = 1;
					map.clear();
					map.put("定期明细页面_筛选情况", "未结算");
					MobclickAgent.onEvent(MPAssetDetailActivity.this, "定期明细页面_筛选情况", map);
				} else if (typeSelectionPostion == 1) {
					type = 2;
					map.clear();
					map.put("定期明细页面_筛选情况", "已结算");
					MobclickAgent.onEvent(MPAssetDetailActivity.this, "定期明细页面_筛选情况", map);
				}
				typeAdapter.update(0, typeList, dateList, typeSelectionPostion,
						PopubEnum.trade);
				typePopub.disMiss();
				beginHttpTask(type, true, beginTime, endTime);
			}
		});
		timeLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				timeSelectionPostion = position;
				if (assetList != null) {
					assetList.clear();
					currentPage = 1;
				}
				if (timeSelectionPostion >= 0
						&& timeSelectionPostion < dateList.size()) {
					timeCheck.setText(dateList.get(timeSelectionPostion));
				}
				timeAdapter.update(1, typeList, dateList, timeSelectionPostion,
						PopubEnum.trade);
				// Index 0 removes the time bounds. Any other entry becomes the first and last day
				// of that month, parsed to epoch values as year-month-day-hour-minute-second
				// strings.
				if (timeSelectionPostion == 0) {
					map.clear();
					map.put("定期明细页面_筛选情况", "所有月份");
					MobclickAgent.onEvent(MPAssetDetailActivity.this, "定期明细页面_筛选情况", map);
					beginTime = 0;
					endTime = 0;
				} else {//某个月
					map.clear();
					map.put("定期明细页面_筛选情况", "某个月份");
					MobclickAgent.onEvent(MPAssetDetailActivity.this, "定期明细页面_筛选情况", map);
					beginTime = MPDateUtils.stringToLongYMDHMS(MPDateUtils
							.getFirstDay(dateList.get(timeSelectionPostion)));
					endTime = MPDateUtils.stringToLongYMDHMS(MPDateUtils
							.getLastDay(dateList.get(timeSelectionPostion)));
				}
				timePopub.disMiss();
				beginHttpTask(type, true, beginTime, endTime);
			}
		});
		typeLV.setAdapter(typeAdapter);
		timeLv.setAdapter(timeAdapter);
	}

	@SuppressWarnings("rawtypes")
	private void initView() {
		mListView = (PullToRefreshListView) findViewById(R.id.list_view);
		// Starts with both pull directions; refreshData narrows it to pull-down only once the last
		// page is loaded.
		mListView.setMode(Mode.BOTH);
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						// Pull-down reloads page 1 with the current filters; refreshData clears
						// the list when that page arrives.
						currentPage = 1;
						beginHttpTask(type, false, beginTime, endTime);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase refreshView) {
						// On the last page nothing is requested, and the handler just ends the
						// refresh animation.
						if (currentPage >= totalPage) {
							handler.sendEmptyMessage(STOP_REFRESH);
							return;
						}
						// Incremented before the request; onFail takes it back if the request
						// fails.
						currentPage++;
						beginHttpTask(type, false, beginTime, endTime);
					}
				});
		mListView.setShowIndicator(false);
		detailAdapter = new MPFixAssetDetailAdapter(this, assetList, false,titleName,rate);
		mListView.setAdapter(detailAdapter);
		nodataLayout = (RelativeLayout) findViewById(R.id.nodata_layout);
		nodataTv = (TextView) findViewById(R.id.no_data_tv);
		// type is still 1 here, because initView runs before any filter change; refreshData sets
		// the text again later.
		if (type == 1) {
			nodataTv.setText("咦，还没有未结算订单哦");
		} else {
			nodataTv.setText("咦，还没有已结算订单哦");
		}
	}

	@Override
	public void onSuccess(Object result, int requestCode) {
		mListView.onRefreshComplete();
		refreshData(result.toString());
	}

	@Override
	public void onFail(String error, int requestCode) {
		mListView.onRefreshComplete();
		// Undoes the pull-up increment, so a failed load of page 3 leaves currentPage at 2; page 1
		// is never decremented.
		if (currentPage > 1) {
			currentPage -= 1;
		}
		// The error is expected to be JSON with a msg field. A parse failure or a missing field is
		// reported, and a generic network toast is shown instead.
		try {
			JSONObject json = new JSONObject(error);
			ToastUtils.showToast(this, json.getString("msg"),
					Toast.LENGTH_SHORT);
		} catch (Exception e) {
			Utils.postException(e, this);
			ToastUtils.showToast(this, R.string.net_error_refresh,
					Toast.LENGTH_SHORT);
		}
	}

	public static final int LAST_PAGE = 1;
	public static final int STOP_REFRESH = 2;
	/**
	 * Both message codes only end the pull-to-refresh animation.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOP_REFRESH:
				mListView.onRefreshComplete();
				break;
			case LAST_PAGE:
				mListView.onRefreshComplete();
				break;
			}
		};
	};

	private void refreshData(String result) {
		try {
			// A null bean returns before the list or page counters are touched; onSuccess has
			// already ended the refresh animation.
			MPAssetDetailBean bean = JSON.parseObject(result,
					MPAssetDetailBean.class);
			if (bean == null) {
				return;
			}
			// A page-1 response replaces the list, so a refresh drops orders that are gone.
			if (currentPage == 1) {
				assetList.clear();
			}
			// The server's page numbers replace the local counters after the page-1 check above
			// has used the requested page.
			currentPage = bean.getCurrent_page();
			totalPage = bean.getTotal_page();
			List<String> months = bean.getMonths();
			List<MPAssetStatusBean> assets = bean.getAssets();
			if (assets != null) {
				//如果是下一页，过滤第一页的重复部分
				for(int i = 0; i<  assets.size(); i++) {
					if (assetList.contains(assets.get(i))) {
						assetList.remove(assets.get(i));
					}
					assetList.add(assets.get(i));
				}
			}

			// Month choices are rebuilt only when the reply has months. An empty or missing list
			// keeps the previous dateList and the filter bar's current visibility.
			if (months != null && months.size() > 0) {
				//全局变量，初始化
				dateList.clear();
				dateList.add("所有月份");
				dateList.addAll(months);
				spinnerLayout.setVisibility(View.VISIBLE);
				typeCheck.setText(typeList[typeSelectionPostion]);
				timeCheck.setText(dateList.get(timeSelectionPostion));
				
			}
			// When the reply says this is the last page (for example current 3 of 3), pull-up is
			// turned off and the adapter is told it has reached the end.
			if (currentPage >= totalPage) {
				currentPage = totalPage;
				mListView.setMode(Mode.PULL_DOWN_TO_REFRESH);
				detailAdapter.update(assetList, true, rate);
			} else {
				mListView.setMode(Mode.BOTH);
				detailAdapter.update(assetList, false,rate);
			}
			// An empty list hides the ListView and shows the no-data layout, with a message chosen
			// by the current type.
			if (assetList != null && assetList.size() > 0) {
				mListView.setVisibility(View.VISIBLE);
				nodataLayout.setVisibility(View.GONE);
			} else {
				mListView.setVisibility(View.GONE);
				nodataLayout.setVisibility(View.VISIBLE);
				if (type == 1) {
					nodataTv.setText("咦，还没有未结算订单哦");
				} else {
					nodataTv.setText("咦，还没有已结算订单哦");
				}
			}
		} catch (Exception e) {
			Utils.postException(e, MPAssetDetailActivity.this);
			ToastUtils.showToast(MPAssetDetailActivity.this, "获取数据异常,请稍后重试",
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 请求网络
	 * @param isFinish  是否结算
	 * @param isFirst     首次加载或切换筛选项时为true，刷新时为false
	 */
	public void beginHttpTask(int isFinish, boolean isFirst,
			long beginTime, long endTime) {
		// page comes from the currentPage field, not a parameter, so callers must set it first.
		// The beginTime and endTime parameters shadow the fields of the same name.
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("isSettle", isFinish);
		paramsMap.put("page", currentPage);
		paramsMap.put("product_id", productId);
		if (beginTime > 0) {
			paramsMap.put("startTime", beginTime);
		}
		if (endTime > 0) {
			paramsMap.put("endTime", endTime);
		}
		// This activity is the callback, so the reply arrives in onSuccess, onFail or onExpire;
		// isFirst is passed straight through.
		MPHttpRequestTask task = new MPHttpRequestTask(
				MPAssetDetailActivity.this, 1,
				MPHttpUrl.getUrl(MPHttpUrl.FIX_DETAIL, 1, ""), isFirst, this,
				paramsMap, 0);
		task.execute();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Back sends an analytics event, then finishes with a slide-right exit animation.
		case R.id.mp_commomtitle_back_tv:
			map.clear();
			map.put("定期明细页面", "返回");
			MobclickAgent.onEvent(MPAssetDetailActivity.this, "定期明细页面", map);
			finish();
			overridePendingTransition(R.anim.nothing_anim,
					R.anim.slide_right_out);
			break;
		// The right image opens the product introduction web page, selected by the TYPE extra.
		case R.id.mp_commomtitle_share_iv:
			map.clear();
			map.put("定期明细页面", "定期产品介绍");
			MobclickAgent.onEvent(MPAssetDetailActivity.this, "定期明细页面", map);
			Intent intent = new Intent(MPAssetDetailActivity.this,
					MPSimpleWebActivity.class);
			intent.putExtra("TYPE", "product_introduction_time");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.nothing_anim);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Guarded because the receiver field is set only once onCreate reaches initReceiver.
		if (refreshReceiver != null)
			unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	private class RefreshAssetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Restarts at page 1 with the current filters. The list is not cleared here;
			// refreshData clears it when page 1 arrives.
			if (action.equals("cn.galbenex.refresh")
					|| action.equals("cn.galbenex.c2f.success")) {
				currentPage = 1;
				beginHttpTask(type, false, beginTime, endTime);
			}

		}

	}

	@Override
	public void onExpire(String result, int requestCode) {
		Utils.restartLogin(this);
	}

}
