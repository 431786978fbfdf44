/*
 * Runs the main screen: a ViewPager of four fragment pages tied to a bottom RadioGroup, with a
 * sliding cursor image and an animated overlay that can cover the third tab. Tab clicks and page
 * swipes keep each other in step through two listeners, and the asset tab requires login. On
 * creation it registers for push, may open gesture-password verification, and listens for
 * broadcasts about login, logout, tab changes and a holiday event. Server replies arrive through
 * MPRequestCallBack: flag 0 for push binding and flag 1 for the config, which can show a tips
 * popup once per instance. Back must be pressed twice within waitTime to exit.
 */
package com.galbenex.loan.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbenex.loan.bean.MPConfigBean;
import com.galbenex.loan.bean.MPTipsBean;
import com.galbenex.loan.R;
import com.galbenex.loan.adapter.BtmNaviSwitchAdapter;
import com.galbenex.loan.http.MPDataParse;
import com.galbenex.loan.http.MPHttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.DialogUtils;
import com.galbenex.loan.utils.MPDateUtils;
import com.galbenex.loan.utils.MPHolidayUtils;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MPMainActivity extends FragmentActivity implements MPRequestCallBack {

	/**
	 * Static so other screens can switch pages directly; initView replaces it each time an
	 * instance is created.
	 */
	public static ViewPager mSearchVp;
	/**
	 * Static reference to the most recently created instance, set in onCreate before any view
	 * setup.
	 */
	public static MPMainActivity mainInstance;
	RadioButton naviButton0, naviButton1, naviButton3;
	RadioButton naviButton2;
	private HashMap<String, Object> postMap;
	LinearLayout animLayout;
	ImageView naviImageIV;
	/**
	 * Message codes for mHandler: 1 restarts the third-tab frame animation, and 2 hides the
	 * overlay and stops the timer.
	 */
	public static final int BEGIN_NAVI_ANIM = 1;
	public static final int STOP_ANIM = 2;
	/**
	 * goWhere resets this to false right after reading it from the launch intent.
	 */
	public boolean isToGesturePwd = false;

	/**
	 * Back-press window in milliseconds. touchTime holds the time of the last press that showed
	 * the toast, and is 0 before the first one.
	 */
	public long waitTime = 5000;
	public long touchTime = 0;
	/**
	 * Page indexes of the four tabs, in the same order onPageSelected handles them.
	 */
	private final int CB_INDEX_HP = 0, CB_INDEX_AS = 1, CB_INDEX_LV = 2, CB_INDEX_VP = 3;

	private RadioGroup mSwitcher;
	private BtmNaviSwitchAdapter bsaAdapter;
	private ImageView ivCursor;
	/**
	 * Width in pixels of one cursor slot: screen width divided by three, set in InitImageView.
	 */
	private int tabWidth;

	private int offsetX;

	private int ivCursorWidth;

	private MPMainReceiver mainReceiver;

	HashMap<String, String> map = new HashMap<String, String>();

	/**
	 * Value passed to beginNaviAnim, saved per user phone when the overlay is tapped or the third
	 * tab is selected.
	 */
	long currentEx = 0;
	/**
	 * Only one timer is kept: beginNaviAnim cancels the previous one before replacing it, and
	 * STOP_ANIM and onDestroy cancel and clear it.
	 */
	private Timer naviTimer = null;
	/**
	 * Set once a tips popup is shown, so onResume, the holiday dialog callback and the config
	 * reply show it at most once per instance.
	 */
	public boolean isShowTipsDialog = false;
	/**
	 * Resource id of the enlarged tab icon, 0 until changeRadioDrawableSize first runs in holiday
	 * mode; preCheckedBtn is the button that shows it.
	 */
	private int preCheckedDrawable = 0;
	private RadioButton preCheckedBtn = null;

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case BEGIN_NAVI_ANIM:
				// Stopping before starting makes each tick replay the frame animation from its
				// first frame.
				AnimationDrawable anim = (AnimationDrawable) naviImageIV.getDrawable();
				if (null != anim) {
					if (anim.isRunning()) {
						anim.stop();
					}
					anim.start();
				}

				break;
			case STOP_ANIM:
				// Puts the real tab button back in place of the overlay that beginNaviAnim showed.
				naviButton2.setVisibility(View.VISIBLE);
				animLayout.setVisibility(View.GONE);
				if (null != naviTimer) {
					naviTimer.cancel();
					naviTimer = null;
				}
				AnimationDrawable anim1 = (AnimationDrawable) naviImageIV.getDrawable();

				if (null != anim1) {
					if (anim1.isRunning()) {
						anim1.stop();
					}
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setFormat(PixelFormat.TRANSLUCENT);
		// Assigned before initView, so code reached from there can already use mainInstance.
		mainInstance = this;
		setContentView(R.layout.main_frg_home);
		// initPush runs before initView. For a logged-in user it sends a bind request whose reply
		// comes back to onSuccess with flag 0.
		initPush();
		initView();
		// Runs after the views are built, so the verify screen opens over a complete main screen.
		goWhere();

		Constant.getLocaldata(this);
		registReceiver();
	}

	public void goWhere() {

		Intent it = getIntent();
		if (null != it) {
			// Gesture verification opens only when the launch intent carries this extra and a
			// gesture password is stored for the current phone.
			isToGesturePwd = it.getBooleanExtra("isToGesturePWD", false);
			if (isToGesturePwd) {
				isToGesturePwd = false;
				String new_gesture_pwd = SPUtils.getString(this, "kaolalicai_sp", Constant.USER_PHONE + "NEW_GESTURE_PWD",
						"");

				if (!TextUtils.isEmpty(new_gesture_pwd)) {

					Intent intent = new Intent(MPMainActivity.this, GestureVerifyActivity.class);
					if (TextUtils.isEmpty(Constant.USER_PHONE)) {
						intent.putExtra("INFO", "请输入手势密码");
					} else {
						try {
							// Masks the phone as its first three characters, four asterisks, then
							// everything from index 7, so an 11-character number keeps its first 3
							// and last 4. A string shorter than 7 characters throws, and the catch
							// falls back to the plain prompt.
							intent.putExtra("INFO", Constant.USER_PHONE.substring(0, 3) + "****"
									+ Constant.USER_PHONE.substring(7));
						} catch (Exception e) {
							Utils.postException(e, this);
							intent.putExtra("INFO", "请输入手势密码");
						}
					}

					MPMainActivity.this.startActivity(intent);
					MPMainActivity.this.overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);

				}
			}
		}
	}

	private void initView() {

		mSwitcher = (RadioGroup) findViewById(R.id.navi_switcher);
		mSwitcher.setOnCheckedChangeListener(mCheckedChgLitener);
		mSearchVp = (ViewPager) findViewById(R.id.navi_view_pager);
		naviImageIV = (ImageView) findViewById(R.id.anim_iv);
		animLayout = (LinearLayout) findViewById(R.id.anim_layout);
		naviButton0 = (RadioButton) findViewById(R.id.navi_switcher_item_hp);
		naviButton1 = (RadioButton) findViewById(R.id.navi_switcher_item_asset);
		naviButton2 = (RadioButton) findViewById(R.id.navi_switcher_item_lv);
		naviButton3 = (RadioButton) findViewById(R.id.navi_switcher_item_vp);
		// In holiday mode all four tabs get seasonal icon selectors, and changeRadioDrawableSize
		// later enlarges the checked one.
		if (MPHolidayUtils.isShowHolidayTab()) {
			naviButton0.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(
					R.drawable.tab_main_spring_drawable_selector), null, null);
			naviButton1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(
					R.drawable.tab_asset_spring_drawable_selector), null, null);
			naviButton2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(
					R.drawable.tab_treasure_spring_drawable_selector), null, null);
			naviButton3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(
					R.drawable.tab_personal_spring_drawable_selector), null, null);
		}

		ivCursor = (ImageView) findViewById(R.id.navi_view_guide);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animLayout.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Places the overlay 2.3/4 of the way across the screen; on a 1080-pixel screen the left
		// margin is 1080 * 2.3 / 4 = 621 pixels.
		layoutParams.setMargins((int) ((ScreenUtils.getScreenWidth(this) * 2.3) / 4), 0, 0, 0);
		animLayout.setLayoutParams(layoutParams);
		animLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the overlay opens the third page, saves currentEx for the current phone,
				// then stops the animation.
				mSearchVp.setCurrentItem(2);
				SPUtils.setLong(MPMainActivity.this, "kaolalicai_sp", Constant.USER_PHONE + "USER_EXPERIENCE",
						currentEx);
				mHandler.sendEmptyMessage(STOP_ANIM);
			}
		});
		InitImageView();

		if (null == bsaAdapter) {
			bsaAdapter = new BtmNaviSwitchAdapter(getSupportFragmentManager());
		}
		// 为fragment提供适配器
		mSearchVp.setAdapter(bsaAdapter);

		// 为Viewpager设置页面监听器
		mSearchVp.setOnPageChangeListener(mPageChgListener);
		// 预加载三页
		mSearchVp.setOffscreenPageLimit(3);
		// 初始页设为第一页
		naviButton0.setChecked(true);
		changeRadioDrawableSize(R.drawable.tab_main_spring_drawable_selector, naviButton0);
		mSearchVp.setCurrentItem(0);
		// Places the cursor for page 0 without sliding, because count still starts at -1.
		changeCurr(0);
	}

	public void registReceiver() {

		mainReceiver = new MPMainReceiver();
		IntentFilter filter = new IntentFilter();
		// Five actions handled by MPMainReceiver; the receiver is unregistered in onDestroy.
		filter.addAction("cn.galbenex.loginsuccess");
		filter.addAction("cn.galbenex.logout.success");
		filter.addAction("cn.galbenex.galbenex.changetab1");
		filter.addAction("cn.galbenex.galbenex.changetab2");
		filter.addAction("cn.com.holiday.finish");
		registerReceiver(mainReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Utils.checkVersion(this, true,null);
		MobclickAgent.onPageStart("MainPage");
		MobclickAgent.onResume(this);

		if (null != Constant.defaultConfig) {
			// The popup appears only when no holiday value is set, it has not been shown yet, no
			// gesture-verify screen exists, and the config asks for it.
			if (TextUtils.isEmpty(Constant.defaultConfig.getHoliday()) && !isShowTipsDialog
					&& null == GestureVerifyActivity.gestureInstance && Constant.defaultConfig.isShow_popup()) {

				isShowTipsDialog = true;
				DialogUtils.showTipsDialog(this, Constant.defaultConfig.getPopup_info(), null, 0);
			}
		}

		// A push of type ACTIVITY opens the third page once; clearing pushType stops later resumes
		// from repeating it.
		if (!TextUtils.isEmpty(Constant.pushType) && Constant.pushType.equals("ACTIVITY")) {
			Constant.pushType = "";
			mSearchVp.setCurrentItem(2);
		}

		// The asset tab can stay checked after a logout or a declined login, so this returns the
		// user to the first page.
		if (naviButton1.isChecked() && !Utils.isLogin()) {
			naviButton0.setChecked(true);
			mSearchVp.setCurrentItem(0);
		}

		String today = MPDateUtils.longToDateYMD(System.currentTimeMillis());
		String refresh_other_timestamp = SPUtils.getString(this, "kaolalicai_sp", "REFRESH_OTHER_DAY", "");

		// Sends cn.galbenex.refresh at most once per calendar day, and always on the first run when
		// no day is stored.
		if (!TextUtils.isEmpty(refresh_other_timestamp)) {
			if (!refresh_other_timestamp.equals(today)) {

				SPUtils.setString(MPMainActivity.this, "kaolalicai_sp", "REFRESH_OTHER_DAY", today);
				Intent refresh = new Intent("cn.galbenex.refresh");
				sendBroadcast(refresh);
			}
		} else {
			SPUtils.setString(MPMainActivity.this, "kaolalicai_sp", "REFRESH_OTHER_DAY", today);
			Intent refresh = new Intent("cn.galbenex.refresh");
			sendBroadcast(refresh);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageStart("MainPage");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered and the timer cancelled before super.onDestroy, so no later
		// broadcast or timer tick reaches this instance.
		if (null != mainReceiver) {
			unregisterReceiver(mainReceiver);
		}
		if (null != naviTimer) {
			naviTimer.cancel();
			naviTimer = null;
		}
		super.onDestroy();
	}

	// 初始化导航光标
	private void InitImageView() {
		int screenW = getResources().getDisplayMetrics().widthPixels;
		// Decodes the cursor bitmap only to read its width in pixels.
		ivCursorWidth = BitmapFactory.decodeResource(this.getResources(), R.drawable.navi_home_line).getWidth();
		tabWidth = screenW / 3;
		// 设置光标的宽度
		if (ivCursorWidth > tabWidth) {
			// Clamps the cursor to one slot. With a 1080-pixel screen tabWidth is 360, so a wider
			// bitmap is cut to 360.
			ivCursor.getLayoutParams().width = tabWidth;
			ivCursorWidth = tabWidth;
		}

	}

	// 动画加载
	public void changeCurr(final int i) {
		// Returning early on an unchanged page also keeps anim non-null below, because the three
		// branches cover every other value of i.
		if (i == count)
			return;
		TranslateAnimation anim = null;
		if (count == -1) {
			// count is -1 only on the first call, so the cursor jumps to its slot without moving;
			// with tabWidth 360 and i 0, both ends are -360.
			anim = new TranslateAnimation(tabWidth * (i - 1), tabWidth * (i - 1), 0, 0);
		} else if (count - i < 0) {
			// Later calls slide from the previous slot to the new one; going from page 0 to page 2
			// with tabWidth 360 moves from -360 to 360.
			anim = new TranslateAnimation(tabWidth * (count - 1), tabWidth * (i - 1), 0, 0);
		} else if (count - i > 0) {
			anim = new TranslateAnimation(tabWidth * (count - 1), tabWidth * (i - 1), 0, 0);
		}
		anim.setFillAfter(true);// True:图片停在动画结束位置
		anim.setDuration(350);
		ivCursor.startAnimation(anim);
		// Records the new page as the starting point for the next call.
		count = i;
	}

	/**
	 * Page the cursor currently sits on, or -1 before the first changeCurr.
	 */
	private int count = -1;

	private void initPush() {
		Context mContext = this.getApplicationContext();
		if (Utils.isLogin()) {
			// Logged-in users register with their phone as the push account and send the device
			// token to the server; everyone else registers without an account.
			XGPushManager.registerPush(mContext, Constant.USER_PHONE);
			new MPHttpRequestTask(this, 0, MPHttpUrl.getUrl(MPHttpUrl.BIND_PUSH_MSG, 1, "&phone="
					+ Constant.USER_PHONE + "&device_token=" + XGPushConfig.getToken(mContext)), false, this, null, 0)
					.execute();
		} else {
			XGPushManager.registerPush(mContext);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// execute always returns true, so back presses are consumed and super.onKeyDown only
		// receives other keys.
		return (keyCode == KeyEvent.KEYCODE_BACK && execute()) || super.onKeyDown(keyCode, event);
	}

	// 两次按返回键才退出
	private boolean execute() {

		long currentTime = System.currentTimeMillis();
		// With touchTime 0, the first press always passes this test and shows the toast. A second
		// press 3000 ms later is under waitTime and exits; one 6000 ms later shows the toast
		// again.
		if ((currentTime - touchTime) >= waitTime) {
			ToastUtils.showToast(this, "再按一次返回键退出示例应用", Toast.LENGTH_SHORT);
			touchTime = currentTime;
		} else {
			// Lets the analytics agent save its data before the process ends.
			MobclickAgent.onKillProcess(this);
			System.exit(0);
		}
		return true;
	}

	public void showHolidayDialog() {
		try {
			final Dialog dialog = new Dialog(this, R.style.dailog_anim_style);
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.holiday_dialog_layout, null);
			TextView holiday_tv = (TextView) view.findViewById(R.id.holiday_tv);

			// The dialog shows only when the config has a non-empty blessing text; otherwise
			// nothing appears.
			MPConfigBean configBean = Constant.defaultConfig;
			if (null != configBean) {
				if (!TextUtils.isEmpty(configBean.getBlessing())) {

					holiday_tv.setText(configBean.getBlessing());
					// Cannot be cancelled by the user, so only the delayed runnable below closes
					// it.
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
					dialog.show();
					Handler destroyer = new Handler();

					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();

							if (null != Constant.defaultConfig) {
								if (TextUtils.isEmpty(Constant.defaultConfig.getHoliday()) && !isShowTipsDialog
										&& null == GestureVerifyActivity.gestureInstance
										&& Constant.defaultConfig.isShow_popup()) {

									isShowTipsDialog = true;
									MPTipsBean configBean = Constant.defaultConfig.getPopup_info();
									DialogUtils.showTipsDialog(MPMainActivity.this, configBean, null, 0);
								}
							}

						}

					};
					// After 2000 ms the blessing dialog closes, and the tips popup follows under
					// the same conditions that onResume checks.
					destroyer.postDelayed(runnable, 2000);

				}
			}
		} catch (Exception e) {
		}

	}

	public void beginNaviAnim(long exprience) {
		// While the third tab is not checked, the animation starts. When it is checked the value
		// is saved at once, since the user is already on that page.
		if (!naviButton2.isChecked()) {
			currentEx = exprience;

			// Cancels any running timer first, so repeated calls never leave two timers ticking.
			if (null != naviTimer) {
				naviTimer.cancel();
			}
			Timer timer = null;
			timer = new Timer();
			naviTimer = timer;
			// In holiday mode the real button stays visible and the overlay hidden, though the
			// timer still ticks. Otherwise the overlay takes the button's place, with INVISIBLE
			// keeping its space in the group.
			if (MPHolidayUtils.isShowHolidayTab()) {
				naviButton2.setVisibility(View.VISIBLE);
				animLayout.setVisibility(View.GONE);
			} else {
				naviButton2.setVisibility(View.INVISIBLE);
				animLayout.setVisibility(View.VISIBLE);
			}

			// Ticks at once and then every 1500 ms on the timer's thread; each tick posts
			// BEGIN_NAVI_ANIM to the main thread.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					mHandler.sendEmptyMessage(BEGIN_NAVI_ANIM);

				}
			}, 0, 1500);
		} else {
			SPUtils.setLong(this, "kaolalicai_sp", Constant.USER_PHONE + "USER_EXPERIENCE", exprience);
		}
	}

	/**
	 * Goes through mHandler, so any thread can call it.
	 */
	public void stopNaviAnim() {
		mHandler.sendEmptyMessage(STOP_ANIM);
	}

	public int getCurrentItem() {

		return mSearchVp.getCurrentItem();

	}

	RadioGroup.OnCheckedChangeListener mCheckedChgLitener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			// index stays 0 for the first tab and for any other id.
			int index = 0;
			switch (checkedId) {
			case R.id.navi_switcher_item_hp:
				changeRadioDrawableSize(R.drawable.tab_main_spring_drawable_selector, naviButton0);
				break;
			case R.id.navi_switcher_item_asset:

				// Without login it opens the login screen and returns before changing the page, so
				// the ViewPager stays where it was.
				if (!Utils.isLogin()) {

					Intent intent = new Intent(MPMainActivity.this, LoginActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
					ToastUtils.showToast(MPMainActivity.this, "登录后才能查看资产", Toast.LENGTH_SHORT);
					return;
				}
				index = CB_INDEX_AS;

				changeRadioDrawableSize(R.drawable.tab_asset_spring_drawable_selector, naviButton1);
				break;

			case R.id.navi_switcher_item_lv:

				// INVISIBLE means beginNaviAnim's overlay is showing; selecting the tab then saves
				// currentEx and stops it, the same as tapping the overlay.
				if (naviButton2.getVisibility() == View.INVISIBLE) {
					SPUtils.setLong(MPMainActivity.this, "kaolalicai_sp", Constant.USER_PHONE + "USER_EXPERIENCE",
							currentEx);
					mHandler.sendEmptyMessage(STOP_ANIM);
				}
				changeRadioDrawableSize(R.drawable.tab_treasure_spring_drawable_selector, naviButton2);
				index = CB_INDEX_LV;
				break;

			case R.id.navi_switcher_item_vp:
				index = CB_INDEX_VP;
				changeRadioDrawableSize(R.drawable.tab_personal_spring_drawable_selector, naviButton3);
				break;
			default:
				break;
			}

			// This guard ends the loop with mPageChgListener: setCurrentItem fires onPageSelected,
			// which checks a button and calls back here with the page already current.
			if (mSearchVp.getCurrentItem() != index) {
				mSearchVp.setCurrentItem(index);
			}
		}
	};

	ViewPager.OnPageChangeListener mPageChgListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Each page checks its own button, which runs mCheckedChgLitener, and logs a
			// bottom-navigation event with that tab's label.
			switch (mSearchVp.getCurrentItem()) {
			case 0:
				naviButton0.setChecked(true);
				map.clear();
				map.put("底部导航", "示例应用");
				MobclickAgent.onEvent(MPMainActivity.this, "底部导航", map);
				break;
			case 1:
				map.clear();
				map.put("底部导航", "资产");
				MobclickAgent.onEvent(MPMainActivity.this, "底部导航", map);
				naviButton1.setChecked(true);

				// On the asset page, a logged-in user whose asset-guide flag is not set triggers a
				// broadcast asking for the guide.
				if (mSearchVp.getCurrentItem() == 1 && Utils.isLogin()) {

					boolean isShow = SPUtils
							.getBoolean(MPMainActivity.this, "kaolalicai_sp", Constant.USER_PHONE + "SHOW_ASSET_NEW_USER_GUIDE", false);
					if (!isShow) {
						Intent intent = new Intent("cn.galbenex.show_user_guide");
						MPMainActivity.this.sendBroadcast(intent);
					}
				}
				break;
			case 2:
				naviButton2.setChecked(true);
				map.clear();
				map.put("底部导航", "挖宝");
				MobclickAgent.onEvent(MPMainActivity.this, "底部导航", map);
				break;
			case 3:
				naviButton3.setChecked(true);
				map.clear();
				map.put("底部导航", "个人中心");
				MobclickAgent.onEvent(MPMainActivity.this, "底部导航", map);
				break;

			default:
				break;
			}
			// Slides the cursor once the button state has been updated.
			changeCurr(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	};

	/**
	 * Works only in holiday mode. The first call sets the given icon to 43 dp square. Later calls
	 * with a different drawable restore the previous button's icon to its minimum size, then
	 * enlarge the new one. A repeated drawable changes nothing.
	 */
	public void changeRadioDrawableSize(int drawable_id, RadioButton cur_bt) {

		if (MPHolidayUtils.isShowHolidayTab()) {
			if (preCheckedDrawable == 0) {

				this.preCheckedDrawable = drawable_id;
				this.preCheckedBtn = cur_bt;

				Drawable pre_drawable = getResources().getDrawable(drawable_id);
				pre_drawable.setBounds(0, 0, ScreenUtils.dip2px(this, 43f), ScreenUtils.dip2px(this, 43f));
				cur_bt.setCompoundDrawables(null, pre_drawable, null, null);

			} else if (preCheckedDrawable != drawable_id) {

				Drawable pre_drawable = getResources().getDrawable(preCheckedDrawable);
				pre_drawable.setBounds(0, 0, pre_drawable.getMinimumWidth(), pre_drawable.getMinimumHeight());
				preCheckedBtn.setCompoundDrawables(null, pre_drawable, null, null);

				Drawable drawable = getResources().getDrawable(drawable_id);
				drawable.setBounds(0, 0, ScreenUtils.dip2px(this, 43f), ScreenUtils.dip2px(this, 43f));
				cur_bt.setCompoundDrawables(null, drawable, null, null);

				this.preCheckedDrawable = drawable_id;
				this.preCheckedBtn = cur_bt;
			}
		}

	}

	private class MPMainReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String act = intent.getAction();
			if (act.equals("cn.com.holiday.finish")) {

				// The holiday finish action shows the blessing dialog, which the tips popup may
				// follow.
				showHolidayDialog();

			} else if (act.equals("cn.galbenex.loginsuccess")) {
				// Login and logout are handled the same way. Both enable the gesture password.
				// When a user is logged in, both also rebind push, request the config with flag 1,
				// and return to the first page.
				Utils.setGesturePWD(true, MPMainActivity.this);
				if (Utils.isLogin()) {
					XGPushManager.registerPush(context, Constant.USER_PHONE);
					new MPHttpRequestTask(MPMainActivity.this, 0, MPHttpUrl.getUrl(MPHttpUrl.BIND_PUSH_MSG, 1,
							"&phone=" + Constant.USER_PHONE + "&device_token=" + XGPushConfig.getToken(context)), false,
							MPMainActivity.this, null, 0).execute();

					new MPHttpRequestTask(MPMainActivity.this, 0, MPHttpUrl.getUrl(MPHttpUrl.CONFIG_MSG, 1, "&multi=1"),
							false, MPMainActivity.this, null, 1).execute();
					naviButton0.setChecked(true);
					mSearchVp.setCurrentItem(0);

				}
			} else if (act.equals("cn.galbenex.logout.success")) {
				Utils.setGesturePWD(true, MPMainActivity.this);
				if (Utils.isLogin()) {
					XGPushManager.registerPush(context, Constant.USER_PHONE);
					new MPHttpRequestTask(MPMainActivity.this, 0, MPHttpUrl.getUrl(MPHttpUrl.BIND_PUSH_MSG, 1,
							"&phone=" + Constant.USER_PHONE + "&device_token=" + XGPushConfig.getToken(context)), false,
							MPMainActivity.this, null, 0).execute();
					new MPHttpRequestTask(MPMainActivity.this, 0, MPHttpUrl.getUrl(MPHttpUrl.CONFIG_MSG, 1, "&multi=1"),
							false, MPMainActivity.this, null, 1).execute();
					naviButton0.setChecked(true);
					mSearchVp.setCurrentItem(0);
				}

			} else if (act.equals("cn.galbenex.galbenex.changetab1")) {
				mSearchVp.setCurrentItem(1);
			} else if (act.equals("cn.galbenex.galbenex.changetab2")) {
				mSearchVp.setCurrentItem(2);
			}
		}
	}

	@Override
	public void onSuccess(Object object, int flag) {
		// Flag 0 is the push-binding reply and needs no handling; flag 1 is the config reply.
		switch (flag) {
		case 0:

			break;
		case 1:
			// The popup check below reads Constant.defaultConfig after this reply is parsed.
			MPDataParse.parseAppConfigData(this, object.toString());

			if (null != Constant.defaultConfig) {
				if (Constant.defaultConfig.isShow_popup()) {
					// Any exception while showing the popup is dropped, and isShowTipsDialog stays
					// true.
					try {
						if (!isShowTipsDialog) {

							isShowTipsDialog = true;
							DialogUtils.showTipsDialog(this, Constant.defaultConfig.getPopup_info(), null, 0);
						}
					} catch (Exception e) {
					}
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onFail(String failMsg, int flag) {
		switch (flag) {
		default:
			break;
		}

	}

	@Override
	public void onExpire(String errorMsg, int flag) {
		// An expired session reported by any request sends the user back to login.
		Utils.restartLogin(this);
	}

}
