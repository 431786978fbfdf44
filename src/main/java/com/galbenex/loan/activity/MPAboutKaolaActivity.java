/*
 * Shows the about screen and its rows. Each row click logs a MobclickAgent event, then opens
 * MPSimpleWebActivity with a TYPE extra, opens the site in a browser, requests share content, or
 * starts a version check. A "new version" tag is visible when
 * UpdateAppManager.compare(Constant.SERIVCE_VERSION, Constant.VERSION) is positive. The tag is set
 * once in initView and again by the handler after version callbacks. Share results and failures
 * come back through the MPRequestCallBack methods.
 */
package com.galbenex.loan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.callback.VersionChangeCallback;
import com.galbenex.loan.http.MPDataParse;
import com.galbenex.loan.http.MPHttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.UpdateAppManager;
import com.galbenex.loan.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 关于考拉
 */

public class MPAboutKaolaActivity extends MPBaseActivity implements
																   VersionChangeCallback,MPRequestCallBack {
	/** 最新版本tag */
	ImageView newVersionTagIv;
	/** 考拉优势 */
	private LinearLayout advantangeLayout;
	/** 考拉官网 */
	private LinearLayout webLayout;
	/** 考拉官网 */
	private TextView webTv;
	/** 微信公众号 */
	private LinearLayout publicNumLayout;
	/** 推荐给好友 */
	private LinearLayout shareLayout;
	/** 检查版本 */
	private LinearLayout versionLayout;
	/** 媒体报道 */
	private LinearLayout mediaLayout;
	/** 加入我们 */
	private LinearLayout joinUsLayout;
	/** 当前版本号 */
	private TextView appVersionTv;
	/**
	 * Scratch map for analytics events, cleared before each use so every event carries a single
	 * pair.
	 */
	HashMap<String,String> map=new HashMap<String,String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_about_layout);
		initTitleView();
		initView();
	}
	/**初始化视图*/
	private void initView(){
		advantangeLayout=(LinearLayout) findViewById(R.id.advantange_layout);
		advantangeLayout.setOnClickListener(this);
		webLayout=(LinearLayout) findViewById(R.id.web_layout);
		webLayout.setOnClickListener(this);
		webTv=(TextView) findViewById(R.id.web_tv);
		publicNumLayout=(LinearLayout) findViewById(R.id.public_num_layout);
		publicNumLayout.setOnClickListener(this);
		shareLayout=(LinearLayout) findViewById(R.id.share_layout);
		shareLayout.setOnClickListener(this);
		versionLayout=(LinearLayout) findViewById(R.id.version_layout);
		versionLayout.setOnClickListener(this);
		newVersionTagIv=(ImageView)findViewById(R.id.new_version_tag_iv);
		mediaLayout=(LinearLayout) findViewById(R.id.media_layout);
		joinUsLayout=(LinearLayout) findViewById(R.id.join_us_layout);
		mediaLayout.setOnClickListener(this);
		joinUsLayout.setOnClickListener(this);
		appVersionTv=(TextView) findViewById(R.id.app_version_tv);
		// A positive compare result shows the tag and anything else hides it. The handler repeats
		// this test after a version check.
		if (UpdateAppManager.compare(Constant.SERIVCE_VERSION,Constant.VERSION)>0) {
			newVersionTagIv.setVisibility(View.VISIBLE);
		} else {
			newVersionTagIv.setVisibility(View.GONE);
		}
		appVersionTv.setText("v"+Constant.VERSION);
	}
	private void initTitleView(){
		initCommonTitleLayout();
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.GONE);
		isShowCenterImageIv(View.GONE);
		isShowPageNameTv(View.VISIBLE);
		isShowRightMessageTv(View.GONE);
		setLeftImage(R.drawable.top_menu_back);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
		setPageName("关于考拉");
	}
	@Override
	public void onClick(View v) {
		// super.onClick runs first, so the base activity also sees every click before the row
		// switch.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.advantange_layout://优势
			
			map.clear();
			map.put("关于考拉页面", "考拉优势");
			MobclickAgent.onEvent(MPAboutKaolaActivity.this, "关于考拉页面", map);
			
			// The four web rows differ only in TYPE: trust_us, publicNum, media and joinUs.
			Intent intent =new Intent(this,MPSimpleWebActivity.class);
			intent.putExtra("TYPE", "trust_us");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			break;
		case R.id.share_layout://分享给好友
			map.clear();
			map.put("关于考拉页面", "推荐给好友");
			MobclickAgent.onEvent(MPAboutKaolaActivity.this, "关于考拉页面", map);
			// Requests the SHARE URL with no parameters. The reply reaches onSuccess with type 0
			// and is passed to parseShareContent.
			new MPHttpRequestTask(MPAboutKaolaActivity.this, 0,MPHttpUrl.getUrl(MPHttpUrl.SHARE,1,""),true, MPAboutKaolaActivity.this,null,0).execute();
			break;
		case R.id.web_layout://考拉官网
			map.clear();
			map.put("关于考拉页面", "考拉官网");
			MobclickAgent.onEvent(MPAboutKaolaActivity.this, "关于考拉页面", map);
			Uri uri = Uri.parse("http://"+webTv.getText().toString());  
			startActivity(new Intent(Intent.ACTION_VIEW, uri)); 
			break;
		case R.id.public_num_layout://微信公众号
			map.clear();
			map.put("关于考拉页面", "微信公众号");
			MobclickAgent.onEvent(MPAboutKaolaActivity.this, "关于考拉页面", map);
			intent =new Intent(this,MPSimpleWebActivity.class);
			intent.putExtra("TYPE", "publicNum");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			break;
		case R.id.media_layout://媒体报道
			map.clear();
			map.put("关于考拉页面", "媒体报道");
			MobclickAgent.onEvent(MPAboutKaolaActivity.this, "关于考拉页面", map);
			intent =new Intent(this,MPSimpleWebActivity.class);
			intent.putExtra("TYPE", "media");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			break;
		case R.id.join_us_layout://加入我们
			map.clear();
			map.put("关于考拉页面", "加入我们");
			MobclickAgent.onEvent(MPAboutKaolaActivity.this, "关于考拉页面", map);
			intent =new Intent(this,MPSimpleWebActivity.class);
			intent.putExtra("TYPE", "joinUs");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
			break;
		case R.id.version_layout://检查版本
			map.clear();
			map.put("关于考拉页面", "检查版本更新");
			MobclickAgent.onEvent(MPAboutKaolaActivity.this, "关于考拉页面", map);
			
			// Constant.checkupdate is set before checkVersion runs. This activity is passed as the
			// callback, so the result arrives through changeUpdateStatus or onVersionChecked.
			Constant.checkupdate=true;
			Utils.checkVersion(this,false,this);
			break;
		case R.id.mp_commomtitle_back_tv://返回
			finish();
			overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			break;

		default:
			break;
		}
	}
	@Override
	public void changeUpdateStatus() {
		// Both version callbacks post message 1 instead of touching views directly. The handler
		// runs it on the looper of the thread that built the activity.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onVersionChecked(boolean hasNewVersion) {
		handler.sendEmptyMessage(1);
	}
	/**
	 * Message 1 re-reads the two version constants, so the tag reflects whatever the version check
	 * stored there.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (UpdateAppManager.compare(Constant.SERIVCE_VERSION,Constant.VERSION)>0) {
					newVersionTagIv.setVisibility(View.VISIBLE);
				} else {
					newVersionTagIv.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		};
	};
	@Override
	public void onSuccess(Object result, int type) {
		if (type==0) {
			MPDataParse.parseShareContent(this, result);
		}
	}
	@Override
	public void onFail(String result, int type) {
		// An empty failure message falls back to the net_error_refresh string resource.
		if (TextUtils.isEmpty(result)) {
			ToastUtils.showToast(this, R.string.net_error_refresh, 0);
		}else {
			ToastUtils.showToast(this, result, 0);
		}
	}
	@Override
	public void onExpire(String result, int type) {
		// An expired session sends the user back to login through Utils.restartLogin.
		Utils.restartLogin(this);
		
	}
}
