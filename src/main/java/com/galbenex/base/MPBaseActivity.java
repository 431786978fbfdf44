/*
 * Base screen that binds a shared title bar and an optional amount header from the subclass's
 * layout. It offers setters for their text, images, colors and visibility, and shows or hides a
 * network error strip when connectivity broadcasts arrive. A subclass sets its content view and
 * then calls one init method. All registered clicks are routed to onClick, and the receiver
 * registered during init is unregistered in onDestroy.
 */
package com.galbenex.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenex.loan.R;

public class MPBaseActivity extends Activity implements View.OnClickListener {
	private TextView pageNameTv;// 首页标题栏名称
	private TextView rightMessageTv;// 标题栏右侧文字
	private ImageButton shareImageBtn;// 标题栏图片
	private ImageButton leftImageBtn;
	private View mpCommonTitleLayout;
	private View mpDivideView;
	private ImageView bOWTopLIv;
	private ImageView bOWTopRIv;
	private TextView bOWDescripeTopTv;
	private TextView bOWSymbolTopTv;
	private TextView bOWMoneyTopTv;
	private ImageView centerImageIv;

	/**
	 * Created only by initCommonTitleLayout; stays null if no init method runs, and onDestroy
	 * checks for that.
	 */
	private NetworkChangeReceiver receiver;
	private ConnectivityManager mConnectivityManager;
	private NetworkInfo netInfo;

	private LinearLayout netLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 初始化默认的标题栏布局
	public void initCommonTitleLayout() {
		// Looks up views in the current content view, so setContentView must run first; until this
		// method runs, the title setters below act on null fields.
		leftImageBtn = (ImageButton) findViewById(R.id.mp_commomtitle_back_tv);
		centerImageIv = (ImageView) findViewById(R.id.mp_commomtitle_message_iv);
		pageNameTv = (TextView) findViewById(R.id.mp_commomtitle_message_tv);
		shareImageBtn = (ImageButton) findViewById(R.id.mp_commomtitle_share_iv);
		rightMessageTv = (TextView) findViewById(R.id.mp_commomtitle_login_tv);
		mpCommonTitleLayout = findViewById(R.id.mp_commontitle_layout);
		netLayout = (LinearLayout) findViewById(R.id.net_error_layout);
		mpDivideView = findViewById(R.id.mp_title_divide_view);

		// Clicks on these views, and on the header views bound below, all reach this activity's
		// onClick.
		leftImageBtn.setOnClickListener(this);
		shareImageBtn.setOnClickListener(this);
		rightMessageTv.setOnClickListener(this);

		// 注册网络广播监听
		receiver = new NetworkChangeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Each call registers a new receiver and overwrites the field, and onDestroy unregisters
		// only the last one held, so init should run once per activity.
		registerReceiver(receiver, filter);
	}

	public void initBuyOrWithDrawTopLayout() {
		// Binds the title bar first, so a screen that uses this header calls only this method and
		// not initCommonTitleLayout as well.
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
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE and passes it straight to setVisibility; the
	 * other isShow methods work the same way.
	 */
	public void isShowLeftImage(int showOrHide) {
		leftImageBtn.setVisibility(showOrHide);
	}

	public void isShowPageNameTv(int showOrHide) {
		pageNameTv.setVisibility(showOrHide);
	}

	public void isShowCenterImageIv(int showOrHide) {
		centerImageIv.setVisibility(showOrHide);
	}

	public void isShowRightMessageTv(int showOrHide) {
		rightMessageTv.setVisibility(showOrHide);
	}

	public void isShowRightImage(int showOrHide) {
		shareImageBtn.setVisibility(showOrHide);
	}

	// 设置首页标题栏名称
	public void setPageName(String pageName) {
		pageNameTv.setText(pageName);
	}

	/**
	 * color is a color resource id, resolved through getResources().getColor, not a packed ARGB
	 * value.
	 */
	public void setPageName(String pageName, int color) {
		pageNameTv.setTextColor(getResources().getColor(color));
		pageNameTv.setText(pageName);
	}

	// 设置标题栏右侧文字
	public void setRightMessage(String message) {
		rightMessageTv.setText(message);
	}

	public void setRightMessage(String message, int color) {
		rightMessageTv.setTextColor(getResources().getColor(color));
		rightMessageTv.setText(message);
	}

	// 设置首页标题栏左边图片
	public void setLeftImage(int resId) {
		leftImageBtn.setImageResource(resId);
	}

	// 设置首页标题栏分享图片
	public void setRightImage(int resId) {
		shareImageBtn.setImageResource(resId);
	}

	public void setBOWTLeftImage(int resId) {
		bOWTopLIv.setImageResource(resId);
	}

	public void setBOWTRightImage(int resId) {
		bOWTopRIv.setImageResource(resId);
	}

	public void setBOWTDesMsg(String message) {
		bOWDescripeTopTv.setText(message);
	}

	public void setBOWTSymbolTv(String message) {
		bOWSymbolTopTv.setText(message);
	}

	public void setBOWTMoneyTv(String message) {
		bOWMoneyTopTv.setText(message);
	}

	public void setCenterImage(int resId) {
		centerImageIv.setImageResource(resId);
	}

	public void setCommTitleLayoutBg(int resId) {
		// Any background other than the white color resource hides the divider; nothing here shows
		// it again, so switching back to white leaves it hidden.
		if (resId != R.color.color_white) {
			mpDivideView.setVisibility(View.GONE);
		}
		mpCommonTitleLayout.setBackgroundResource(resId);
	}

	/**
	 * Does nothing here; subclasses override it to handle the title and header clicks registered
	 * above.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// A back key-down finishes the activity with the slide-right exit animation and returns
		// true, so the system does not handle it as well; every other key gets the default
		// handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			overridePendingTransition(R.anim.nothing_anim,
					R.anim.slide_right_out);
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Inner class so it can reach netLayout; a receiver registered with registerReceiver runs on
	 * the main thread, which lets it change view visibility directly.
	 */
	class NetworkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				netInfo = mConnectivityManager.getActiveNetworkInfo();
				// No active network, or one reported as unavailable, shows the error strip;
				// netLayout comes from R.id.net_error_layout, so layouts using this base need that
				// view.
				if (netInfo != null && netInfo.isAvailable()) {
					netLayout.setVisibility(View.GONE);
				} else {
					netLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}

		super.onDestroy();
	}

}
