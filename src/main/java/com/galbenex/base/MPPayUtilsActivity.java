/*
 * Turns a deposit request into a server order and hands that order to a payment channel. beginPay
 * parses the amounts and builds postMap from the first stored bank card and a products array. If
 * checkData passes, it either shows a confirmation dialog (smart config left at its maximum
 * amounts) or runs CreateOrderTask. That task posts postMap and, on code 0, stores the reply's
 * order fields and calls payData. payData writes the order into the static ConstantPAY fields and
 * picks a channel by payment. Outcomes arrive through onPaySuccess/onPayFailure or result codes
 * 1002/1003 and end in successDo or failDo; saveLogs entries build up in statisticArray and are
 * posted in onDestroy.
 */
package com.galbenex.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenex.loan.bean.MPProductsBean;
import com.galbenex.loan.bean.PayTypeBean;
import com.galbenex.loan.R;
import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.activity.LoginActivity;
import com.galbenex.loan.activity.MPMainActivity;
import com.galbenex.loan.activity.MPPayWebActivity;
import com.galbenex.loan.callback.DoCallback;
import com.galbenex.loan.callback.PayResultCallback;
import com.galbenex.loan.http.MPAsyncTask;
import com.galbenex.loan.http.MPHttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.MPHttpsUtil;
import com.galbenex.loan.http.MPRequestCallBack;
import com.galbenex.loan.pay.ConstantPAY;
import com.galbenex.loan.pay.LLpay;
import com.galbenex.loan.pay.PPSplashPay;
import com.galbenex.loan.pay.PPpay;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MPPayUtilsActivity extends MPBaseActivity implements
		DoCallback, PayResultCallback, MPRequestCallBack {
	/**
	 * Static reference set to each instance in onCreate, so it holds the most recently created
	 * one.
	 */
	public static MPPayUtilsActivity thisIntance=null;
	/**
	 * Kept so the next getBuyConfigTask call and onPause can dismiss this request's dialog.
	 */
	public MPHttpRequestTask buyConfigTask;
	/**
	 * Reused for Umeng event attributes and cleared before each event, so each event carries a
	 * single key.
	 */
	HashMap<String, String> map = new HashMap<String, String>();
	/**
	 * Holds the extra buy_rate attribute that only failDo sends.
	 */
	Map<String, String> map2 = new HashMap<String, String>();
	
	/**
	 * Whole-number amounts parsed in beginPay, where a value that fails to parse becomes 0.
	 * totalMoney feeds ConstantPAY.payAmt; currentMoney and fixMoney pick the success dialog
	 * layout.
	 */
	private long totalMoney,currentMoney,fixMoney;
	/**
	 * Reset to 0 on each successful order reply, then read from payTips; a value above 0 shows the
	 * experience image on success.
	 */
	private long experienceAmount = 0;
	private String card_id,card_phone,card_name;
	private String order_id = "";
	private String returnUrl = "";
	private String no_agree = "";
	private String callBackUrl = "";
	private String payTips = "";
	private String payInterest="";
	private String activity_note;
	private String buyProfit;
	private String fixName;
	/**
	 * Replaced only when an order reply has a non-null payment field, so a value from an earlier
	 * order in the same instance stays otherwise.
	 */
	private String payment = "llpay"; //默认为连连支付
	/**
	 * Filled from the reply's redirectUrl; only the debug test branch of payData reads it.
	 */
	private String ppSplashUrl = ""; //pp闪电豆url
	/*请求参数*/
	private Map<String,Object> postMap;
	public static final int STOP_REFRESH = 2;
	private Dialog dialog_loading;
	Dialog successDialog;
	/**
	 * Set in successDo; onDestroy sends its refresh broadcasts only when this is true.
	 */
	private boolean hasBuy=false;
	/**
	 * Built during field initialization, before onCreate runs, with this activity passed to
	 * PayHandler.
	 */
	public Handler mHandler = createHandler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisIntance=this;
		Intent intent=getIntent();
		if(intent!=null){
			// Statistic fields come from the launching intent; a missing extra leaves them null.
			page=intent.getStringExtra("page");
			abTestType = intent.getStringExtra("pageType");
			event=intent.getStringExtra("event");
		}
		// Records the page-open event with the page and event values read above.
		saveLogs(System.currentTimeMillis(),null);
	}
	private Handler createHandler() {
		return new PayHandler(
				this);
	}
	/**
	 * type ends as 2 when smart config is off and 1 when it is on but amounts were changed.
	 * Example: smart on, maxima 500/1000 and inputs "500"/"1000" give the dialog with
	 * isSmartConfig 0; input "800" for fixed sends type 1 at once.
	 */
	public void beginPay(Activity act,String total,String currentMoney,String fixedMoney,MPProductsBean current_product,MPProductsBean fixed_product,boolean isSmartConfig,long currentMaxAmount,long fixedMaxAmount){
		int type = 0;
		if(!isSmartConfig)
			type = 2;
		try{
			// Each amount is parsed on its own, so one bad string zeroes only that field.
			this.currentMoney = Long.parseLong(currentMoney);
		}catch(Exception ex){
			Utils.postException(ex, this);
			this.currentMoney = 0;
		}
		try{
			this.fixMoney = Long.parseLong(fixedMoney);
		}catch(Exception ex){
			Utils.postException(ex, this);
			this.fixMoney = 0;

		}
		try{
			totalMoney = Long.parseLong(total);
		}catch(Exception ex){
			Utils.postException(ex, this);
			totalMoney = 0;
		}
		
		// Null products become empty beans so the getters below can be called.
		if(current_product == null)
			current_product = new MPProductsBean();
		if(fixed_product == null)
			fixed_product = new MPProductsBean();
		// fixName keeps its earlier value when the new fixed product has no name.
		if(fixed_product.getName()!=null){
			fixName = fixed_product.getName();
		}
		try {
			postMap = new HashMap<String, Object>();
			// The first stored card supplies the account number and phone checked in checkData.
			if(Constant.card!=null&&Constant.card.size() > 0)
			{
				card_id = Constant.card.get(0).getAccount_number();
				card_phone=Constant.card.get(0).getPhone();
			}
			// Normalised to "" so checkData can call equals on it.
			if(TextUtils.isEmpty(card_id)){
				card_id = "";
			}
			JSONArray array = new JSONArray();
			// Only positive amounts become product entries, with num sent as the original string.
			// Example: current "0" and fixed "1000" give one entry, for the fixed product.
			if(!TextUtils.isEmpty(currentMoney)&&Long.parseLong(currentMoney)>0){ 
			  JSONObject product_1 = new JSONObject();
			  product_1.put("product_id", current_product.getProduct_id());
			  product_1.put("num", currentMoney);
			  array.put(product_1);
			}
			if(!TextUtils.isEmpty(fixedMoney)&&Long.parseLong(fixedMoney)>0){
			  JSONObject product_2 = new JSONObject();
			  product_2.put("product_id", fixed_product.getProduct_id());
			  product_2.put("num", fixedMoney);
			  array.put(product_2);
			}
			postMap.put("bankcard", card_id);
			postMap.put("t", MPHttpUrl.getRtaken());
			postMap.put("signinfo", "aaa");
			postMap.put("pay_type", "15");
			postMap.put("p", "android");
			postMap.put("chnl", Utils.getChannelVaue(act));
			postMap.put("version", Constant.VERSION );
			postMap.put("paypwd", "");
			postMap.put("products", array);
			// checkData may already have sent the user to login; no order is created then.
			if(checkData(act)){
				//不智能或是手动修改了,则走正常流程
				if(isSmartConfig&&fixedMaxAmount==Long.parseLong(fixedMoney)&&currentMaxAmount==Long.parseLong(currentMoney)&&fixedMaxAmount>0){
					postMap.put("isSmartConfig", 0);
					// The current rate r is shown compounded daily over a year, (1+r/365)^365-1,
					// passed through Utils.getMoney with 4 and parsed back. Example: r = 0.03
					// gives about 0.0305.
					createBuyMatchDialog(act,currentMaxAmount, fixedMaxAmount, fixed_product.getTerm(),Double.parseDouble(Utils.getMoney(Math.pow(1.0 + current_product.getRate()/365.0, 365.0) - 1.0, 4)), fixed_product.getRate(),fixed_product.getName());
				}else{
					if(isSmartConfig)
						type = 1;
					postMap.put("isSmartConfig", type);
					// The request body is postMap, which already holds type under isSmartConfig.
					new CreateOrderTask().execute(new Integer[]{type});
				}
			}
		} catch (Exception e) {
			// Any exception here, including a parse of an empty amount in the product checks,
			// shows the network-error toast.
			Utils.postException(e, this);
			ToastUtils.showToast(act, R.string.net_error_refresh, 0);
		}
	}
	/**
	 * onPreExecute shows a loading dialog, doInBackground posts the order, and onPostExecute
	 * parses the reply through handleResult.
	 */
	public class CreateOrderTask extends MPAsyncTask{
		 @Override
		 protected Object doInBackground(Object... params) {
			 return requestOrder((Integer[])params);
		 }
		 
		 @Override
		 protected void onPostExecute(Object result) {
			handleResult((String)result);
		}
		  
		 @Override
		 protected void onPreExecute() {
			super.onPreExecute();
			if(dialog_loading!=null&&dialog_loading.isShowing()){
				dialog_loading.dismiss();
				dialog_loading=null;
			}
			// Tips cycle through Constant.TIP_LIST with a shared index that wraps. Example: with
			// three tips and index 2, the third is shown and the index goes back to 0.
			dialog_loading = LoadingDialog.createLoadingDialog(MPPayUtilsActivity.this, Constant.TIP_LIST.get(Constant.TIP_INDEX));
			Constant.TIP_INDEX++;
			if (Constant.TIP_INDEX >= Constant.TIP_LIST.size()) {
				Constant.TIP_INDEX = 0;
			}
			dialog_loading.show();

		 }
		 
		 protected String requestOrder(Integer... type){
			 return MPHttpsUtil.doPost(MPHttpUrl.getUrl(MPHttpUrl.PURCHASE_PAYTO, 1, ""), postMap);
		 }
		 
		 /**
		  * Code 0 stores the order and starts payment, code 3 forces a new login, any other code
		  * shows the server's msg. A reply that fails to parse shows a generic failure toast; each
		  * path logs an event under a page name chosen by buyType.
		  */
		 protected void handleResult(String result){
				super.onPostExecute(result);
				Utils.e(result);
				// Dismissed before parsing so the dialog closes on every outcome.
				dialog_loading.dismiss();
			try {
				JSONObject json = new JSONObject(result);
				Log.e("TAG22", json.getInt("code") + "====" + 0);
				if (json.getInt("code") == 0) {
					experienceAmount = 0;
					JSONObject jsonObject = json.getJSONObject("data");
					// getString throws when order_id or returnUrl is missing, which sends the
					// reply to the catch branch as a failed order.
					order_id = jsonObject.getString("order_id").toString();
					returnUrl = jsonObject.getString("returnUrl").toString();
					callBackUrl = jsonObject.optString("callbackUrl", "");
					buyProfit = jsonObject.optString("TodayAddGain");
					// A reply without payTips reads as empty tips, as the loan BuyModel does.
					JSONObject jsonTips = jsonObject.optJSONObject("payTips");
					if (jsonTips == null)
						jsonTips = new JSONObject();
					payInterest = jsonTips.optString("interest","");
					activity_note = "";
					if(!jsonTips.isNull("activity_note"))
					      activity_note = jsonTips.getString("activity_note");
					// Reformatted to two decimals; a non-numeric interest throws into the catch
					// branch.
					if(!TextUtils.isEmpty(payInterest))
						payInterest = Utils.getMoney(Double.parseDouble(payInterest), 2);
					payTips = jsonTips.optString("tips","");
					if(!jsonObject.isNull("redirectUrl"))
						ppSplashUrl = jsonObject.getString("redirectUrl");
					if(!jsonObject.isNull("no_agree"))
						no_agree = jsonObject.getString("no_agree").toString();
					if(!jsonObject.isNull("payment"))
						payment = jsonObject.getString("payment").toString();
					// For the flash-bean channel the third-party order id, when present, replaces
					// the server's order id.
					if(payment.equals("pp_flashbean")&&!jsonObject.isNull("third_orderid"))
						order_id = jsonObject.getString("third_orderid");
					if(!jsonTips.isNull("experienceAmount"))
					      experienceAmount = jsonTips.getLong("experienceAmount");							
					// Payment starts before the success event is logged.
					payData();
					// buyType 0 is the smart page, 1 the current page, and any other value the
					// fixed page.
					if(buyType==0){
						page="智能存入页面";
					}else if(buyType==1){
						page="活期存入页面";
					}else{
						page="定期存入页面";
					}event="订单生成成功";
					saveLogs(System.currentTimeMillis(),null);
				} else if (json.getInt("code") == 3) {
					if(buyType==0){
						page="智能存入页面";
					}else if(buyType==1){
						page="活期存入页面";
					}else{
						page="定期存入页面";
					}event="订单生成失败";
					saveLogs(System.currentTimeMillis(),null);
					// Code 3 is treated as an expired session.
					Utils.restartLogin(MPPayUtilsActivity.this);
				} else {
					if(buyType==0){
						page="智能存入页面";
					}else if(buyType==1){
						page="活期存入页面";
					}else{
						page="定期存入页面";
					}event="订单生成失败";
					saveLogs(System.currentTimeMillis(),null);
					ToastUtils.showToast(MPPayUtilsActivity.this,
							json.getString("msg"), 0);
				}
			} catch (Exception e) {
				if(buyType==0){
					page="智能存入页面";
				}else if(buyType==1){
					page="活期存入页面";
				}else{
					page="定期存入页面";
				}event="订单生成失败";
				saveLogs(System.currentTimeMillis(),null);
				ToastUtils.showToast(MPPayUtilsActivity.this, "订单生成失败,请重新存入!", 0);
			}
		 }
		 
	 }
	//用户信息准备支付前判断
	public boolean checkData(Activity act){
		// Returns false when the card phone, card id, ID card, name or user phone is empty, or
		// when the check itself throws.
		boolean state = true;
		try {
			// card_phone may still be null here and is then treated as empty. An empty identity
			// field sends the user to login and clears the stored data.
			if(TextUtils.isEmpty(card_phone) || card_id.equals("") || String.valueOf(Constant.ID_CARD).equals("") 
			|| Constant.ID_CARD_NAME.equals("") 
			|| Constant.USER_PHONE.equals("") ){
				 //清除数据
				act.startActivity(new Intent(act, LoginActivity.class));
				// Stored user data is cleared after the login screen is started.
				Constant.clearData(act, true);
				ToastUtils.showToast(act, "您的帐号有问题，请重新登录", 0);
				state = false;
			 }
		} catch (Exception e) {
			Utils.postException(e, this);
			state = false;
		}
		return state;
	}
	/**
	 * Non-cancellable dialog that shows the smart-config split and an income estimate; its three
	 * listeners receive this activity, the caller activity and the dialog, and they decide the
	 * next step.
	 */
	public void createBuyMatchDialog(Activity act,long currentMoney,long fixedMoney,double day,double currentRate,double fixedRate,String fixName) {
		try{
		Dialog dialog = new Dialog(act, R.style.loading_frame);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		View vv = LayoutInflater.from(act).inflate(R.layout.mp_buy_confirm_dialog, null);
		Button bt_submit = (Button) vv.findViewById(R.id.account_login_submit);
		ImageView iv_dismiss = (ImageView) vv.findViewById(R.id.dialog_dismiss_iv);
		TextView current_money_tv = (TextView)vv.findViewById(R.id.buy_current_money_tv);
		TextView fix_money_tv = (TextView)vv.findViewById(R.id.buy_fix_money_tv);
		TextView dialog_modify_tv = (TextView)vv.findViewById(R.id.dialog_modify_tv);
		TextView income_money_tv = (TextView)vv.findViewById(R.id.income_money_tv);
		TextView fix_title_tv = (TextView)vv.findViewById(R.id.fix_title_name_tv);
        TextView tv_introduce = (TextView)vv.findViewById(R.id.income_introduce_tv);
        double income = 0;
        // day is the fixed product's term. Example: 500 at 0.0305 plus 1000 at 0.06 for 30 days
        // gives 1.25 + 4.93, about 6.18.
        income = currentMoney*currentRate/365*day + fixedMoney*fixedRate*day/365;
		income_money_tv.setText("¥"+Utils.getMoney(income,2));
		tv_introduce.setText("*预估收益="+(long)day+"天活期利息+"+(long)day+"天定期利息");
		fix_title_tv.setText(fixName);
		current_money_tv.setText("¥"+Utils.getMoney(currentMoney, 0));
	    fix_money_tv.setText("¥"+Utils.getMoney(fixedMoney, 0));
		LinearLayout.LayoutParams settingMarginParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		dialog.setContentView(vv, settingMarginParams);
		bt_submit.setOnClickListener(new BuyMatchConfirmListener(this, act, dialog));
		iv_dismiss.setOnClickListener(new BuyMatchDismissListener(this,
				act, dialog));
		dialog_modify_tv.setOnClickListener(new BuyMatchModifyListener(this, act, dialog));
		dialog.show();
		}catch(Exception ex){
			Utils.postException(ex, this);
		}
	}
	/**
	 * payAmt is first written as totalMoney × 100. doLLpay scales it back, the yeepay and test
	 * branches reset it to totalMoney, and the ppwallet and flash-bean branches keep the ×100
	 * value. Example: 1000 becomes "100000". Any unknown payment falls back to LL pay, and test is
	 * honoured only when IS_DEBUG is set.
	 */
	public void payData() {
		ConstantPAY.phone=card_phone;
		ConstantPAY.order = order_id;
		ConstantPAY.payAmt = totalMoney*100+"";
		ConstantPAY.notifyUrl = returnUrl;
		ConstantPAY.responseDataToMerchant = returnUrl;
		if (payment.equals("llpay")) {
			doLLpay();
		} else if (payment.equals("ppwallet")) {
			doPPpay();
		} else if (payment.equals("pp_flashbean")) {
			// This activity is passed as the callback, so the result comes back through
			// onPaySuccess or onPayFailure.
			new PPSplashPay(this, "PP_APP_ID_PLACEHOLDER",
					ConstantPAY.order, "1", null, this).startPay();
			overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
		}else if(payment.equals("yeepay")){
			ConstantPAY.payAmt = totalMoney + "";
			Intent intent = new Intent(MPPayUtilsActivity.this,	MPPayWebActivity.class);
			intent.putExtra("TYPE", "yeepay");
			intent.putExtra("url", callBackUrl);
			// The web page reports back through result codes 1002 (success) and 1003 (failure) in
			// onActivityResult.
			startActivityForResult(intent, 1001);
			overridePendingTransition(R.anim.slide_right_in,R.anim.nothing_anim);
		}
		else if (Constant.IS_DEBUG && payment.equals("test")) {
			ConstantPAY.payAmt = totalMoney + "";
			Intent intent = new Intent(this,MPPayWebActivity.class);
			intent.putExtra("TYPE", "test");
			intent.putExtra("url", ppSplashUrl);
			startActivityForResult(intent, 1001);
			overridePendingTransition(R.anim.slide_right_in,R.anim.nothing_anim);
		}else {
			doLLpay();
		}
	}
	//pp支付
	public void doPPpay() {
		// The current time in milliseconds serves as the merchant user id for PP pay.
		ConstantPAY.merchantUserId = System.currentTimeMillis() + "";
		new PPpay(this, card_id,payTips,payInterest);
	}
	//连连支付
	public void doLLpay() {
		// Converts the ×100 string back to a decimal. Example: "100000" gives "1000.0".
		// Integer.valueOf needs the string to fit in an int, which holds for totalMoney up to
		// 21474836.
		ConstantPAY.payAmt = (Integer.valueOf(ConstantPAY.payAmt)*0.01)+"";
		ConstantPAY.agree_no = no_agree;
		ConstantPAY.merchantUserId = Constant.UID;
		// Looper.prepare throws if the thread already has a looper, hence the myLooper() check.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		new LLpay(this, card_id,this);
	}
	/**
	 * Logs a success event keyed by page type, marks hasBuy for onDestroy, and builds the success
	 * dialog.
	 */
	public void successDo(Context context){
		String p = null;
		if(buyType==0){
			p = "存入智能页面_存入成功率";
		}else if(buyType==1){
			p = "存入活期页面_存入成功率";
		}else{
			p = "存入定期页面_存入成功率";
		}
		map.clear();
		map.put(p, "存入成功");
		MobclickAgent.onEvent(this, p, map);
		Utils.e("存入成功,等着数钱吧");
		hasBuy = true;
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		createSuccessDialog();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 20 with data carries a newly chosen card, which replaces the stored card fields.
		if (20 == resultCode && data != null) {
			card_name = data.getExtras().getString("card_name");
			card_id = data.getExtras().getString("card_id");
			card_phone = data.getExtras().getString("card_phone");
		}else if (resultCode == 1002) {
			successDo(this);
		}else if(resultCode==1003){
			failDo(this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	//成功对话框
	public void createSuccessDialog() {
		// An open dialog from an earlier success is closed before a new one is built.
		if (successDialog != null && successDialog.isShowing()) {
			successDialog.dismiss();
		}
		successDialog = null;
		try {
			View vv = LayoutInflater.from(this).inflate(R.layout.mp_buy_succss_dialog, null);
			TextView descContent1 = (TextView) vv.findViewById(R.id.buy_descripe_tv1);
			TextView descContent2 = (TextView) vv.findViewById(R.id.buy_descripe_tv2);
			TextView descContent3 = (TextView) vv.findViewById(R.id.buy_descripe_tv3);
			TextView descContent4 = (TextView) vv.findViewById(R.id.buy_descripe_tv4);
			ImageView experienceIv = (ImageView) vv.findViewById(R.id.experience_iv);
			TextView totalMoney1 = (TextView)vv.findViewById(R.id.buy_total_tv1);
			TextView totalMoney2 = (TextView)vv.findViewById(R.id.buy_total_tv2);
			Button confirmBt = (Button) vv.findViewById(R.id.tips_confirm_btn);
			Button cancelBt = (Button) vv.findViewById(R.id.tips_cancel_btn);
			TextView withdrawTv = (TextView) vv.findViewById(R.id.withdraw_time_tips_tv);
			LinearLayout detailContant1 = (LinearLayout) vv.findViewById(R.id.buy_detail_1_layout);
			LinearLayout detailContant2 = (LinearLayout) vv.findViewById(R.id.buy_detail_2_layout);
			detailContant1.setVisibility(View.GONE);//默认隐藏
			detailContant2.setVisibility(View.GONE);
			successDialog = new Dialog(this, R.style.loading_frame);
			successDialog.setCancelable(true);
			LinearLayout.LayoutParams settingMarginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
			successDialog.setContentView(vv, settingMarginParams);
			if (experienceAmount > 0){
			   experienceIv.setVisibility(View.VISIBLE);
			}else{
			   experienceIv.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(activity_note)) {
				withdrawTv.setVisibility(View.VISIBLE);
				withdrawTv.setText(activity_note);
			} else {
				withdrawTv.setVisibility(View.GONE);
			}
			if(currentMoney > 0 && fixMoney > 0){
				detailContant1.setVisibility(View.VISIBLE);
				detailContant2.setVisibility(View.VISIBLE);
				totalMoney1.setText(Utils.getMoney(currentMoney, 0));
				descContent1.setText("您已成功存入活期");
				totalMoney2.setText(Utils.getMoney(fixMoney, 0));
				descContent2.setText("元");
				descContent3.setText("存入"+this.fixName);
				descContent4.setText("元");
			}else if(currentMoney>0&&fixMoney<=0){
				detailContant1.setVisibility(View.VISIBLE);
				totalMoney1.setText(Utils.getMoney(currentMoney, 0));
				descContent1.setText("您已成功存入活期");
				descContent2.setText("元");
			}
			// Separate from the chain above, but its condition cannot hold together with theirs.
			if(fixMoney>0 && currentMoney<=0){
				detailContant1.setVisibility(View.VISIBLE);
				totalMoney1.setText(Utils.getMoney(fixMoney, 0));
				descContent1.setText("您已成功存入"+this.fixName);
				descContent2.setText("元");
			}
			confirmBt.setOnClickListener(new SuccessConfirmListener(this));
			cancelBt.setOnClickListener(new SuccessCancelListener(this));
			// The dialog is shown by ShowSuccessDialogRunnable 100 ms later rather than here.
			new Handler().postDelayed(
					new ShowSuccessDialogRunnable(this), 100);
		} catch (Exception ex) {
			Utils.postException(ex, this);
		}
	
	}
	/**
	 * Sends the same event id as successDo, but with a failure value, plus a buy_rate event. It
	 * then runs PayFailRunnable after 200 ms.
	 */
	public void failDo(Context context){
		String p = null;
		if(buyType==0){
			p = "存入智能页面_存入成功率";
		}else if(buyType==1){
			p = "存入活期页面_存入成功率";
		}else{
			p = "存入定期页面_存入成功率";
		}
		map.clear();
		map.put(p, "存入失败");
		MobclickAgent.onEvent(this, p, map);
		Utils.e("支付失败,请重试");
		ToastUtils.showToast(context,
				"您未完成本次支付,遇到问题了?",1);
		map2.clear();
		map2.put("buy_rate", "存入失败");
		MobclickAgent.onEvent(context,"buy_rate", map2);
		new Handler().postDelayed(new PayFailRunnable(this,
				context), 200);
	}
	public void stopRefresh() {
	}
    public void dismissDialog(){
    	if (successDialog != null && successDialog.isShowing()) {
    		successDialog.dismiss();
		}
    }
	@Override
	protected void onPause() {
		// Open dialogs are dismissed when the activity pauses, including the config task's dialog.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		if(buyConfigTask!=null)
			buyConfigTask.dismissDialog();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// The refresh broadcasts are sent only after a successful payment. pluginActivity is
		// finished only when the cast throws, that is when it is not an MPMainActivity.
		if(hasBuy){
		  sendBroadcast(new Intent("cn.galbenex.refresh"));
		  sendBroadcast(new Intent("cn.galbenex.galbenex.changetab1"));
		  if(Constant.pluginActivity!=null){
			  try{
			    MPMainActivity act = (MPMainActivity)Constant.pluginActivity;
			    if(act==null)
				   Constant.pluginActivity.finish();
			  }catch(Exception ex){
				  Constant.pluginActivity.finish();
			  }
		  }
		}
		// Everything saveLogs gathered is posted once, when the activity is destroyed.
		Utils.postBuyStatistic(statisticArray,this);
		super.onDestroy();
	}

	/*----------统计部分代码-------------*/
	public JSONArray statisticArray = new JSONArray();
	public String abTestType = "";
	public String page = "";
	public String event = "";
	/**
	 * Appends one entry per call with the current page and event values. order_id is added only
	 * when it is non-empty, and any JSON exception is swallowed.
	 */
	public void saveLogs(long currentTime,String order){
		try{
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        if(!TextUtils.isEmpty(page))
          json.put("page", page);
        json.put("flow_id", Constant.FOLLOW_ID);
        json.put("phone", Constant.USER_PHONE);
        json.put("os", "android");
        json.put("time", currentTime);
        json.put("event", event);
        json.put("device_type", Utils.getDeviceInfo());
        if(!TextUtils.isEmpty(order))
          data.put("order_id", order);
        if(!TextUtils.isEmpty(""))
          data.put("a/bTest_type", abTestType);
        json.put("data", data);
        statisticArray.put(json);
       }catch(Exception ex){}
	}
	@Override
	public void onPaySuccess(PayTypeBean payType, int code, String message) {
		successDo(MPPayUtilsActivity.this);
	}
	@Override
	public void onPayFailure(PayTypeBean payType, int code, String payDetail) {
		failDo(MPPayUtilsActivity.this);
	}
	@Override
	public void doConfirm(int requestCode) {
	}
	@Override
	public void doCancel(int requestCode) {
	}
	/**
	 * Any other value, such as 2, is logged as the fixed-term page.
	 */
	protected int buyType = 0;//0表示智能存入页，1表示活期存入页
	@Override
	public void onFail(String msg, int requestCode) {
		String p = null;
		if(requestCode==0){
		  if(buyType==0){
			 p = "存入页面_获取数据成功率";
		  }else if(buyType==1){
			 p = "存入页面_获取数据成功率";
		  }else{
			 p = "存入页面_获取数据成功率";
		  }
		  map.clear();
		  map.put(p, "获取数据失败");
		  MobclickAgent.onEvent(this, p, map);
		}
	}
	@Override
	public void onSuccess(Object data, int requestCode) {
		String p = null;
		if(requestCode==0){
		  if(buyType==0){
			 p = "存入页面_获取数据成功率";
		  }else if(buyType==1){
			 p = "存入页面_获取数据成功率";
		  }else{
			 p = "存入页面_获取数据成功率";
		  }
		  map.clear();
		  map.put(p, "获取数据成功");
		  MobclickAgent.onEvent(this, p, map);
		}
	}
	@Override
	public void onExpire(String msg, int requestCode) {
		String p = null;
		if(requestCode==0){
		 if(buyType==0){
			 p = "存入页面_获取数据成功率";
		  }else if(buyType==1){
			 p = "存入页面_获取数据成功率";
		  }else{
			 p = "存入页面_获取数据成功率";
		  }
		  map.clear();
		  map.put(p, "获取数据失败");
		  MobclickAgent.onEvent(this, p, map);
		}
		Utils.restartLogin(MPPayUtilsActivity.this);
	}
	//获取购买配置
	public void getBuyConfigTask(boolean isShowDialog){
		   if(buyConfigTask!=null){
			   buyConfigTask.dismissDialog();
		   }
		   buyConfigTask =  new MPHttpRequestTask(this, 0, MPHttpUrl.getUrl(MPHttpUrl.GET_BUY_CONFIG, 1, ""), isShowDialog, this,
							null, 0);  	
		   buyConfigTask.execute();
	   }
}
