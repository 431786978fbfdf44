/*
 * Base activity that wires a shared title bar, and optionally a buy-or-withdraw header, into the
 * layout a subclass has already set, then offers setters for their icons, texts, colors and
 * visibility. Both init methods look views up by id, so setContentView must come first. Each
 * setter uses fields those methods fill, so calling one earlier throws a NullPointerException. The
 * title bar init also registers a connectivity receiver that shows or hides the network error
 * layout, and onDestroy unregisters it. Clicks on the wired views reach onClick, which subclasses
 * override.
 */
package com.galbenex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenex.loan.R;

public class MPBaseFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	private TextView pageNameTv, rightMessageTv;
	private ImageButton leftImageBtn, shareImageBtn;
	private ImageView centerImageIv;
	private View mpCommonTitleLayout;
	/**
	 * Created and registered only in initCommonTitleLayout; it stays null otherwise, which
	 * onDestroy checks before unregistering.
	 */
	private ConnectivityReceiver receiver;
	private LinearLayout netLayout;
	private ConnectivityManager mConnectivityManager;
	private NetworkInfo netInfo;
	private View mpDivideView;

	private ImageView bOWTopLIv, bOWTopRIv;
	private TextView bOWDescripeTopTv, bOWSymbolTopTv, bOWMoneyTopTv;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** MP标题栏布局控件加载 */
	public void initCommonTitleLayout() {
		leftImageBtn = (ImageButton) findViewById(R.id.mp_commomtitle_back_tv);
		centerImageIv = (ImageView) findViewById(R.id.mp_commomtitle_message_iv);
		pageNameTv = (TextView) findViewById(R.id.mp_commomtitle_message_tv);
		shareImageBtn = (ImageButton) findViewById(R.id.mp_commomtitle_share_iv);
		rightMessageTv = (TextView) findViewById(R.id.mp_commomtitle_login_tv);
		mpCommonTitleLayout = findViewById(R.id.mp_commontitle_layout);
		netLayout = (LinearLayout) findViewById(R.id.net_error_layout);
		mpDivideView = findViewById(R.id.mp_title_divide_view);
		// Clicks on the back button, right image and right text go to this activity's onClick,
		// where subclasses switch on the view id.
		leftImageBtn.setOnClickListener(this);
		shareImageBtn.setOnClickListener(this);
		rightMessageTv.setOnClickListener(this);
		// Registered here, so each screen that builds the title bar listens for connectivity
		// changes until onDestroy.
		receiver = new ConnectivityReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, filter);
	}

	/** 购买或取现页头部标题栏加载 */
	public void initBuyOrWithDrawTopLayout() {
		// Builds the common title bar first, so a buy or withdraw screen calls only this method to
		// get both the title bar and the header.
		initCommonTitleLayout();
		bOWTopLIv = (ImageView) findViewById(R.id.left_iv);
		bOWTopRIv = (ImageView) findViewById(R.id.right_iv);
		bOWDescripeTopTv = (TextView) findViewById(R.id.descripe_tv);
		bOWSymbolTopTv = (TextView) findViewById(R.id.more_or_less_tv);
		bOWMoneyTopTv = (TextView) findViewById(R.id.money_detail_tv);
		bOWTopLIv.setOnClickListener(this);
		bOWTopRIv.setOnClickListener(this);
		bOWDescripeTopTv.setOnClickListener(this);
		bOWSymbolTopTv.setOnClickListener(this);
		bOWMoneyTopTv.setOnClickListener(this);
	}

	/**
	 * Empty by default; subclasses override it to handle the title bar and header views wired to
	 * this listener.
	 */
	@Override
	public void onClick(View v) {

	}

	/** 是否显示左边返回图标 */
	public void isShowLeftImage(int visibility) {
		leftImageBtn.setVisibility(visibility);
	}

	/** 是否显示标题栏内容区域内容 */
	public void isShowPageNameTv(int visibility) {
		pageNameTv.setVisibility(visibility);
	}

	/** 是否显示中间logo图标 */
	public void isShowCenterImageIv(int visibility) {
		centerImageIv.setVisibility(visibility);
	}

	/** 是否显示标题栏右边内容区域 */
	public void isShowRightMessageTv(int visibility) {
		rightMessageTv.setVisibility(visibility);
	}

	/** 是否显示标题栏右边图标 */
	public void isShowRightImage(int visibility) {
		shareImageBtn.setVisibility(visibility);
	}

	/** 设置内容区域的title */
	public void setPageName(String title) {
		pageNameTv.setText(title);
	}

	/** 设置内容区域的title */
	public void setPageName(String title, int colorResId) {
		// getColor turns the color resource id into the color value, which is applied before the
		// text.
		pageNameTv.setTextColor(getResources().getColor(colorResId));
		pageNameTv.setText(title);
	}

	/** 设置标题栏右边内容区域文本 */
	public void setRightMessage(String text) {
		rightMessageTv.setText(text);
	}

	/** 设置标题栏右边内容区域文本以及颜色 */
	public void setRightMessage(String text, int colorResId) {
		rightMessageTv.setTextColor(getResources().getColor(colorResId));
		rightMessageTv.setText(text);
	}

	/** 设置左边图标 */
	public void setLeftImage(int imgResId) {
		leftImageBtn.setImageResource(imgResId);
	}

	/** 设置右边图标 */
	public void setRightImage(int imgResId) {
		shareImageBtn.setImageResource(imgResId);
	}

	/** 设置购买或取现左边头部图标 */
	public void setBOWTLeftImage(int imgResId) {
		bOWTopLIv.setImageResource(imgResId);
	}

	/** 设置购买或取现页右边头部图标 */
	public void setBOWTRightImage(int imgResId) {
		bOWTopRIv.setImageResource(imgResId);
	}

	/** 设置购买或取现头部描述信息 */
	public void setBOWTDesMsg(String text) {
		bOWDescripeTopTv.setText(text);
	}

	/** 设置中间符号 */
	public void setBOWTSymbolTv(String text) {
		bOWSymbolTopTv.setText(text);
	}

	/** 设置中间金额信息 */
	public void setBOWTMoneyTv(String text) {
		bOWMoneyTopTv.setText(text);
	}

	/** 设置中间logo图片信息 */
	public void setCenterImage(int imgResId) {
		centerImageIv.setImageResource(imgResId);
	}

	/** MP通用标题布局的背景设置 */
	public void setCommTitleLayoutBg(int resId) {
		// Any background other than the white color resource hides the divider line, while white
		// leaves the divider as it was; MPMessageActivity passes the orange resource, so its
		// divider is hidden.
		if (resId != R.color.color_white) {
			mpDivideView.setVisibility(View.GONE);
		}
		mpCommonTitleLayout.setBackgroundResource(resId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Only a back key press finishes the activity with the slide-right-out transition and
		// returns true to consume it; every other key, and the back key release, goes to the
		// default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			overridePendingTransition(R.anim.nothing_anim,
					R.anim.slide_right_out);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	class ConnectivityReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				mConnectivityManager = (ConnectivityManager) getSystemService(MPBaseFragmentActivity.CONNECTIVITY_SERVICE);
				netInfo = mConnectivityManager.getActiveNetworkInfo();
				// No active network gives null, and either that or an unavailable network shows
				// the error layout; otherwise the layout is hidden.
				if (netInfo != null && netInfo.isAvailable()) {
					netLayout.setVisibility(View.GONE);
				} else {
					netLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
