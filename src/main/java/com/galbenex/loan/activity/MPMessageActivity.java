/*
 * Message center screen that sets up an orange title bar, then pairs two radio buttons with a
 * ViewPager so that a tab tap and a page swipe each move the other. Logged-in users see the tabs.
 * When the launching intent carries a LATEST_TIME newer than the click time stored in preferences,
 * they also see a new-message badge, which opening the personal tab clears and records. The back
 * button runs the callback registered for the current page. The activity also acts as a
 * CordovaInterface, answering with itself and its thread pool.
 */
package com.galbenex.loan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galbenex.loan.base.MPBaseFragmentActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.adapter.MessageNaviSwitchAdapter;
import com.galbenex.loan.callback.DoCallback;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.StatisticsUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.utils.ViewPagerSpeedUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

public class MPMessageActivity extends MPBaseFragmentActivity implements
		CordovaInterface {
	public static final int MESSAGE_PAGE0 = 0;
	public static final int MESSAGE_PAGE1 = 1;

	private RadioGroup mSwitcher;
	RadioButton naviButton0, naviButton1;
	public static ViewPager mSearchVp;
	private MessageNaviSwitchAdapter bsaAdapter;
	
	ImageView newMsgTagIv;
	/**
	 * Cached pool created with the activity and handed out through getThreadPool.
	 */
	protected final ExecutorService threadPool = Executors
			.newCachedThreadPool();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTitleView, whose view lookups run against it.
		setContentView(R.layout.activity_message_layout);
		initTitleView();

		Intent intent = getIntent();

		if (intent != null) {
			// Both times default to 0, so with no extra and nothing stored the badge stays hidden.
			lastestPersonTime = intent.getLongExtra("LATEST_TIME", 0);
			latestPersonClickTime = SPUtils.getLong(getActivity(),
					"kaolalicai_sp", "LATEST_INNERMSG_CLICK_PER_TIME", 0);
		}

		initView();
	}

	/** 初始化MP消息页面titleView */
	private void initTitleView() {
		initCommonTitleLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);
		setLeftImage(R.drawable.top_menu_back);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
		setPageName("消息中心");
	}

	private void initView() {
		mSwitcher = (RadioGroup) findViewById(R.id.navi_switcher);
		mSwitcher.setOnCheckedChangeListener(mCheckedChgLitener);

		mSearchVp = (ViewPager) findViewById(R.id.navi_view_pager);

		naviButton0 = (RadioButton) findViewById(R.id.navi_switcher_message);
		naviButton1 = (RadioButton) findViewById(R.id.navi_switcher_personal);
		newMsgTagIv = (ImageView) findViewById(R.id.new_msg_tag);
		
		tabChangeLayout = findViewById(R.id.tab_change_layout);
		
		// Example: an intent time of 2000 and a stored click time of 1500 show the badge; opening
		// the personal tab stores 2000, so the same intent no longer shows it.
		if(Utils.isLogin()){
			tabChangeLayout.setVisibility(View.VISIBLE);
			if(lastestPersonTime > latestPersonClickTime){
				//有新的个人推送消息
				newMsgTagIv.setVisibility(View.VISIBLE);
			}
		}else{
			tabChangeLayout.setVisibility(View.GONE);
		}
		// Adapter
		bsaAdapter = new MessageNaviSwitchAdapter(getSupportFragmentManager());
		// The adapter and listener are set before the first tab is checked, because checking fires
		// the checked listener, which reads the pager; the current item is already 0, so no page
		// change happens.
		ViewPagerSpeedUtils.setViewPagerScrollSpeed(mSearchVp);
		mSearchVp.setAdapter(bsaAdapter);
		mSearchVp.setOnPageChangeListener(mPageChgListener);
		// Keeps one page on each side of the current one alive instead of rebuilding it after it
		// is swiped away.
		mSearchVp.setOffscreenPageLimit(1);
		naviButton0.setChecked(true);
	}
	private View tabChangeLayout;
	long lastestPersonTime = 0, latestPersonClickTime = 0;

	private RadioGroup.OnCheckedChangeListener mCheckedChgLitener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int slideToIndex = 0;

			switch (checkedId) {
			case R.id.navi_switcher_message:
				slideToIndex = 0;

				break;
			case R.id.navi_switcher_personal:
				slideToIndex = 1;
				if(lastestPersonTime > latestPersonClickTime){
					//有新的个人推送消息
					newMsgTagIv.setVisibility(View.GONE);
					latestPersonClickTime = lastestPersonTime;
					SPUtils.setLong(getActivity(), "kaolalicai_sp", "LATEST_INNERMSG_CLICK_PER_TIME", latestPersonClickTime);
				}
				break;
			default:
				break;
			}

			// The guard ends the loop between the two listeners: a swipe checks the tab, and the
			// tab listener then finds the pager already on that index.
			if (mSearchVp.getCurrentItem() != slideToIndex) {
				mSearchVp.setCurrentItem(slideToIndex);
			}
		}
	};

	private ViewPager.OnPageChangeListener mPageChgListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Logs a page view under STA_KEY1, labelled with the page shown, then checks the
			// matching tab if it isn't checked already.
			switch (mSearchVp.getCurrentItem()) {
			case MESSAGE_PAGE0:
				StatisticsUtils.statisticsEvent(MPMessageActivity.this,
						STA_KEY1, "公共消息");
				if (!naviButton0.isChecked()) {
					naviButton0.setChecked(true);
				}
				break;
			case MESSAGE_PAGE1:
				StatisticsUtils.statisticsEvent(MPMessageActivity.this,
						STA_KEY1, "个人消息");
				if (!naviButton1.isChecked()) {
					naviButton1.setChecked(true);
				}
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};
	public static final String STA_KEY1 = "消息中心页面_已登录";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mp_commomtitle_back_tv:
			// 回调
			try {
				// Callbacks are indexed by registration order, so page i runs the i-th registered
				// callback; any exception, such as no callback at that index, is dropped so the
				// transition still plays.
				if (doCallBack != null) {
					doCallBack.get(mSearchVp.getCurrentItem()).doConfirm(
							mSearchVp.getCurrentItem());
				}
			} catch (Exception e) {
			}

			overridePendingTransition(R.anim.nothing_anim,
					R.anim.slide_right_out);
			break;
		case R.id.mp_webview_share_iv:
			if (onMessageActivityListener != null) {
				onMessageActivityListener.onShareBtnClick(this);
			}
			break;
		}
	}

	/**
	 * 当前页面的网页分享
	 */
	public interface OnMessageActivityListener {
		void onShareBtnClick(Activity activity);
	}

	private OnMessageActivityListener onMessageActivityListener;

	public void setOnMessageActivityListener(OnMessageActivityListener listener) {
		onMessageActivityListener = listener;
	}

	/**
	 * 显示标题栏的网页分享按钮
	 */
	public void showShareIcon(int visibility) {
		isShowWebShareBtn(visibility);
	}

	/**
	 * 隐藏标题栏的网页分享按钮
	 */
	public void hideShareIcon(int what) {
		// Ignores its argument and always hides the button.
		isShowWebShareBtn(View.GONE);
	}

	/**
	 * setDoCallback only appends, so the order of calls decides which page each callback serves;
	 * adding one twice gives two entries.
	 */
	private List<DoCallback> doCallBack = new ArrayList<DoCallback>();

	public void setDoCallback(DoCallback callBack) {
		doCallBack.add(callBack);
	}

	public int getCurrentItem() {
		return mSearchVp.getCurrentItem();
	}

	/**
	 * Plugin result handling from CordovaInterface does nothing here, and onMessage likewise
	 * answers null.
	 */
	@Override
	public void startActivityForResult(CordovaPlugin plugin, Intent intent,
			int requestCode) {

	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}
}
