/*
 * Shows the main loan page in one of two layouts, chosen by a per-user "ever bought" flag kept in
 * shared preferences: a promotional layout for users who have never bought, and an asset summary
 * for buyers. Two HTTP requests feed it: request code 18 loads the user's assets into the static
 * Constant.defaultLoanMsgBean, and code 19 loads the latest messages that drive the inbox dot and
 * a fading message bubble. Both results come back through onSuccess or onFailure, and after each
 * asset result refreshData redraws the page from that static state and the cached app config. A
 * BroadcastReceiver, registered in onCreateView and unregistered in onDestroy, reruns these
 * requests and refreshData on login, logout, config and refresh events. A Handler fades the bubble
 * out, and a delayed Runnable shows a one-time tour guide over the yesterday-income area.
 */
package com.galbenex.loan.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.galbenex.loan.R;
import com.galbenex.loan.activity.GestureVerifyActivity;
import com.galbenex.loan.activity.LoginActivity;
import com.galbenex.loan.activity.MPBuyActivity;
import com.galbenex.loan.activity.MPHolidayActivity;
import com.galbenex.loan.activity.MPMainActivity;
import com.galbenex.loan.activity.MPMessageActivity;
import com.galbenex.loan.activity.MPSimpleWebActivity;
import com.galbenex.loan.activity.SignUpStepOneActivity;
import com.galbenex.loan.base.MPBaseFragment;
import com.galbenex.loan.bean.ActivityActionBean;
import com.galbenex.loan.bean.ActivityBean;
import com.galbenex.loan.bean.LoanBigKoalaBean;
import com.galbenex.bean.MPBannerConfigBean;
import com.galbenex.loan.bean.MPConfigBean;
import com.galbenex.loan.bean.MPLoanMsgBean;
import com.galbenex.loan.bean.MPMessageBean;
import com.galbenex.loan.bean.MPMessageDetailBean;
import com.galbenex.loan.bean.MPProInfoBean;
import com.galbenex.loan.bean.MPUserAssetInfoBean;
import com.galbenex.loan.bean.ShareBean;
import com.galbenex.loan.callback.DoCallback;
import com.galbenex.loan.callback.ISlideCallback;
import com.galbenex.loan.http.HttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.RequestCallBack;
import com.galbenex.loan.skin.utils.SkinJsonHandler;
import com.galbenex.loan.skin.utils.SkinViewHandler;
import com.galbenex.loan.tourguide.Overlay;
import com.galbenex.loan.tourguide.ToolTip;
import com.galbenex.loan.tourguide.TourGuide;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.CordovaRedirectUtils;
import com.galbenex.loan.utils.DialogUtils;
import com.galbenex.loan.utils.MPDateUtils;
import com.galbenex.loan.utils.MPHolidayUtils;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ShareUtil;
import com.galbenex.loan.utils.StatisticsUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.OvalDrawView;
import com.galbenex.loan.widget.SlideDetailsLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MPLoanFragment extends MPBaseFragment implements
		PullToRefreshBase.OnRefreshListener<ScrollView>, ISlideCallback, RequestCallBack {

	/**
	 * Root view inflated in onCreateView; every findViewById below goes through it, so the init
	 * methods must run after inflation.
	 */
	private View view;

	/**
	 * One task serves both requests; results return to this fragment as RequestCallBack with
	 * request code 18 for assets and 19 for messages.
	 */
	private HttpRequestTask httpRequestTask;

	// 消息气泡的层
	private View msgPopupLayout;
	/**
	 * Filled by showMsgPopup from the single entry that getMsgDialog returns: drawable id for the
	 * icon, string for the text.
	 */
	private ImageView msgPopupIv;
	private TextView msgPopupTv;

	/**
	 * Its status listener keeps isSlideDetailsOpen current, and the tour guide is not scheduled
	 * while the details panel is open.
	 */
	private SlideDetailsLayout mSlideDetailsLayout;
	/**
	 * Pulling triggers onRefresh, which reloads assets; the spinner is stopped in both onSuccess
	 * and onFailure for request 18.
	 */
	private PullToRefreshScrollView mRefreshableView;

	// 未登录view上的控件
	// 主页功能介绍按钮
	private ImageView aboutIvU;
	// 主页熊kaola的顶部提示红包
	private Button registBtnU;
	// 主页熊kaola图片
	private ImageView kaolaIvU;
	// 主页首次进行产品宣传的txt信息
	private TextView staticTvU;
	private TextView rateTvU;
	private TextView rateTvC;
	private TextView tenThouTvU;
	private TextView infoTvU;
	private TextView infoTvE;
	private LinearLayout unLoginTopLayout;
	private LinearLayout unLoginBottomLayout;
	private LinearLayout unLoginMainLayout;
	private View lineView;
	private ImageView unloginRateTipsTitleImageView;

	// 已登录view上的控件
	// 跳转到资产页按钮
	private LinearLayout toAssetLayoutS;
	// 功能介绍按钮
	private Button aboutBtnS;
	// 投资建议按钮
	private Button intelBuyBtn;
	private TextView rateTipsTitleTv;
	
	// 收益率
	private TextView rateTvS;
	private TextView rateTitleTvS;
	private TextView incomeTotalTitleTv;
	// 总收益
	private TextView totalIncomeTvS;
	// 昨日收益
	private TextView lastIncomeTvS;
	
	// 总资产
	private TextView totalAseetTvS;

	private ImageView rateTipsTitleImageView;
	private View exDivideViewS;
	private LinearLayout exLayoutS;
	private TextView exTvS;
	private TextView infoTvS;

	/**
	 * What value handled by mHandler; it is sent with a 4000 ms delay by showMsgPopup or the
	 * gesture-success broadcast, and sent at once on logout.
	 */
	public static final int STOP_MSG_POPUP = 0x01;
	
	// 统计相关key
	public static String STA_KEY1 = "";
	private String STA_KEY1_A = "";
	private String STA_KEY1_B = "";
	/**
	 * Not final because a skin analyst key overwrites it together with STA_KEY1 and STA_KEY3, and
	 * onResume restores this default text when the key is empty.
	 */
	private String STA_KEY2 = "考拉理财页面_已登录_已购买用户";
	private String STA_KEY2_A = "考拉理财页面_已登录_已购买用户_灰色顶部_橙色按钮";
	private String STA_KEY2_B = "考拉理财页面_已登录_已购买用户_蓝色顶部_橙色按钮";
	private String STA_KEY3 = "考拉理财页面_已登录_从未购买用户";
	private String STA_KEY3_A = "考拉理财页面_已登录_从未购买用户_灰色顶部_橙色按钮";
	private String STA_KEY3_B = "考考拉理财页面_已登录_从未购买用户_蓝色顶部_橙色按钮";

	private TextView fixMoneyTv;
	private TextView currentMoneyTv;
	private OvalDrawView drawView;
	private ImageView bigKoalaView;
	private LoanReceiver loginReceiver;

	/**
	 * Never overwritten by the analyst key; used only to log whether request 18 succeeded or
	 * failed.
	 */
	private String STA_KEY4 = "考拉理财页面_获取数据成功率";
	private boolean isHasDraw = false;

	// loan 大熊考拉bean
	private LoanBigKoalaBean loanBigKoalaBean = null;
	/**
	 * True after request 18 succeeds and false after it fails; refreshData writes rates and income
	 * only while it is true, so after a failure the previously shown numbers stay on screen.
	 */
	private boolean isGetLoanMsgSuccess = false;

	private LinearLayout loginTopLayout;
	private LinearLayout loginBottomLayout;
	private RelativeLayout loginTopIncomeLayout;
	private LinearLayout unloginTopIncomeLayout;

	private LinearLayout loginMainLayout;
	
	private ImageView addReputationView;//小熊考拉悬浮框
	/**
	 * Written by the slide listener: true only while the status is OPEN.
	 */
	private boolean isSlideDetailsOpen = false;//侧滑状态
	/**
	 * Set to false by showMsgPopup when it schedules the fade itself, and back to true by the
	 * handler; the gesture-success branch schedules a fade only when this and isTryStopMsgPopup
	 * are both true.
	 */
	private boolean isCanStopMsgPopup = true;
	/**
	 * Set by showMsgPopup when a bubble is shown and cleared once the fade message runs, marking a
	 * bubble that still waits to be hidden.
	 */
	private boolean isTryStopMsgPopup = false;
	
	/**
	 * Set in request 19 handling: true when the popup came from public news and false when it came
	 * from a personal notification; it picks the icon set in getMsgDialog and decides whether
	 * logout clears the bubble.
	 */
	private boolean isShowPublicPopup = false;
	/**
	 * Created on the first run of the guide runnable and never set back to null, so later posts of
	 * that runnable build nothing; onTabChecked uses it to clean the guide up.
	 */
	private TourGuide mTourGuideHandler;
	/**
	 * Loaded in refreshData and onFailure from the preference key Constant.USER_PHONE +
	 * "USER_EVER_BUY", which onSuccess sets from the deposit amount; it picks the layout and the
	 * statistics key.
	 */
	private boolean isEverBuy = false;
	private List<MPBannerConfigBean> bannerList;
	/**
	 * Its visibility is decided in onResume by isShowKaolaIcon; clicking it slides it out and
	 * opens the activity popup.
	 */
	private ImageView showPopupIconView;
	
	// 消息气泡消失的handler
	private Handler mHandler = new Handler() {
		// Runs on the thread that created the fragment, since this Handler is built with no Looper
		// argument during field initialisation.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOP_MSG_POPUP:
				isCanStopMsgPopup = true;
				isTryStopMsgPopup = false;
				// 0 is View.VISIBLE, so the fade runs only when the bubble is actually on screen.
				if (0 == msgPopupLayout.getVisibility()) {
					// Fades from fully opaque to transparent over 1000 ms; fillAfter keeps it
					// transparent until the delayed runnable hides it.
					AlphaAnimation animation = new AlphaAnimation(1f, 0f);
					animation.setFillAfter(true);
					animation.setDuration(1000);
					msgPopupLayout.startAnimation(animation);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							// GONE matters because showMsgPopup shows a new bubble only while the
							// layout is GONE; clearing the animation lets the next bubble start
							// opaque.
							msgPopupLayout.setVisibility(View.GONE);
							msgPopupLayout.clearAnimation();
						}
					}, 1000);
				}
				break;
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching; the fragment framework adds it to the container.
		view = inflater.inflate(R.layout.mp_main_layout, container, false);

		// Views are looked up before refreshData because it writes into them; with no cached asset
		// bean yet, refreshData falls back to empty beans.
		httpRequestTask = new HttpRequestTask(getActivity());
		initCommonView();
		initUnLoginView();
		initSmallUserView();
		initReceiver();
		refreshData();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Requests are sent here, after onCreateView has set up every view their callbacks write
		// to.
		getMainAsset();
		getMessageInfo();
	}

	private void initReceiver() {
		// Registered on the host activity, so onDestroy must unregister it while the activity is
		// still attached.
		loginReceiver = new LoanReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.galbenex.loginsuccess");
		filter.addAction("cn.galbenex.getbanksuccess");
		filter.addAction("cn.galbenex.logout.success");
		filter.addAction("cn.galbenex.smartconfig.getdata.success");
		filter.addAction("cn.galbenex.refresh.message.center");
		filter.addAction("cn.galbenex.refresh");
		filter.addAction("cn.galbenex.gesture.success");
		filter.addAction("cn.galbenex.getconfig.success");
		filter.addAction("cn.com.holiday.finish");
		getActivity().registerReceiver(loginReceiver, filter);
	}

	// 初始化现在和登录都显示的空间信息
	private void initCommonView() {
		// Sets up the shared title bar; refreshData repeats the same steps whenever it runs.
		initCommonTitleLayout(view);
		isShowPageNameTv(View.GONE);
		isShowCenterImageIv(View.VISIBLE);
		setCenterImage(R.drawable.logo);
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.VISIBLE);
		isShowRightMessageTv(View.GONE);
		setRightImage(R.drawable.mp_icon_share);

		setLeftImage(R.drawable.icon_loan_inbox);
		showPopupIconView = (ImageView) view.findViewById(R.id.show_popup_icon_view);
		// Clicks go to this fragment's onClick, which starts the slide-out animation.
		showPopupIconView.setOnClickListener(this);
		
		mSlideDetailsLayout = (SlideDetailsLayout) view
				.findViewById(R.id.slidedetails);
		mSlideDetailsLayout
				.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {

					@Override
					public void onStatucChanged(SlideDetailsLayout.Status status) {
						// Opening the panel logs an event under the key for the current login and
						// purchase state; every other status just marks the panel closed.
						if (status == SlideDetailsLayout.Status.OPEN) {
							isSlideDetailsOpen = true;
							if (Utils.isLogin()) {
								if (isEverBuy) {
									StatisticsUtils.statisticsEvent(getActivity(), STA_KEY2,"上拉查看增信内容");
								} else {
									StatisticsUtils.statisticsEvent(getActivity(), STA_KEY3,"上拉查看增信内容");
								}
							} else {
								StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1,"上拉查看增信内容");
							}
						} else {
							isSlideDetailsOpen = false;
						}
					}
				});
		mRefreshableView = (PullToRefreshScrollView) view
				.findViewById(R.id.refresh_root);
		mRefreshableView.setOnRefreshListener(this);

		// 事件信息提示气泡
		msgPopupLayout = view.findViewById(R.id.msg_popup_layout);
		msgPopupLayout.setOnClickListener(this);
		msgPopupIv = (ImageView) view.findViewById(R.id.msg_icon_iv);
		msgPopupTv = (TextView) view.findViewById(R.id.msg_tips_tv);

		// 定期
		fixMoneyTv = (TextView) view.findViewById(R.id.fix_money_tv);
		// 活期
		currentMoneyTv = (TextView) view.findViewById(R.id.current_money_tv);

		// 大熊考拉
		bigKoalaView = (ImageView) view.findViewById(R.id.big_koala_view);
		bigKoalaView.setOnClickListener(this);
		drawView = (OvalDrawView) view.findViewById(R.id.oval_draw_view_u);
		// 小熊考拉悬浮框
		addReputationView = (ImageView) view.findViewById(R.id.add_reputation_view);
	}

	/**
	 * Looks up the views of the never-bought layout and routes their clicks to onClick;
	 * changeLayout decides whether this layout is shown.
	 */
	private void initUnLoginView() {
		// 提示图标
		unloginRateTipsTitleImageView = (ImageView) view.findViewById(R.id.unlogin_rate_tips_title_imageview);
		// 未登录的头部layout
		unLoginTopLayout = (LinearLayout) view.findViewById(R.id.loan_top_layout_u);
		unloginTopIncomeLayout = (LinearLayout) view.findViewById(R.id.unlogin_top_income_layout);
		// 未登录的底部layout
		unLoginBottomLayout = (LinearLayout) view.findViewById(R.id.unlogin_bottom_layout);
		// 未登录的主layout
		unLoginMainLayout = (LinearLayout) view.findViewById(R.id.mp_loan_main_unlogin_laylout);
		lineView = view.findViewById(R.id.line_view);
		// 考拉理财之首次进行产品宣传的txt信息
		staticTvU = (TextView) view.findViewById(R.id.static_tv_u);
		// 主页功能介绍按钮
		aboutIvU = (ImageView) view.findViewById(R.id.about_iv_u);
		// 未登录的熊kalo
		kaolaIvU = (ImageView) view.findViewById(R.id.icon_iv_u);
		// 主页熊kaola的顶部提示红包
		registBtnU = (Button) view.findViewById(R.id.kaola_bonustip_btn_u);
		rateTvU = (TextView) view.findViewById(R.id.yer_rate_percent_tv_u);
		rateTvC = (TextView) view.findViewById(R.id.yer_rate_percent_tv_c);
		
		tenThouTvU = (TextView) view.findViewById(R.id.ten_thousand_tv_u);
		infoTvU = (TextView) view.findViewById(R.id.info_tv_u);
		// 收益标准
		infoTvE=(TextView) view.findViewById(R.id.info_tv_earning);
		// These clicks are handled in onClick by view id.
		aboutIvU.setOnClickListener(this);
		kaolaIvU.setOnClickListener(this);
		infoTvU.setOnClickListener(this);
		// 顶部拉新按钮
		registBtnU.setOnClickListener(this);
		rateTvU.setOnClickListener(this);
	}

	/**
	 * Looks up the views of the buyer layout and routes their clicks to onClick.
	 */
	private void initSmallUserView() {
		// 已登录的头部layout
		loginTopLayout = (LinearLayout) view.findViewById(R.id.loan_top_layout_login);
		// 已登录的底部layout
		loginBottomLayout = (LinearLayout) view.findViewById(R.id.small_bottom_layout);

		loginTopIncomeLayout = (RelativeLayout) view.findViewById(R.id.login_top_income_layout);

		// 已登录的提示图标
		rateTipsTitleImageView = (ImageView) view
				.findViewById(R.id.rate_tips_title_imageview);
		rateTipsTitleTv = (TextView) view.findViewById(R.id.rate_tips_title_tv);
		incomeTotalTitleTv = (TextView) view.findViewById(R.id.income_total_title_tv);
		
		// 总收益
		totalIncomeTvS = (TextView) view.findViewById(R.id.income_total_tv_s);
		// 昨日收益
		lastIncomeTvS = (TextView) view.findViewById(R.id.income_yesterday_tv_s);
		rateTvS = (TextView) view.findViewById(R.id.rate_tv_s);
		
		// 总资产
		totalAseetTvS = (TextView) view.findViewById(R.id.total_asset_tv_s);
		// 增信
		exTvS = (TextView) view.findViewById(R.id.ex_tv_s);
		exDivideViewS = view.findViewById(R.id.ex_divide_s);
		exLayoutS = (LinearLayout) view.findViewById(R.id.ex_layout_s);
		// 跳转到资产页
		toAssetLayoutS = (LinearLayout) view.findViewById(R.id.to_asset_layout_s);

		rateTitleTvS = (TextView) view.findViewById(R.id.income_yesterday_title_tv_s);

		aboutBtnS = (Button) view.findViewById(R.id.about_btn_s);
		infoTvS = (TextView) view.findViewById(R.id.info_tv_s);
		intelBuyBtn = (Button) view.findViewById(R.id.kaola_intel_btn_login);

		loginMainLayout = (LinearLayout) view.findViewById(R.id.mp_loan_main_login_laylout);
		
		aboutBtnS.setOnClickListener(this);
		infoTvS.setOnClickListener(this);
		toAssetLayoutS.setOnClickListener(this);
		rateTitleTvS.setOnClickListener(this);
		totalIncomeTvS.setOnClickListener(this);
		intelBuyBtn.setOnClickListener(this);
		rateTvS.setOnClickListener(this);

		// 登陆后的昨日收益
		loginTopIncomeLayout.setOnClickListener(this);
		
		//防止滑动状态下弹出引导
		if (Utils.isLogin() && isEverBuy && !isSlideDetailsOpen) {
			boolean b = SPUtils.getBoolean(getActivity(),
					"kaolalicai_sp", Constant.USER_PHONE + "SHOW_LOAN_LASTDAY_EARNING_GUIDE",
					false);
			if (!b){
				// Runs the guide runnable after 3000 ms.
				mHandler.postDelayed(runnable, 3000);
			}
		}
	}
	
	/**
	 * Tab 0 schedules the guide after 500 ms under the same checks used elsewhere; any other tab
	 * removes a guide on screen and cancels a pending post, so the guide cannot appear over
	 * another tab.
	 */
	public void onTabChecked(int current) {
		if (current == 0) {
			if (Utils.isLogin() && isEverBuy && !isSlideDetailsOpen) {
				boolean b = SPUtils.getBoolean(getActivity(),
						"kaolalicai_sp", Constant.USER_PHONE + "SHOW_LOAN_LASTDAY_EARNING_GUIDE",
						false);
				if (!b){
					mHandler.postDelayed(runnable, 500);
				}
			}
		}else{
			if (Utils.isLogin() && isEverBuy && !isSlideDetailsOpen) {
				boolean b = SPUtils.getBoolean(getActivity(),
						"kaolalicai_sp", Constant.USER_PHONE + "SHOW_LOAN_LASTDAY_EARNING_GUIDE",
						false);
				if (!b){
					if (mTourGuideHandler != null){
						mTourGuideHandler.cleanUp();
					}
					mHandler.removeCallbacks(runnable);
				}
			}
		}
	}

	/**
	 * Applies the skin settings named by each key to the matching view; it runs at the end of
	 * every refreshData, so styling is reapplied after the texts are set.
	 */
	private void updateLoanUI() {
		// 加入皮肤定制相关代码
		SkinViewHandler.handleButton(getActivity(), registBtnU, "LOAD_PAGE_REGIST_BUTTON");
		SkinViewHandler.handleConnerTextView(getActivity(), staticTvU, "LOAD_PAGE_HEADER_TOP_LINS");
		SkinViewHandler.handleView(getActivity(), lineView, "LOAD_PAGE_VERTICAL_SPLITLINE");
		
		SkinViewHandler.handleImageView(getActivity(), unloginRateTipsTitleImageView, "LOAD_PAGE_LAST_INCOME_ICON");
		SkinViewHandler.handleTextView(getActivity(), infoTvU, "LOAD_PAGE_HEADER_RATE_TAG");
		SkinViewHandler.handleTextView(getActivity(), infoTvE, "LOAD_PAGE_HEADER_RATE_TAG");
		SkinViewHandler.handleTextView(getActivity(), rateTvU, "LOAD_PAGE_HEADER_RATE");
		SkinViewHandler.handleTextView(getActivity(), tenThouTvU, "LOAD_PAGE_HEADER_RATE");
		SkinViewHandler.handleTextView(getActivity(), rateTvC, "LOAD_PAGE_HEADER_RATE");
		SkinViewHandler.handleButton(getActivity(), registBtnU, "LOAD_PAGE_REGIST_BUTTON");
		SkinViewHandler.handleLinearLayout(getActivity(), unloginTopIncomeLayout, "LOAD_PAGE_HEADER");
		
		SkinViewHandler.handleButton(getActivity(), intelBuyBtn, "LOAD_PAGE_BUY_BUTTON");
		SkinViewHandler.handleImageView(getActivity(), rateTipsTitleImageView, "LOAD_PAGE_LAST_INCOME_ICON");
		SkinViewHandler.handleTextView(getActivity(), rateTipsTitleTv, "LOAD_PAGE_LAST_INCOME_TAG");
		SkinViewHandler.handleTextView(getActivity(), incomeTotalTitleTv, "LOAD_PAGE_LAST_INCOME_TAG");
		SkinViewHandler.handleTextView(getActivity(), lastIncomeTvS, "LOAD_PAGE_LAST_INCOME");
		
		SkinViewHandler.handleRelativeLayout(getActivity(), loginTopIncomeLayout, "LOAD_PAGE_HEADER");
	}
	
	/**
	 * Shows the tour guide over loginTopIncomeLayout once per fragment instance; it exits early
	 * when the layout is missing or a guide already exists.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (loginTopIncomeLayout != null && mTourGuideHandler == null) {

				ToolTip toolTip = new ToolTip()
		        .setTitle(getString(R.string.tips_got_it))
		        .setDescription("在这里查看每天收益")
		        .setOnButtonClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						// Stores the "shown" flag for this phone number so that no later check
						// schedules the guide again, then removes it.
						SPUtils.setBoolean(getActivity(), "kaolalicai_sp", Constant.USER_PHONE + "SHOW_LOAN_LASTDAY_EARNING_GUIDE", true);
						mTourGuideHandler.cleanUp();
					}
					
				});
		        
		        Overlay overlay = new Overlay()
		            .setStyle(Overlay.Style.Rectangle)
		            .disableClickThroughHole(true)
		            .setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							// The overlay does the same as the tooltip button, so tapping anywhere
							// dismisses the guide for good.
							SPUtils.setBoolean(getActivity(), "kaolalicai_sp", Constant.USER_PHONE + "SHOW_LOAN_LASTDAY_EARNING_GUIDE", true);
							mTourGuideHandler.cleanUp();
						}
		            	
		            });
		        // Click technique with no pointer; the guide highlights loginTopIncomeLayout under
		        // a rectangular overlay hole that does not pass clicks through.
		        mTourGuideHandler = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
		            .setPointer(null)
		            .setToolTip(toolTip)
		            .setOverlay(overlay)
		            .playOn(loginTopIncomeLayout);
			}
		}

	};
	
	@Override
	public void onClick(View v) {
		// Each case logs a statistics event under the key for the current login and purchase
		// state, then opens its screen or dialog.
		switch (v.getId()) {

		// The title back view and the message bubble both open the message list.
		case R.id.mp_commomtitle_back_tv:
		case R.id.msg_popup_layout:
			Intent intent = new Intent(getActivity(), MPMessageActivity.class);
			intent.putExtra("TYPE", "MESSAGE");
			startActivity(intent);
			// Only the icon drops its dot; the HAS_*_MESSAGE preferences stay as they are, so
			// onResume can show the dot again.
			setLeftImage(R.drawable.icon_loan_inbox);
			if (Utils.isLogin()){
				if (isEverBuy){
					StatisticsUtils.statisticsEvent(getActivity(), STA_KEY2, "");
				}else{
					StatisticsUtils.statisticsEvent(getActivity(), STA_KEY3, "");
				}
			}else{
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1, "");
			}
			break;
		case R.id.mp_commomtitle_login_tv:
			StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1, "");
			startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		case R.id.mp_commomtitle_share_iv:
			if (isEverBuy){
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY2, "");
			}else{
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY3, "");
			}
			// Sharing happens only when the cached config holds share info; otherwise the click
			// just logs.
			if (Constant.defaultConfig != null) {
				if (null != Constant.defaultConfig.getShareInfo()) {
					ShareBean shareBean = Constant.defaultConfig.getShareInfo();
					if(shareBean != null){
						ShareUtil.startShare(getActivity(), shareBean, null);
					}
				}
			}
			break;
		case R.id.big_koala_view:
		case R.id.icon_iv_u:
			// Copies the action's title, content, picture and link into a ShareBean and attaches
			// it, so the page opened by redirectPage has share data.
			if (loanBigKoalaBean != null && loanBigKoalaBean.getAction() != null) {
				ActivityActionBean actionBean = loanBigKoalaBean.getAction();
				ShareBean shareBean = new ShareBean();
				shareBean.setTitle(actionBean.getTitle());
				shareBean.setContent(actionBean.getContent());
				shareBean.setPicLink(actionBean.getPicLink());
				shareBean.setLink(actionBean.getLink());
				actionBean.setShareBean(shareBean);
				CordovaRedirectUtils.redirectPage(getActivity(), actionBean);
			}
			break;
		case R.id.about_iv_u:
		case R.id.about_btn_s:
			if (Utils.isLogin()){
				if (isEverBuy){
					StatisticsUtils.statisticsEvent(getActivity(), STA_KEY2, "");
				}else{
					StatisticsUtils.statisticsEvent(getActivity(), STA_KEY3, "");
				}
			}else{
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1, "");
			}
			intent = new Intent(getActivity(), MPSimpleWebActivity.class);
			intent.putExtra("TYPE", "trust_us");
			startActivity(intent);
			break;
		case R.id.kaola_intel_btn_login:
			if (isEverBuy){
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY2, "");
			}else{
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY3, "");
			}
			intent = new Intent(getActivity(), MPBuyActivity.class);
			intent.putExtra("event", "");
			intent.putExtra("page", "考拉理财页面");
			intent.putExtra("channel", "android_index_smart");//投资建议买入
			// The stored deposit defaults to 1000 when none is saved. A stored 0 sends amount 1L,
			// a stored 500 sends 1000L, and 1000 or more sends no amount extra.
			float amount = SPUtils.getFloat(getActivity(), "kaolalicai_sp", Constant.USER_PHONE + "DEPOSIT_AMOUNT", 1000f);
			if(amount == 0){
				intent.putExtra("amount", 1L);
			}else if(amount > 0 && amount < 1000){//代表的是第一次买入不足1000的用户
				intent.putExtra("amount", 1000L);
			}
			startActivity(intent);
			break;
		case R.id.login_top_income_layout:
			StatisticsUtils.statisticsEvent(getActivity(), STA_KEY2, "昨日总收益详情");
			// Opens the dialog that breaks yesterday's income into demand and fixed parts.
			createIncomeDialog();
			break;
		case R.id.info_tv_s:
		case R.id.rate_tv_s:
			StatisticsUtils.statisticsEvent(getActivity(), STA_KEY2, "");
			DialogUtils.showLoanRateDialog(getActivity(),1);
			break;
		case R.id.to_asset_layout_s:
			StatisticsUtils.statisticsEvent(getActivity(), STA_KEY2, "");
			// Asks the host, by broadcast, to switch tabs; this fragment does not change the tab
			// itself.
			getActivity().sendBroadcast(new Intent("cn.galbenex.galbenex.changetab1"));
			break;
		case R.id.info_tv_u:
		case R.id.yer_rate_percent_tv_u:
			if (Utils.isLogin()){
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1, "");
			}else{
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY3, "");
			}
			// The argument 2 picks the rate dialog variant for this layout, while the buyer rate
			// views pass 1.
			DialogUtils.showLoanRateDialog(getActivity(),2);
			break;
		case R.id.kaola_bonustip_btn_u:
			// Logged-in users go to the buy screen with the same amount rule as the intel buy
			// button, plus the isEverBuy flag; other users go to sign-up with sign_up_from 2.
			boolean isLogin = Utils.isLogin();
			if (isLogin) {
				if (isEverBuy){
					StatisticsUtils.statisticsEvent(getActivity(), STA_KEY2, "");
				}else{
					StatisticsUtils.statisticsEvent(getActivity(), STA_KEY3, "");
				}
				intent = new Intent(getActivity(), MPBuyActivity.class);
				intent.putExtra("event", "");
				intent.putExtra("page", "考拉理财页面");
				intent.putExtra("isEverBuy", isEverBuy);
				intent.putExtra("channel", "android_index_smart");//投资建议买入
				amount = SPUtils.getFloat(getActivity(), "kaolalicai_sp", Constant.USER_PHONE + "DEPOSIT_AMOUNT", 1000f);
				if(amount == 0){
					intent.putExtra("amount", 1L);
				}else if(amount > 0 && amount < 1000){//代表的是第一次买入不足1000的用户
					intent.putExtra("amount", 1000L);
				}
				startActivity(intent);
			}else{
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1, "");
				startActivity(new Intent(getActivity(),SignUpStepOneActivity.class).putExtra("sign_up_from", 2));
			}
			break;
		case R.id.show_popup_icon_view:
			StatisticsUtils.statisticsEvent(getActivity(), "考拉理财页面_小考拉", "");
			// Clicks are blocked until the slide ends; showActivityPopup makes the icon clickable
			// again.
			showPopupIconView.setClickable(false);
			showPopupIconView.setImageResource(R.drawable.scale_var_icon_out);
			// Slides the icon 30 dp to the left; the listener opens the activity popup when the
			// slide ends.
			ObjectAnimator animator = ObjectAnimator.ofFloat(showPopupIconView, "translationX", -Utils.dp2px(getActivity(), 30));
			animator.addListener(animatorShowListener);
			animator.start();
			break;
		default:
			break;
		}

		// Runs after every click, including the cases that start no activity.
		getActivity().overridePendingTransition(R.anim.slide_right_in,
				R.anim.nothing_anim);
	}
	
	/**
	 * Only the end of the slide matters: it clears the static click flag and opens the popup.
	 */
	Animator.AnimatorListener animatorShowListener = new Animator.AnimatorListener() {//小熊考拉开启的动画监听
        @Override
        public void onAnimationStart(Animator arg0) {
        }
        @Override
        public void onAnimationRepeat(Animator arg0) {
        }
        @Override
        public void onAnimationEnd(Animator arg0) {
        	isClickKoalaIcon = false;
        	showActivityPopup();
        }
        @Override
        public void onAnimationCancel(Animator arg0) {
        }
	};
	
	/**
	 * Static, so the flag is shared across instances; the animation end listener resets it to
	 * false.
	 */
	public static boolean isClickKoalaIcon = false;
	
	/**
	 * Makes the icon clickable again and shows the activity dialog; any exception, including one
	 * from a detached fragment, is swallowed.
	 */
	public void showActivityPopup(){
		try{
			if (showPopupIconView != null){
				showPopupIconView.setClickable(true);
			}
			DialogUtils.showActivityPopup(getActivity(), new DoCallback() {
				
				@Override
				public void doConfirm(int which) {
					// Both callbacks move the icon back right by a sixth of its width, but only
					// when the gap from its x to the right edge exceeds its width. With width
					// 1080, x 1000 and icon width 120, the gap is 80, so it stays put.
					int totalWidth = getView().getWidth();
					float x = showPopupIconView.getX();
					float width = showPopupIconView.getWidth();
					if (totalWidth - x > width){
						ObjectAnimator.ofFloat(showPopupIconView, "translationX", width / 6).start();
					}
				}
				
				@Override
				public void doCancel(int which) {
					int totalWidth = getView().getWidth();
					float x = showPopupIconView.getX();
					float width = showPopupIconView.getWidth();
					if (totalWidth - x > width){
						ObjectAnimator.ofFloat(showPopupIconView, "translationX", width / 6).start();
					}
				}
			});
		}catch(Exception e){
			
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Logs the pull under the state key, then reloads assets; the callback ends the refresh
		// animation.
		if (Utils.isLogin()){
			if (isEverBuy){
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY2, "");
			}else{
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY3, "");
			}
		}else{
			StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1, "");
		}
		getMainAsset();
	}

	/**
	 * 刷新数据
	 */
	public void refreshData() {
		// Rebuilds the page from cached state: skin statistics key, title bar, app config JSON
		// from preferences, the ever-bought flag and Constant.defaultLoanMsgBean; any exception is
		// reported and ends the refresh.
		try {
			String analystKey = SkinJsonHandler.getSkinData(getActivity())
					.getBehavior().getLoanPage().getAnalystKey().getName();
			// A non-empty skin key replaces all three page statistics keys.
			if (!TextUtils.isEmpty(analystKey)) {
				STA_KEY1 = analystKey;
				STA_KEY2 = analystKey;
				STA_KEY3 = analystKey;
			}

			initCommonTitleLayout(view);
			isShowPageNameTv(View.GONE);
			isShowCenterImageIv(View.VISIBLE);
			setCenterImage(R.drawable.logo);
			isShowLeftImage(View.VISIBLE);
			isShowRightImage(View.VISIBLE);
			isShowRightMessageTv(View.GONE);
			
			setRightImage(R.drawable.mp_icon_share);
			// The "{}" default keeps the parse input valid JSON when no config has been stored.
			String defaultAppConfig = SPUtils.getString(getActivity(),
					"kaolalicai_sp", "DEFAULT_APP_CONFIG_MSG", "{}");
			isEverBuy = SPUtils.getBoolean(getActivity(), "kaolalicai_sp", Constant.USER_PHONE + "USER_EVER_BUY", false);
			Constant.defaultConfig = JSON.parseObject(defaultAppConfig,
					MPConfigBean.class);
			MPUserAssetInfoBean assertInfoBean;
			MPProInfoBean prodInfoBean;
			// Throws when there is no cached bean or the product list is empty; both values then
			// fall back to freshly built beans, so the rest of the method still runs.
			try {
				assertInfoBean = Constant.defaultLoanMsgBean.getUserAssetInfo();
				prodInfoBean = Constant.defaultLoanMsgBean.getProdInfo().get(0);
			} catch (Exception e) {
				assertInfoBean = new MPUserAssetInfoBean();
				prodInfoBean = new MPProInfoBean();
			}
			// Switches layouts before config-driven content is set; it may also open the holiday
			// screen.
			changeLayout(isEverBuy);
			
			if (Constant.defaultConfig != null){
				loanBigKoalaBean = Constant.defaultConfig.getBigKoala();
				if (null != loanBigKoalaBean) {
					//设置大熊考拉图支
					String logoPicUrl1 = loanBigKoalaBean.getLoginPicLink();
					// Remote images load only for non-empty URLs; the bundled drawable is both
					// placeholder and error image.
					if (!TextUtils.isEmpty(logoPicUrl1)) {
						Glide.with(getActivity()).load(logoPicUrl1).placeholder(R.drawable.kaola_new_loan)
						.error(R.drawable.kaola_new_loan).into(bigKoalaView);
					}
					
					String logoPicUrl = loanBigKoalaBean.getUnloginPicLink();
					if (!TextUtils.isEmpty(logoPicUrl)){
						Glide.with(getActivity()).load(logoPicUrl).placeholder(R.drawable.kaola_unlogin).error(R.drawable.kaola_unlogin).into(kaolaIvU);
					}
				}
			}
			
			// Never-bought users: logged in they get the share icon, logged out a right-side text
			// in its place.
			if (!isEverBuy) {
				if (Utils.isLogin()){
					isShowRightImage(View.VISIBLE);
					isShowRightMessageTv(View.GONE);
					setRightImage(R.drawable.mp_icon_share);
				}else{
					isShowRightImage(View.GONE);
					isShowRightMessageTv(View.VISIBLE);
					setRightMessage("");
				}
				try {
					MPConfigBean bean = Constant.defaultConfig;
					if (bean != null) {
						if (null != bean.getBannerConfig()
								&& !TextUtils.isEmpty(bean.getBannerConfig()
										.getButtonText())) {
							// The banner button text from config overrides the layout's text only
							// when it is non-empty.
							registBtnU.setText(bean.getBannerConfig()
									.getButtonText());
						}
					}

					if (isGetLoanMsgSuccess) {
						if (bean != null) {
							staticTvU.setText(bean.getStaticInfo());//staticTv是产品介绍，不发生变化
						}
						// The rate is scaled to a percentage before formatting, so 0.045 is passed
						// as 4.5 with two decimals.
						rateTvU.setText(Utils.getMoney(prodInfoBean.getRate_base_complex()*100 , 2));
						tenThouTvU.setText(Utils.getMoney(prodInfoBean.getTen_thousand_gain(), 2));
					}
				} catch (Exception e) {
					// On failure both numbers are blanked rather than left half-updated.
					Utils.postException(e, getActivity());
					rateTvU.setText("");
					tenThouTvU.setText("");
				}
			} else {
				MPConfigBean bean = Constant.defaultConfig;
				if (bean != null && bean.getBannerConfig() != null
						&& !TextUtils.isEmpty(bean.getBannerConfig().getButtonText())) {
					// The buyer layout uses the same banner text on its buy button.
					intelBuyBtn.setText(bean.getBannerConfig()
							.getButtonText());
				}
				if (isGetLoanMsgSuccess) {
					// "##.00" with RoundingMode.DOWN truncates to two decimals: 1.239 becomes
					// "1.23". Formatting follows the default locale, so when parsing the text back
					// fails, the raw value is used instead.
					DecimalFormat decimalFormat = new DecimalFormat("##.00");
					decimalFormat.setRoundingMode(RoundingMode.DOWN);
					// 格式化失败时使用原始数值
					double demandGain;
					try {
						demandGain = Double.parseDouble(decimalFormat.format(assertInfoBean
								.getDemandLastDayGain()));
					} catch (Exception e) {
						demandGain = assertInfoBean.getDemandLastDayGain();
					}
					double expectGain;
					try {
						expectGain = Double.parseDouble(decimalFormat.format(assertInfoBean
								.getExpectedLastDayGain()));
					} catch (Exception e) {
						expectGain = assertInfoBean.getExpectedLastDayGain();
					}
					//昨日收益成功数据记录
					double totalg = demandGain + expectGain;
					lastIncomeTvS.setText(Utils.getMoney(totalg , 2));
					
					//同步利率数据记录
					rateTvS.setText(Utils.getMoney(assertInfoBean.getSynRate()*100, 2) + "%");
					
					totalAseetTvS.setText(Utils.getMoney(assertInfoBean.getTotalAsset(), 2));
					//记录用户的总资产
					Constant.totalAsset = assertInfoBean.getTotalAsset();
					
					exTvS.setText(assertInfoBean.getEx_money() + "");
				}

				if (assertInfoBean.getEx_money() <= 0) {
					exDivideViewS.setVisibility(View.GONE);
					exLayoutS.setVisibility(View.GONE);
				} else {
					exDivideViewS.setVisibility(View.GONE);
					exLayoutS.setVisibility(View.GONE);
				}
			}
			// Reapplies skin styling after all text updates.
			updateLoanUI();
			

		} catch (Exception e) {
			Utils.postException(e, getActivity());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume for page-duration analytics.
		MobclickAgent.onPageEnd("");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("");
		String analystKey = "";
		try {
			// A pending MESSAGE push opens the message page only when the gesture screen is not
			// showing; pushType is cleared so it opens once, and the gesture-success broadcast
			// handles the other case.
			String pushType = Constant.pushType;
			if (!TextUtils.isEmpty(pushType) && pushType.equals("MESSAGE")
					&& GestureVerifyActivity.gestureInstance == null) {
				Constant.pushType = "";
				Intent message = new Intent(getActivity(), MPSimpleWebActivity.class);
				message.putExtra("TYPE", "MESSAGE");
				startActivity(message);
				setLeftImage(R.drawable.icon_loan_inbox);
			}
			// Any failure while reading the key leaves it empty, which restores the default
			// statistics keys below.
			analystKey = SkinJsonHandler.getSkinData(getActivity())
					.getBehavior().getLoanPage().getAnalystKey().getName();
		} catch (Exception e) {
		}
		if (!TextUtils.isEmpty(analystKey)) {
			STA_KEY1 = analystKey;
			STA_KEY2 = analystKey;
			STA_KEY3 = analystKey;
		} else {
			STA_KEY1 = "";
			STA_KEY2 = "考拉理财页面_已登录_已购买用户";
			STA_KEY3 = "考拉理财页面_已登录_从未购买用户";
		}
		// The dot shows when there is an unread personal message and the user is logged in, or an
		// unread public message; this method only ever adds the dot.
		boolean isShowPointPersonal = SPUtils.getBoolean(getActivity(), "kaolalicai_sp", "HAS_PERSONAL_MESSAGE", false);
		boolean isShowPointPublic = SPUtils.getBoolean(getActivity(), "kaolalicai_sp", "HAS_PUBLIC_MESSAGE", false);
		if ((isShowPointPersonal && Utils.isLogin()) || isShowPointPublic){
			setLeftImage(R.drawable.icon_loan_inbox_point);
		}
		// The event is logged only when the icon goes from GONE to VISIBLE, not on every resume.
		if (isShowKaolaIcon()){
			if (showPopupIconView.getVisibility() == View.GONE){
				StatisticsUtils.statisticsEvent(getActivity(), "考拉理财页面_小考拉", "");
			}
			showPopupIconView.setVisibility(View.VISIBLE);
		}else{
			showPopupIconView.setVisibility(View.GONE);
		}
	}

	// 有需要显示的活动时才显示小考拉图标
	private boolean isShowKaolaIcon(){
		// True when at least one configured activity has its display flag set; a null config or
		// list gives false.
		if (Constant.defaultConfig != null){
			List activitys = Constant.defaultConfig.getActivitys();
			if (activitys != null){
				int size = activitys.size();
				List<Object> displayList = new ArrayList<Object>();
				for (int i = 0; i < size; i++){
					if (((ActivityBean) activitys.get(i)).isDisplay()){
						displayList.add(activitys.get(i));
					}
				}
				if (displayList.size() > 0){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		switch (requestCode) {
			// Asset result: stores the parsed bean in shared state, updates preferences and
			// amounts, then redraws through refreshData.
			case 18 :
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY4, "获取数据成功");
				Constant.defaultLoanMsgBean = JSON.parseObject(result.toString(),
						MPLoanMsgBean.class);
				// A null parse marks the total asset unknown with -1, matching onFailure.
				if(Constant.defaultLoanMsgBean == null){
					Constant.totalAsset = -1;
				}
				isGetLoanMsgSuccess = true;
				// Stops the pull spinner only when the list is on screen.
				if (mRefreshableView.isShown()) {
					mRefreshableView.onRefreshComplete();
				}
				if (Constant.defaultLoanMsgBean != null) {
					if (Constant.defaultLoanMsgBean.getUserAssetInfo() == null) {
						fixMoneyTv.setText("");
						currentMoneyTv.setText("");
					} else {
						MPUserAssetInfoBean bean = Constant.defaultLoanMsgBean
								.getUserAssetInfo();
						double time = bean.getUserTimeTotalQuota(); //定期资产
						double demand = bean.getUserDemandTotalQuota(); //活期资产
						
						//保存用户的购买标识
						float deposit = (float) bean.getDeposit_amount();
						if(deposit >= 0){
							SPUtils.setFloat(getActivity(), "kaolalicai_sp", Constant.USER_PHONE + "DEPOSIT_AMOUNT", deposit);
						}
						
						if(deposit > 0){
							SPUtils.setBoolean(getActivity(), "kaolalicai_sp", Constant.USER_PHONE + "USER_EVER_BUY", true);
						}else{
							SPUtils.setBoolean(getActivity(), "kaolalicai_sp", Constant.USER_PHONE + "USER_EVER_BUY", false);
						}
						
						// Whole-unit display; zero or negative amounts show as blank.
						if (time <= 0) {
							fixMoneyTv.setText("");
						} else {
							fixMoneyTv.setText(Utils.getMoney(time, 0)
									+ "");
						}

						if (demand <= 0) {
							currentMoneyTv.setText("");
						} else {
							currentMoneyTv.setText(Utils.getMoney(demand, 0)
									+ "");
						}
						
						// Passes demand first and fixed second, matching startAnimData's (current,
						// fix) order.
						startAnimData(demand, time);
					}
				} else {
					fixMoneyTv.setText("");
					currentMoneyTv.setText("");
				}
				// Runs after the preferences are written, so refreshData picks up the new
				// ever-bought flag and bean.
				refreshData();
				break;
			
			// Message result: compares publish times with the last seen ones stored in preferences
			// to decide the inbox dot and bubble.
			case 19:
				MPMessageBean messageBean = JSON.parseObject(result.toString(),
						MPMessageBean.class);
				if (messageBean != null){
					// Zero means no time stored yet.
					long personTime = SPUtils.getLong(getActivity(), "kaolalicai_sp", "LATEST_MESSAGE_PERSON_TIME", 0L);
					long publicTime = SPUtils.getLong(getActivity(), "kaolalicai_sp", "LATEST_MESSAGE_PUBLIC_TIME", 0L);
					//首先获取个人通知的最新信息，如果大于当前
					long latestPersonTime = messageBean.getNotification() != null
							? messageBean.getNotification().getPublish_time() : 0L;
					long latestPublicTime = 0;
					// A newer personal notification wins: the popup becomes personal, and the
					// personal and newer public times are both stored. Otherwise only newer news
					// counts, and isShowPublicPopup keeps its old value when the news is not newer
					// either.
					if (messageBean.getNotification() != null && messageBean.getNotification().getPublish_time() > personTime){
						isShowPublicPopup = false;
						latestPersonTime = messageBean.getNotification().getPublish_time();
						SPUtils.setLong(getActivity(), "kaolalicai_sp", "LATEST_MESSAGE_PERSON_TIME", latestPersonTime);
						if (messageBean.getNews() != null && messageBean.getNews().getPublish_time() > publicTime){
							latestPublicTime = messageBean.getNews().getPublish_time();
							SPUtils.setLong(getActivity(), "kaolalicai_sp", "LATEST_MESSAGE_PUBLIC_TIME", latestPublicTime);
						}
					}else{//否则获取公共最新信息，如果大于当前
						if (messageBean.getNews() != null && messageBean.getNews().getPublish_time() > publicTime){
							isShowPublicPopup = true;
							latestPublicTime = messageBean.getNews().getPublish_time();
							SPUtils.setLong(getActivity(), "kaolalicai_sp", "LATEST_MESSAGE_PUBLIC_TIME", latestPublicTime);
						}
					}

					//个人或公共有一个大于当前，则需要显示红点
					boolean isShowPoint = false;
					// The stored time must be above 0, so the first fetch only records times.
					// Stored 0 and notification 500: 500 is saved and no dot. A later notification
					// of 700 flags it. A login by a different user stores 1, so any real
					// notification after that is flagged.
					if (Utils.isLogin() && personTime > 0 && latestPersonTime > personTime){//只有已登陆用户才有MESSAGE CENTER
						isShowPoint = true;
						SPUtils.setBoolean(getActivity(), "kaolalicai_sp", "HAS_PERSONAL_MESSAGE", true);
					}
					
					if (publicTime > 0 && latestPublicTime > publicTime){
						isShowPoint = true;
						SPUtils.setBoolean(getActivity(), "kaolalicai_sp", "HAS_PUBLIC_MESSAGE", true);
					}
					
					// Re-read because the flags may have been set by earlier fetches, not just
					// this one.
					boolean isShowPointPersonal = SPUtils.getBoolean(getActivity(), "kaolalicai_sp", "HAS_PERSONAL_MESSAGE", false);
					boolean isShowPointPublic = SPUtils.getBoolean(getActivity(), "kaolalicai_sp", "HAS_PUBLIC_MESSAGE", false);
					
					if ((isShowPointPersonal && Utils.isLogin()) || isShowPointPublic){
						setLeftImage(R.drawable.icon_loan_inbox_point);
						
						// The bubble appears only when this fetch found something new; a personal
						// flag takes priority over a public one.
						if (isShowPoint){
							if (isShowPointPersonal){
								showMsgPopup(messageBean.getNotification());
							}else{
								if (isShowPointPublic){
									showMsgPopup(messageBean.getNews());
								}
							}
						}
					}else{
						// With neither flag set the inbox icon returns to its plain form.
						setLeftImage(R.drawable.icon_loan_inbox);
					}
				}
				break;
		}

	}

	/**
	 * Buyers get the login layouts with whole-unit amounts from the cached bean; everyone else
	 * gets the promotional layouts, a hidden chart and blank amounts.
	 */
	public void changeLayout(boolean isEverBuy) {
		if (isEverBuy) {
			unLoginTopLayout.setVisibility(View.GONE);
			unLoginBottomLayout.setVisibility(View.GONE);
			loginTopLayout.setVisibility(View.VISIBLE);
			loginBottomLayout.setVisibility(View.VISIBLE);
			loginMainLayout.setVisibility(View.VISIBLE);
			unLoginMainLayout.setVisibility(View.GONE);
			bigKoalaView.setVisibility(View.VISIBLE);
			
			if (null != Constant.defaultLoanMsgBean){
				if (Constant.defaultLoanMsgBean.getUserAssetInfo() == null) {
					fixMoneyTv.setText("");
					currentMoneyTv.setText("");
				}else{
					MPUserAssetInfoBean bean = Constant.defaultLoanMsgBean
							.getUserAssetInfo();
					double time = bean.getUserTimeTotalQuota();
					double demand = bean.getUserDemandTotalQuota();
					if (time <= 0) {
						fixMoneyTv.setText("");
					} else {
						fixMoneyTv.setText( Utils.getMoney(time, 0) + "");
					}
					if (demand <= 0) {
						currentMoneyTv.setText("");
					} else {
						currentMoneyTv.setText( Utils.getMoney(demand, 0) + "");
					}
				}
			}else{
				fixMoneyTv.setText("");
				currentMoneyTv.setText("");
			}
		} else {
			unLoginTopLayout.setVisibility(View.VISIBLE);
			unLoginBottomLayout.setVisibility(View.VISIBLE);
			loginTopLayout.setVisibility(View.GONE);
			loginBottomLayout.setVisibility(View.GONE);
			loginMainLayout.setVisibility(View.GONE);
			unLoginMainLayout.setVisibility(View.VISIBLE);
			
			drawView.setVisibility(View.GONE);
			fixMoneyTv.setText("");
			currentMoneyTv.setText("");
		}

		// The holiday screen opens at most once per calendar day: when the config names a holiday,
		// the gesture screen is not showing and today's date string differs from the stored one.
		if (Constant.defaultConfig != null && !TextUtils.isEmpty(Constant.defaultConfig.getHoliday())){
			String holidayImageName = Constant.defaultConfig.getHoliday();
			
			if (GestureVerifyActivity.gestureInstance == null){
				String lastShowHolidayDate = SPUtils.getString(getActivity(), "kaolalicai_sp", "SHOW_HOLIDAY_TIME", "");
				String currentDate = MPDateUtils.longToDateYMD(System.currentTimeMillis());
				// The early return skips only the holiday launch, which is the last step of this
				// method.
				if (!TextUtils.isEmpty(currentDate) && lastShowHolidayDate.equals(currentDate)){//当天已经弹出过了
					return;
				}
				
				// Today is stored before the launch, so a second call on the same day returns
				// above.
				SPUtils.setString(getActivity(), "kaolalicai_sp", "SHOW_HOLIDAY_TIME", currentDate);
	
				Intent intent = new Intent(getActivity(), MPHolidayActivity.class);
				// The config's holiday name is mapped to a drawable id by MPHolidayUtils.
				intent.putExtra("imageID", MPHolidayUtils.getHolidayImageId(holidayImageName));
				startActivity(intent);
			}
		}
	}

	public void startAnimData(final double current, final double fix) {
		// Waits 500 ms, then shows the oval chart and animates it with the demand and fixed
		// amounts.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				drawView.setVisibility(View.VISIBLE);
				drawView.startDraw(current, fix);
			}

		}, 500);
	}

	@Override
	public void onFailure(int requestCode, int error, String data) {
		// Shows the server's message when there is one, otherwise the generic network error text.
		if (TextUtils.isEmpty(data)) {
			ToastUtils.showToast(getActivity(), getResources().getString(R.string.net_error_refresh));
		} else {
			ToastUtils.showToast(getActivity(), data);
		}

		switch (requestCode) {
			// Asset failure: total asset becomes unknown, the ever-bought flag is reloaded from
			// preferences and isGetLoanMsgSuccess is cleared; refreshData is not called, so the
			// screen keeps its last content.
			case 18 :
				StatisticsUtils.statisticsEvent(getActivity(), STA_KEY4, "");
				Constant.totalAsset = -1;
				isEverBuy = SPUtils.getBoolean(getActivity(), "kaolalicai_sp", Constant.USER_PHONE + "USER_EVER_BUY", false);
				if (!isHasDraw) {
					isHasDraw = true;
				}
				isGetLoanMsgSuccess = false;
				if (mRefreshableView.isShown()) {
					mRefreshableView.onRefreshComplete();
				}
				break;
		}

	}

	private void getMainAsset() {
		// Request code 18 routes the reply to the asset branches of onSuccess and onFailure.
		httpRequestTask.execute(
				MPHttpUrl.getUrl(MPHttpUrl.GET_MAIN_ASSET, 1, ""), this,
				18);
	}
	
	private void getMessageInfo() {
		// Request code 19 routes the reply to the message branch of onSuccess; a failure only
		// shows a toast.
		httpRequestTask.execute(
				MPHttpUrl.getUrl(MPHttpUrl.MESSAGE, 1, ""), this,
				19);
	}

	private class LoanReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Every action reaches refreshData below, so actions with no branch of their own, such
			// as getbanksuccess or holiday finish, just redraw the page.
			String action = intent.getAction();
			// Logout reloads assets; unless the last bubble was public news, it also clears the
			// dot, hides the bubble, sends the fade message at once and fetches messages again.
			if (action.equals("cn.galbenex.logout.success")) {
				getMainAsset();
				
				if (!isShowPublicPopup){
					setLeftImage(R.drawable.icon_loan_inbox);
					msgPopupLayout.setVisibility(View.GONE);
					mHandler.sendEmptyMessage(STOP_MSG_POPUP);
					getMessageInfo();
				}
				
				// Stopping the navigation animation assumes the host is MPMainActivity; the null
				// check covers a detached fragment.
				MPMainActivity activity = (MPMainActivity) getActivity();
				if (null != activity)
					activity.stopNaviAnim();
				Utils.getSmartConfigData(getActivity());
			}else if("cn.galbenex.smartconfig.getdata.success".equals(action)){
				// New smart config may carry a skin analyst key, which replaces all three page
				// statistics keys.
				String analystKey = SkinJsonHandler.getSkinData(getActivity())
						.getBehavior().getLoanPage().getAnalystKey().getName();
				if (!TextUtils.isEmpty(analystKey)) {
					STA_KEY1 = analystKey;
					STA_KEY2 = analystKey;
					STA_KEY3 = analystKey;
				}
			}
			refreshData();
			// On login, a user different from the last one loses the personal unread flag, and the
			// stored personal time is set to 1 so the next message fetch flags any personal
			// notification.
			if (action.equals("cn.galbenex.loginsuccess")) {
				//if not the same user, clear unread info
				String lastLoginUser = SPUtils.getString(getActivity(), "kaolalicai_sp", "LASTEST_LOGIN_USERT", "");
				if (!Constant.LAST_USER_NAME.equals(lastLoginUser)){
					SPUtils.setBoolean(getActivity(), "kaolalicai_sp", "HAS_PERSONAL_MESSAGE", false);
					SPUtils.setLong(getActivity(), "kaolalicai_sp", "LATEST_MESSAGE_PERSON_TIME", 1L);
				}
				getMessageInfo();
				Utils.getSmartConfigData(getActivity());
				
				// Same guide checks as onTabChecked, with a 500 ms delay; isEverBuy was just
				// reloaded by refreshData above.
				if (Utils.isLogin() && isEverBuy && !isSlideDetailsOpen) {
					boolean b = SPUtils.getBoolean(getActivity(),
							"kaolalicai_sp", Constant.USER_PHONE + "SHOW_LOAN_LASTDAY_EARNING_GUIDE",
							false);
					if (!b){
						mHandler.postDelayed(runnable, 500);
					}
				}
			} else if (action.equals("cn.galbenex.refresh.message.center")){
				getMessageInfo();
			} else if (action.equals("cn.galbenex.refresh")) {
				// Waits 800 ms before redrawing and reloading assets.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshData();
						getMainAsset();
					}
				}, 800);
			} else if (action.equals("cn.galbenex.gesture.success")) {
				// Schedules the fade that showMsgPopup deferred while the gesture screen was on
				// top.
				if (isTryStopMsgPopup && isCanStopMsgPopup){
					mHandler.sendEmptyMessageDelayed(STOP_MSG_POPUP, 4000);
				}
				try {
					String pushType = Constant.pushType;
					
					// Opens a pending MESSAGE push now that the gesture check has passed, and
					// clears it so it opens only once.
					if (!TextUtils.isEmpty(pushType) && pushType.equals("MESSAGE")) {
						Constant.pushType = "";
						Intent message = new Intent(getActivity(), MPSimpleWebActivity.class);
						message.putExtra("TYPE", "MESSAGE");
						startActivity(message);
						setLeftImage(R.drawable.icon_loan_inbox);
					}
				} catch (Exception e) {
				}
			} else if (action.equals("cn.galbenex.getconfig.success")) {
				refreshData();
			}
		}

	}

	@Override
	public void onDestroy() {
		if (null != loginReceiver) {
			// Uses getActivity because registration happened on the activity.
			getActivity().unregisterReceiver(loginReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void openDetails(boolean animation) {
		// ISlideCallback entry points that let others open or close the details panel.
		mSlideDetailsLayout.smoothOpen(animation);
	}

	@Override
	public void closeDetails(boolean animation) {
		mSlideDetailsLayout.smoothClose(animation);
	}

	/**
	 * Builds the yesterday-income dialog from the cached asset bean; without a bean the dialog
	 * opens with its layout defaults, and any exception is reported instead of shown.
	 */
	public void createIncomeDialog() {
		try {
			final Dialog matchDialog = new Dialog(getActivity(),
					R.style.loading_frame);
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View v = inflater.inflate(R.layout.mp_icome_dialog_layout, null);
			Button submitBtn = (Button) v.findViewById(R.id.account_login_submit);
			TextView buyCurrentMoneyTxt = (TextView) v
					.findViewById(R.id.buy_current_money_tv);
			TextView incomeMoneyTxt = (TextView) v
					.findViewById(R.id.income_money_tv);
			TextView incomeIntroduceTxt = (TextView) v
					.findViewById(R.id.income_introduce_tv);

			if (Constant.defaultLoanMsgBean != null) {
				MPUserAssetInfoBean bean = Constant.defaultLoanMsgBean
						.getUserAssetInfo();
				if (bean != null) {
					// Truncates each gain to two decimals, as refreshData does, falling back to
					// the raw value when parsing fails.
					DecimalFormat decimalFormat = new DecimalFormat("##.00");
					decimalFormat.setRoundingMode(RoundingMode.DOWN);
					double demandGain;
					try {
						demandGain = Double.parseDouble(decimalFormat.format(bean
								.getDemandLastDayGain()));
					} catch (Exception e) {
						demandGain = bean.getDemandLastDayGain();
					}
					double expectGain;
					try {
						expectGain = Double.parseDouble(decimalFormat.format(bean
								.getExpectedLastDayGain()));
					} catch (Exception e) {
						expectGain = bean.getExpectedLastDayGain();
					}
					// The demand gain is shown at 18 sp when it is above 0 or no longer being
					// calculated; otherwise the text is blank at 16 sp.
					if (demandGain > 0 || !bean.isEarning_calculating()){
						buyCurrentMoneyTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
						buyCurrentMoneyTxt.setText("" + Utils.getMoney(demandGain, 2));
					}else{
						buyCurrentMoneyTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
						buyCurrentMoneyTxt.setText("");
					}
					
					incomeMoneyTxt.setText("" + Utils.getMoney(expectGain, 2));
					// The less-gain flag chooses between the below-0.01 hint and the fixed-income
					// estimate note.
					if (bean.isLessGain()){
						StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1,
								"昨日总收益详情（不足1分钱提示）");
						incomeIntroduceTxt.setText(" * 当利息不足0.01元时将不显示，建议存入100元以上，存越多赚越多。");
						incomeIntroduceTxt.setTextColor(Color.parseColor(""));
					}else{
						StatisticsUtils.statisticsEvent(getActivity(), STA_KEY1,
								"");
						incomeIntroduceTxt.setText(" * 定期收益是根据当前定期资产估算出的昨日收益，实际收益以到账金额为准");
						incomeIntroduceTxt.setTextColor(Color.parseColor(""));
					}
				}
			}
			
			submitBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					matchDialog.dismiss();
				}
			});

			// Back and a touch outside both close the dialog, as does the submit button.
			matchDialog.setCancelable(true);
			matchDialog.setCanceledOnTouchOutside(true);
			matchDialog.setContentView(v, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			matchDialog.show();
		} catch (Exception e) {
			Utils.postException(e, getActivity());
		}
	}
	
	private void showMsgPopup(MPMessageDetailBean detailBean){
		// Shows a bubble only for a non-null message and only while none is visible, so a bubble
		// on screen is never replaced.
		if (detailBean != null && msgPopupLayout.getVisibility() == View.GONE){
			Map<Integer, String> map = getMsgDialog(detailBean.getType());
			msgPopupLayout.setVisibility(View.VISIBLE);
			try{
				// The map from getMsgDialog holds one entry, so the loop sets the icon and text
				// once and stops.
				Iterator it = map.keySet().iterator();
				
				while (it.hasNext()) {
					Integer iconKeyId = (Integer) it.next();
					msgPopupIv.setImageResource(iconKeyId);
					msgPopupTv.setText(map.get(iconKeyId));
					break;
				}
				
				isTryStopMsgPopup = true;
				// With the gesture screen absent, the fade is scheduled at once; otherwise it
				// waits for the gesture-success broadcast, which checks these two flags.
				if (GestureVerifyActivity.gestureInstance == null){
					isCanStopMsgPopup = false;
					mHandler.sendEmptyMessageDelayed(STOP_MSG_POPUP, 4000);
				}else{
					isCanStopMsgPopup = true;
				}
			}catch(Exception e){
				
			}
		}
	}
	
	private Map<Integer, String> getMsgDialog(int messageType){
		// Returns a one-entry map from drawable id to text. Public news uses types 1 to 3 and
		// personal messages types 1 to 4; any other type gets the default icon. For example,
		// personal type 4 maps to msg_hongbao.
		Map<Integer, String> messageMap = new HashMap<Integer, String>();
		if (isShowPublicPopup){
			if (messageType == 1){
				messageMap.put(R.drawable.msg_announcement, "");
			}else if (messageType == 2){
				messageMap.put(R.drawable.msg_recommend, "");
			}else if(messageType == 3){
				messageMap.put(R.drawable.msg_gift, "");
			}else{
				messageMap.put(R.drawable.msg_default, "");
			}
		}else{
			if (messageType == 1){
				messageMap.put(R.drawable.msg_withdraw, "");
			}else if (messageType == 2){
				messageMap.put(R.drawable.msg_experience_gold, "");
			}else if(messageType == 3){
				messageMap.put(R.drawable.msg_trick, "");
			}else if(messageType == 4){
				messageMap.put(R.drawable.msg_hongbao, "");
			}else{
				messageMap.put(R.drawable.msg_default, "");
			}
		}
		
		return messageMap;
	}

}
