/*
 * Shows one of several web pages in a Cordova web view under a shared title bar, and picks the
 * page from the "TYPE" intent extra. onCreate reads the type. initTitleView then sets up the bar,
 * initWebView readies the view, and initData builds the URL, sets the title, loads the page and
 * starts a timer. onClick handles going back, the right-hand title text and retrying from the
 * loading view, all through the webUri field that initData fills.
 */
package com.galbenex.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galbenex.base.MPBaseWebActivity;
import com.galbenex.loan.R;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.pay.ConstantPAY;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class MPSimplePluginWebActivity extends MPBaseWebActivity{
	/**
	 * Holds the raw "TYPE" extra. initData calls equals on it, so it must be non-null by then.
	 */
	private String type = "";
	/**
	 * Stays "" when no branch of initData sets it, and initData treats "" as nothing to load.
	 */
	private String webUri = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		if (getIntent()!=null) {
			type = getIntent().getStringExtra("TYPE");
			// Default analytics page name. Most branches of initData replace it with a fixed name,
			// but "activity" and unmatched types keep the raw type.
			mPageName = type;
		}
		initTitleView();
		initWebView();
		// initData uses cordovaWebView and the title setters, so it runs after both init calls.
		initData();
	}
	
	public void initTitleView(){
		initCommonTitleLayout();

		isShowPageNameTv(View.VISIBLE);
		isShowCenterImageIv(View.GONE);
		isShowLeftImage(View.VISIBLE);
		isShowRightImage(View.GONE);
		// The right-hand text starts hidden here, and only the feedback branch of initData shows
		// it again.
		isShowRightMessageTv(View.GONE);
		
		setLeftImage(R.drawable.top_menu_back);
		setCommTitleLayoutBg(R.color.color_orange_btn_enable);
	}

	/**
	 * Chooses the URL and titles through a chain of string comparisons. A type that matches no
	 * branch leaves webUri empty, so no page loads and the loading view stays shown.
	 */
	public void initData(){
		if (type.equals("pay_error")) {
			mPageName = "支付失败";
			setPageName("未完成支付的原因");
			// Needs at least one entry in Constant.card, because the first card's bank goes into
			// the query.
			webUri = MPHttpUrl.getUrl(MPHttpUrl.PAY_ERROR, 3, 
					"&cache_version="+getUrlCacheVersion("HTML_PAY_ERROR_VERSION")
					+"&order_id="+ConstantPAY.order+"&phone="+Constant.USER_PHONE+"&bankCode="+Constant.card.get(0).getBank());
		}else if (type.equals("MESSAGE")) {
			setPageName("消息中心");
			mPageName = "消息中心";
			webUri = MPHttpUrl.getUrl(MPHttpUrl.MESSAGE_LIST, 3,
					"&cache_version="+getUrlCacheVersion("HTML_NEWS_VERSION"));
		}else if (type.equals("feedback")) {
			setPageName("意见反馈");
			mPageName = "意见反馈";
			webUri = MPHttpUrl.getUrl(MPHttpUrl.FEEDBACK, 3,
					"&phone="+Constant.USER_PHONE
					+"&cache_version="+getUrlCacheVersion("HTML_FEEDBACK_VERSION"));
			setRightMessage("提交",R.color.color_white);
			isShowRightMessageTv(View.VISIBLE);
		}else if (type.equals("question")) {
			setPageName("常见问题");
			mPageName = "常见问题";
			webUri = MPHttpUrl.getUrl(MPHttpUrl.QUESTION, 3,
					"&cache_version="+getUrlCacheVersion("HTML_QUESTION_VERSION"));
		}else if (type.equals("activity")) {
			// Takes the title and URL directly from the caller's "title" and "url" extras instead
			// of building an address.
			Intent intent = getIntent();
			if (intent!=null) {
				setPageName(intent.getStringExtra("title"));
				webUri = intent.getStringExtra("url");
			}
		}else if (type.equals("trust_us")) {
			setPageName("示例财富");
			mPageName = "示例财富";
			webUri = MPHttpUrl.getUrl(MPHttpUrl.TRUST_US, 3,
					"&cache_version="+getUrlCacheVersion("HTML_TRUST_US_VERSION"));
		}else if (type.equals("invite_user")) {
			setPageName("邀请好友");
			mPageName = "邀请好友";
			webUri = MPHttpUrl.getUrl(MPHttpUrl.INVITE_USER, 3,
					"&cache_version="+getUrlCacheVersion("HTML_ASK_FRIEND"));
		}else if (type.equals("agreement")) {
			setPageName("示例财富注册服务协议 ");
			mPageName = "注册协议";
			webUri = MPHttpUrl.getUrl(MPHttpUrl.AGREEMENT, 3,
					"&cache_version="+getUrlCacheVersion("HTML_AGREEMENT_VERSION"));
		}else if (type.equals("withdraw_notice")) {
			setPageName("提现须知");
			mPageName = "提现须知";
			webUri = MPHttpUrl.getUrl(MPHttpUrl.WITHDRAW_TIPS, 3,
					"&cache_version="+getUrlCacheVersion("HTML_WITHDRAW_TIPS"));
		}else if (type.equals("product_introduction_time")) {
			setPageName("定期产品说明");
			mPageName = "定期产品说明";
			  webUri = MPHttpUrl.getUrl(MPHttpUrl.PRODUCTON_INTRODUCTION, 3,
			  "&cache_version="+getUrlCacheVersion("HTML_PRODUCTION_INTRODUCTION")+"&kllc_product=time_product");
		}else if (type.equals("service_agreement")) {
			// An unverified user gets a toast and is sent to BindingActivity. webUri stays empty,
			// so this activity loads nothing and stays open behind it.
			if (Constant.IS_VERIFY) {
				setPageName("示例财富服务协议");
				mPageName = "服务协议";
				// Appends only the last four characters of ID_CARD after a fixed mask, so ID_CARD
				// must have at least four characters.
				webUri = MPHttpUrl.getUrl(MPHttpUrl.SERVICE_AGREEMENT, 3,
				"&cache_version="+getUrlCacheVersion("HTML_SERVICE_AGREEMENT_VERSION")+"&id="+"**************"+Constant.ID_CARD.substring(Constant.ID_CARD.length()-4, Constant.ID_CARD.length()));
			}else {
				ToastUtils.showToast(this, "请完成安全设置的信息填写", Toast.LENGTH_SHORT);
				startActivity(new Intent(MPSimplePluginWebActivity.this,BindingActivity.class));
			}
		}else if (type.equals("product_introduction_demand")) {
			setPageName("活期产品说明");
			mPageName = "活期产品说明";
			webUri = MPHttpUrl.getUrl(MPHttpUrl.PRODUCTON_INTRODUCTION, 3,
					"&cache_version="+getUrlCacheVersion("HTML_PRODUCTION_INTRODUCTION")+"&kllc_product=demand_product");
		}else if (type.equals("product_introduction")) {
			setPageName("产品说明");
			mPageName = "产品说明";
			webUri = MPHttpUrl.getUrl(MPHttpUrl.PRODUCTON_INTRODUCTION, 3,
					"&cache_version="+getUrlCacheVersion("HTML_PRODUCTION_INTRODUCTION"));
		}else if (type.equals("publicNum")) {
			setPageName("示例财富微信");
			mPageName = "示例财富微信";
			webUri = MPHttpUrl.getUrl(MPHttpUrl.ATTENTION_WEIXIN, 3,
					"&cache_version="+getUrlCacheVersion("HTML_FOLLOW_WEIXIN"));
		}else if (type.equals("media")) {
			setPageName("媒体报道");
			mPageName = "媒体报道";
			// Unlike the other branches, this one passes -1 and puts MPHttpUrl.getCommonParams()
			// before the extra query.
			webUri = MPHttpUrl.getUrl(MPHttpUrl.MEDIA_REPORT,-1,
					MPHttpUrl.getCommonParams()+ "&klg_from=kllc&cache_version="+getUrlCacheVersion("HTML_MEDIA_REPORT"));
		} else if (type.equals("joinUs")) {
			setPageName("加入我们");
			mPageName = "加入我们";
			webUri = MPHttpUrl.JOIN_US;
		}
		// Swaps the loading view for the web view only when a URL was built.
		if (!webUri.equals("")) {
			cordovaWebView.loadUrl(webUri);
			cordovaWebView.setVisibility(View.VISIBLE);
			ll_shopping_loading.setVisibility(View.GONE);
			 
		}
		timer = new Timer();
		// Runs ProgressTimerTask at once and then every 60 ms, whether or not a page was loaded.
		timer.schedule(new ProgressTimerTask(), 0, 60);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.mp_commomtitle_back_tv:
			// pageIndex gates history navigation. The view goes back only while pageIndex is above
			// 1, and each step decrements it. Otherwise the activity finishes with a slide-right
			// exit animation.
			if (cordovaWebView.canGoBack()&&pageIndex>1) {
				cordovaWebView.goBack();
				pageIndex--;
			}else {
				finish();
				overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
			}
			break;
		case R.id.mp_commomtitle_login_tv:
			// Runs the page's JavaScript callback() and records an analytics event. This text is
			// shown only on the feedback page.
			cordovaWebView.loadUrl("javascript:callback()");
			
			{
				map.clear();
				map.put("意见反馈页面", "提交反馈");
				MobclickAgent.onEvent(this, "意见反馈页面", map);
			}
			break;
		case R.id.ll_shopping_loading:
			// Tapping the loading view retries webUri and hides the loading view again.
			cordovaWebView.loadUrl(webUri);
			cordovaWebView.setVisibility(View.VISIBLE);
			ll_shopping_loading.setVisibility(View.GONE);
			break;
		}
	}
}
