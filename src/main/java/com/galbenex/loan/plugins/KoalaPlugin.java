/*
 * Takes calls from the web layer through Cordova and, for the "do" action, maps the code in the
 * first argument to one native step. That step may open an app screen with extras taken from later
 * arguments, write the clipboard, launch a browser or another installed app, send tab-switch
 * broadcasts, or store values in shared Constant fields. Many branches first check
 * Utils.isLogin(). When the user is not logged in, they show a toast and open LoginActivity
 * instead, some passing the same amount, channel and product values with a per-branch type number.
 * openWeiXin finds the other app's launcher activity, and mHandler shows the failure toast when
 * that lookup throws.
 */
package com.galbenex.loan.plugins;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.galbenex.loan.R;
import com.galbenex.loan.activity.BindingActivity;
import com.galbenex.loan.activity.LoginActivity;
import com.galbenex.loan.activity.MPBankListActivity;
import com.galbenex.loan.activity.MPBuyActivity;
import com.galbenex.loan.activity.MPBuyCurrentActivity;
import com.galbenex.loan.activity.MPBuyFixActivity;
import com.galbenex.loan.activity.MPCurrentDetailActivity;
import com.galbenex.loan.activity.MPCurrentToFixActivity;
import com.galbenex.loan.activity.MPFixListActivity;
import com.galbenex.loan.activity.MPMessageActivity;
import com.galbenex.loan.activity.MPSettingActivity;
import com.galbenex.loan.activity.MPSimpleWebActivity;
import com.galbenex.loan.activity.MPSpinnerWebActivity;
import com.galbenex.loan.activity.MPWithdrawActivity;
import com.galbenex.loan.activity.SignUpStepOneActivity;
import com.galbenex.loan.utils.ActivityMapManager;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class KoalaPlugin extends CordovaPlugin{
	
	/**
	 * The Message.what value that makes mHandler show the not-installed toast; handleMessage
	 * ignores every other value.
	 */
	public static final int TOAST_MSG = 1;

	/**
	 * The only action execute acts on; any other action skips every branch and reaches the final
	 * return false.
	 */
	public static String DO = "do";
	public static String register = "register";
	public static String purchase = "purchase";
	
	@Override
	public boolean execute(String action, JSONArray args,CallbackContext callbackContext) throws JSONException {
		
		if (DO.equals(action)) {
			// getString throws JSONException when index 0 is absent, and that exception leaves
			// execute through its throws clause.
			String code = args.getString(0);
			if (code.equals(register)) {

				Intent intent = new Intent(cordova.getActivity(),SignUpStepOneActivity.class);
				cordova.getActivity().startActivity(intent);
				
			}else if (code.equals(purchase)) {
				
				// optLong gives 0 and optString gives "" when an argument is absent or cannot be
				// converted, so these reads never throw. For example, args ["purchase"] yields
				// amount 0 and channel "".
				long amount = args.optLong(1);
				String channel = args.optString(2);
				
				// When logged out, LoginActivity gets type 2 together with the same amount and
				// channel, so the purchase values travel with the login screen.
				if (!Utils.isLogin()) {
					ToastUtils.showToast(cordova.getActivity(),"登录后才能操作哦~",Toast.LENGTH_SHORT);
					Intent intent = new Intent(cordova.getActivity(),LoginActivity.class);
					intent.putExtra("type", 2);
					intent.putExtra("amount", amount);
					intent.putExtra("channel", channel);
					cordova.getActivity().startActivity(intent);
				}else {
					Intent intent = new Intent(cordova.getActivity(),MPBuyActivity.class);
					intent.putExtra("amount", amount);
					intent.putExtra("channel", channel);
					cordova.getActivity().startActivity(intent);
				}
				
			}else if (code.equals("copy")) {
				// setText on the legacy android.text ClipboardManager replaces the clipboard
				// contents with argument 1. getString throws when that argument is absent.
				ClipboardManager cmb = (ClipboardManager)cordova.getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
				cmb.setText(args.getString(1));
			}else if(code.equals("openBrowser")){
				// Builds a VIEW intent for the URI in argument 1 and lets the system pick the
				// handler. startActivity throws ActivityNotFoundException when no app matches.
				Intent intent = new Intent();        
		        intent.setAction("android.intent.action.VIEW");    
		        Uri content_url = Uri.parse(args.getString(1));   
		        intent.setData(content_url);  
		        cordova.getActivity().startActivity(intent);
			}else if(code.equals("openWeixin")){
				
				// With non-empty text, the clipboard is written first and the launch is posted 100
				// ms later instead of running in the same call. With empty text, the app opens at
				// once. getString still throws when argument 1 is absent.
				if (!TextUtils.isEmpty(args.getString(1))) {
					ClipboardManager cmb = (ClipboardManager)cordova.getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
					cmb.setText(args.getString(1));
					new Handler().postDelayed(new Runnable(){    
					    public void run() {    
					    	openWeiXin();
					    }
					 }, 100);    
				}else {
					openWeiXin();
				}
			}
			else if (code.equals("demandPurchase")) {
				
				long amount = args.optLong(1);
				String channel = args.optString(2);
				
				// Same login fallback as purchase, but with type 3 so LoginActivity can tell the
				// two entry points apart.
				if (!Utils.isLogin()) {
					ToastUtils.showToast(cordova.getActivity(),"登录后才能操作哦~",Toast.LENGTH_SHORT);
					Intent intent = new Intent(cordova.getActivity(),LoginActivity.class);
					intent.putExtra("type", 3);
					intent.putExtra("amount", amount);
					intent.putExtra("channel", channel);
					cordova.getActivity().startActivity(intent);
				}else {
					
					// The page and event extras are fixed labels; only amount and channel come
					// from the arguments.
					Intent intent = new Intent(cordova.getActivity(),MPBuyCurrentActivity.class);
					intent.putExtra("page", "控件调用");
					intent.putExtra("event", "加入快转");
					intent.putExtra("amount", amount);
					intent.putExtra("channel", channel);
					cordova.getActivity().startActivity(intent);
				}
				
			}else if (code.equals("timePurchase")) {
				
				// Argument order is amount, channel, productId. The login fallback uses type 4 and
				// also forwards productId.
				long amount = args.optLong(1);
				String channel = args.optString(2);
				String productId = args.optString(3);
				
				if (!Utils.isLogin()) {
					ToastUtils.showToast(cordova.getActivity(),"登录后才能操作哦~",Toast.LENGTH_SHORT);
					Intent intent = new Intent(cordova.getActivity(),LoginActivity.class);
					intent.putExtra("type", 4);
					intent.putExtra("amount", amount);
					intent.putExtra("channel", channel);
					intent.putExtra("productId", productId);
					cordova.getActivity().startActivity(intent);
				}else {
					
					Intent intent = new Intent(cordova.getActivity(),MPBuyFixActivity.class);
					intent.putExtra("event", "控件调用");
					intent.putExtra("page", "资产总览页面");
					intent.putExtra("amount", amount);
					intent.putExtra("channel", channel);
					intent.putExtra("productId", productId);
					cordova.getActivity().startActivity(intent);
					// overridePendingTransition must follow startActivity directly to apply the
					// slide-in from the right to the screen just started.
					cordova.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
				}
				
			}else if (code.equals("timeDetail")) {
				
				// Indices run opposite to the declaration order: productId is 1, titleName is 2
				// and productType is 3 (0 when absent). The login fallback here carries no extras.
				int productType = args.optInt(3);
				String titleName = args.optString(2);
				String productId = args.optString(1);
				
				if (!Utils.isLogin()) {
					ToastUtils.showToast(cordova.getActivity(),"登录后才能操作哦~",Toast.LENGTH_SHORT);
					Intent intent = new Intent(cordova.getActivity(),LoginActivity.class);
					cordova.getActivity().startActivity(intent);
				}else {
					Intent intent = new Intent(cordova.getActivity(), MPFixListActivity.class);
					intent.putExtra("productType", productType);
					intent.putExtra("titleName", titleName);
					intent.putExtra("productId", productId);
					cordova.getActivity().startActivity(intent);
					cordova.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
				}
				
			}else if (code.equals("assets")) {
				
				// Switches tabs only through this broadcast; no activity is started in this
				// branch.
				cordova.getActivity().sendBroadcast(new Intent("cn.galbenex.galbenex.changetab1"));
				cordova.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
				
			}else if (code.equals("newsList")) {
				
				int type = args.optInt(1);
				
				// Login is required only for type 1. Any other type, including 0 from a missing
				// argument, goes straight to the message screen.
				if (type==1) {
					if (!Utils.isLogin()) {
						Intent intent = new Intent(cordova.getActivity(),LoginActivity.class);
						cordova.getActivity().startActivity(intent);
						ToastUtils.showToast(cordova.getActivity(), "登录后才能操作哦~",Toast.LENGTH_SHORT);
						// Returning early keeps the message screen from opening behind the login
						// screen.
						return false;
					}
				}
				
				Intent intent = new Intent(cordova.getActivity(), MPMessageActivity.class);
				intent.putExtra("TYPE", "MESSAGE");
				intent.putExtra("message_type", type);
				cordova.getActivity().startActivity(intent);
				cordova.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);				
			}else if (code.equals("demandToTime")) {
				
				long amount = args.optLong(1);
				String channel = args.optString(2);
				String productId = args.optString(3);
				
				if (!Utils.isLogin()) {
					ToastUtils.showToast(cordova.getActivity(),"登录后才能操作哦~",Toast.LENGTH_SHORT);
					Intent intent = new Intent(cordova.getActivity(),LoginActivity.class);
					// Type 5 marks this entry point for LoginActivity; amount, channel and
					// productId are read in the same order as timePurchase.
					intent.putExtra("type", 5);
					intent.putExtra("amount", amount);
					intent.putExtra("channel", channel);
					intent.putExtra("productId", productId);
					cordova.getActivity().startActivity(intent);
				}else {
					
					Intent intent = new Intent(cordova.getActivity(),MPCurrentToFixActivity.class);
					intent.putExtra("amount", amount);
					intent.putExtra("channel", channel);
					intent.putExtra("productId", productId);
					cordova.getActivity().startActivity(intent);
					cordova.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
				}
				
			}else if (code.equals("feedback")) {
				
				// Feedback needs no login check.
				Intent intent = new Intent(cordova.getActivity(), MPSimpleWebActivity.class);
				intent.putExtra("TYPE", "feedback");
				cordova.getActivity().startActivity(intent);
				cordova.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
				
			}else if (code.equals("purchase")) {
				
				Intent intent = new Intent(cordova.getActivity(), MPBuyActivity.class);
				intent.putExtra("event", "立即存入");
				intent.putExtra("page", "考拉理财页面");
				cordova.getActivity().startActivity(intent);
				cordova.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
				
			}else if (code.equals("setting")) {
				
				if (!Utils.isLogin()) {
					Intent intent = new Intent(cordova.getActivity(),LoginActivity.class);
					cordova.getActivity().startActivity(intent);
					ToastUtils.showToast(cordova.getActivity(), "登录后才能操作哦~",Toast.LENGTH_SHORT);
					return false;
				}
				
				Intent intent = new Intent(cordova.getActivity(), MPSettingActivity.class);
				cordova.getActivity().startActivity(intent);
				
			}else if (code.equals("bankcard")) {
				
				if (!Utils.isLogin()) {
					Intent intent = new Intent(cordova.getActivity(),LoginActivity.class);
					cordova.getActivity().startActivity(intent);
					ToastUtils.showToast(cordova.getActivity(), "登录后才能操作哦~",Toast.LENGTH_SHORT);
					return false;
				}
					
					// The bank list opens only when IS_VERIFY is true, ID_CARD_NAME is non-empty
					// and card is non-null with at least one entry. If any of these fails, the
					// binding screen opens with a toast.
					if (Constant.IS_VERIFY) {
						if (!TextUtils.isEmpty(Constant.ID_CARD_NAME) && null!=Constant.card && Constant.card.size()>0) {
							Intent intent = new Intent(cordova.getActivity(), MPBankListActivity.class);
							cordova.getActivity().startActivity(intent);
						}else {
							Intent intent = new Intent(cordova.getActivity(), BindingActivity.class);
							cordova.getActivity().startActivity(intent);
							ToastUtils.showToast(cordova.getActivity(), "实名绑卡后才能查看哦~", Toast.LENGTH_SHORT);
						}
						
					}else{
						Intent intent = new Intent(cordova.getActivity(), BindingActivity.class);
						cordova.getActivity().startActivity(intent);
						ToastUtils.showToast(cordova.getActivity(), "实名绑卡后才能查看哦~", Toast.LENGTH_SHORT);
					}
				
			}else if(code.equals("verifyNameAndbankcard")){
				if (!Utils.isLogin()) {
					Intent intent = new Intent(cordova.getActivity(),LoginActivity.class);
					cordova.getActivity().startActivity(intent);
					ToastUtils.showToast(cordova.getActivity(), "登录后才能操作哦~",Toast.LENGTH_SHORT);
					return false;
				}
				
				// Same three-part check as bankcard. When it passes, only a "bound already" toast
				// appears and no screen opens.
				if (Constant.IS_VERIFY) {
					if (!TextUtils.isEmpty(Constant.ID_CARD_NAME) && 
							null!=Constant.card && Constant.card.size()>0) {
						ToastUtils.showToast(cordova.getActivity(), "您已实名绑卡成功~", Toast.LENGTH_SHORT);
					}else {
						Intent intent = new Intent(cordova.getActivity(), BindingActivity.class);
						cordova.getActivity().startActivity(intent);
					}
				}else {
					Intent intent = new Intent(cordova.getActivity(), BindingActivity.class);
					cordova.getActivity().startActivity(intent);
				}
				
				
			}else if(code.equals("contactPhone")){
				
				// Missing arguments reach callPhoneDialog as "".
				String  phone = args.optString(1);
				String  btn1 = args.optString(2);
				String  btn2 = args.optString(3);
				Utils.callPhoneDialog(cordova.getActivity(), phone, btn1, btn2);
				
			}else if(code.equals("quan")){
				// The catch swallows the JSONException from a missing argument 1, so Constant.tab
				// keeps its previous value and the broadcast below still goes out.
				try {
					if (!TextUtils.isEmpty(args.getString(1))) {
						Constant.tab = args.getString(1);
					}
				} catch (Exception e) {
				}
				
					// Order: broadcast the tab change, finish MPMessageActivity by its simple name
					// through ActivityMapManager, then finish the current activity 700 ms later
					// from a Timer thread.
					cordova.getActivity().sendBroadcast(new Intent("cn.galbenex.galbenex.changetab2"));
					ActivityMapManager.finishActivity(MPMessageActivity.class.getSimpleName());
					new Timer().schedule(new TimerTask() {			
						@Override
						public void run() {
							cordova.getActivity().finish();
						}
					}, 700);
					
				
				
			}else if ("openSecondPage".equals(code)) {
				// optString passes "" as the URL when argument 1 is absent.
				String url = args.optString(1);
				Intent intent = new Intent(cordova.getActivity(), MPSimpleWebActivity.class);
				intent.putExtra("TYPE", "toSecondWeb");
				intent.putExtra("secondWebURL", url);
				cordova.getActivity().startActivity(intent);
				
			}else if ("index".equals(code)) {
				// Same broadcast-then-delayed-finish pattern as quan, without touching
				// Constant.tab.
				cordova.getActivity().sendBroadcast(new Intent("cn.galbenex.galbenex.changetab0"));
				new Timer().schedule(new TimerTask() {			
					@Override
					public void run() {
						cordova.getActivity().finish();
					}
				}, 700);
				
			}else if ("login".equals(code)) {
				if (Utils.isLogin()) {
					// A duration of 0 equals Toast.LENGTH_SHORT.
					ToastUtils.showToast(cordova.getActivity(), "已登录", 0);
				}else {
					// type defaults to 0 and reloadURL to "" when absent; both are forwarded to
					// LoginActivity unchanged.
					int type = args.optInt(1);
					String reloadURL = args.optString(2);
					Intent intent = new Intent(cordova.getActivity(), LoginActivity.class);
					intent.putExtra("type", type);
					intent.putExtra("reloadURL", reloadURL);
					cordova.getActivity().startActivity(intent);
				}
			}else if ("selfCenter".equals(code)) {
				cordova.getActivity().sendBroadcast(new Intent("cn.galbenex.galbenex.changetab3"));
				new Timer().schedule(new TimerTask() {			
					@Override
					public void run() {
						cordova.getActivity().finish();
					}
				}, 700);
			}else if("demandDetail".equals(code)){
				if (Utils.isLogin()) {
					Intent intent = new Intent(cordova.getActivity(), MPCurrentDetailActivity.class);
					cordova.getActivity().startActivity(intent);
				}else {
					Intent intent = new Intent(cordova.getActivity(), LoginActivity.class);
					cordova.getActivity().startActivity(intent);
					ToastUtils.showToast(cordova.getActivity(), "登录后才能操作哦~",Toast.LENGTH_SHORT);
				}
				
			}else if("gainList".equals(code)){
				if (Utils.isLogin()) {
					
					// gainList and tradeList open the same activity, and the TYPE extra
					// ("cashflow" or "trade") is the only difference.
					Intent intent = new Intent(cordova.getActivity(), MPSpinnerWebActivity.class);
					intent.putExtra("TYPE", "cashflow");
					cordova.getActivity().startActivity(intent);
					
				}else {
					Intent intent = new Intent(cordova.getActivity(), LoginActivity.class);
					cordova.getActivity().startActivity(intent);
					ToastUtils.showToast(cordova.getActivity(), "登录后才能操作哦~",Toast.LENGTH_SHORT);
				}
				
			}else if("tradeList".equals(code)){
				if (Utils.isLogin()) {
					
					Intent intent = new Intent(cordova.getActivity(), MPSpinnerWebActivity.class);
					intent.putExtra("TYPE", "trade");
					cordova.getActivity().startActivity(intent);
					
				}else {
					Intent intent = new Intent(cordova.getActivity(), LoginActivity.class);
					cordova.getActivity().startActivity(intent);
					ToastUtils.showToast(cordova.getActivity(), "登录后才能操作哦~",Toast.LENGTH_SHORT);
				}				
			}else if("demandWithdraw".equals(code)){
				
				if (Utils.isLogin()) {				
					// Arguments are read only after the login check. The id extra is always empty
					// and type is always 2 here.
					long amount = args.optLong(1);
					String channel = args.optString(2);
						Intent i = new Intent(cordova.getActivity(),MPWithdrawActivity.class);
						i.putExtra("id", "");
						i.putExtra("type", 2);
						i.putExtra("amount", amount);
						i.putExtra("channel", channel);
						cordova.getActivity().startActivity(i);
					
				}else {
					Intent intent = new Intent(cordova.getActivity(), LoginActivity.class);
					cordova.getActivity().startActivity(intent);
					ToastUtils.showToast(cordova.getActivity(), "登录后才能操作哦~",Toast.LENGTH_SHORT);
				}				
			}else if ("assessResult".equals(code)) {
				// Overwrites the shared value, with "" when argument 1 is absent.
				Constant.userInvestmentType = args.optString(1);
			}
		}
		
		// Every path through execute returns false, and no branch sends a result through
		// callbackContext.
		return false;
	}
	
	/**
	 * 打开微信
	 */
	public void openWeiXin(){
		try {
			PackageManager packageManager = cordova.getActivity().getPackageManager();
			// Throws NameNotFoundException when the package is not installed, which drops into the
			// catch below.
			PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm", 0);
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(packageInfo.packageName);
			List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
			// Takes the first launcher activity found. An empty list makes next() throw
			// NoSuchElementException, which also ends in the catch.
			ResolveInfo info = infos.iterator().next();
			if (info != null) {
			    String className = info.activityInfo.name;
			    Intent intent2 = new Intent(Intent.ACTION_MAIN);
			    intent2.addCategory(Intent.CATEGORY_LAUNCHER);
			    ComponentName cn = new ComponentName("com.tencent.mm", className);
			    intent2.setComponent(cn);
			    // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task rather than on top
			    // of this app's stack.
			    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    cordova.getActivity().startActivity(intent2);
			}
			
			
		} catch (Exception e) {
			// The toast goes through mHandler, and the exception is also passed to
			// Utils.postException.
			mHandler.sendEmptyMessage(TOAST_MSG);
			Utils.postException(e, cordova.getActivity());
		}
	}

	/**
	 * Created with the plugin instance, so it delivers messages on that thread's looper. Only
	 * TOAST_MSG has an effect.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TOAST_MSG:
				ToastUtils.showToast(cordova.getActivity(), "请检查是否安装微信", Toast.LENGTH_SHORT);
				break;

			default:
				break;
			}
		};
	};
	
}
