/*
 * Sends three purchase requests (buy configuration, payment channel and purchase application)
 * through one HttpRequestTask, and routes the replies to a BuyModelCallback. Each request is
 * tagged with an integer task code (5, 1 or 2). The shared onSuccess and onFailure handlers use
 * that code to pick the matching success or failure method on the callback. Configuration and
 * channel replies are mapped in one step by GsonUtil, while purchase replies are assembled field
 * by field. onModelDestory cancels pending work by task code.
 */
package com.galbenex.loan.model;

import android.content.Context;
import android.text.TextUtils;

import com.galbenex.loan.bean.ActivityActionBean;
import com.galbenex.loan.bean.ActivityBean;
import com.galbenex.loan.bean.ApiPayResultBean;
import com.galbenex.bean.MPBuyConfigBean;
import com.galbenex.loan.bean.PayTipsBean;
import com.galbenex.loan.bean.RandomRewardBean;
import com.galbenex.loan.bean.SuccessResultBean;
import com.galbenex.loan.http.HttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.RequestCallBack;
import com.galbenex.loan.http.model.PaymentChannelModel;
import com.galbenex.loan.http.model.PaytoModel;
import com.galbenex.loan.utils.GsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购买相关接口
 * 
 */
public class BuyModel implements RequestCallBack{
	
	/**
	 * 回调
	 */
	public interface BuyModelCallback{
		/**
		 * Each request has a success and failure pair; failures carry the error code and message
		 * from the request task, or -1 when a purchase reply cannot be parsed.
		 */
		public void getBuyConfigTaskSuccess(MPBuyConfigBean response);  //购买配置返回成功回调
		public void getBuyConfigTaskFailure(int code, String msg);  //购买配置返回失败回调
		public void getPaymentChannelTaskSuccess(PaymentChannelModel response);  //第三方支付通道返回成功回调
		public void getPaymentChannelTaskFailure(int code, String msg);  //第三方支付通道返回失败回调
		public void paytoTaskSuccess(PaytoModel response);	//购买申请返回成功回调
		public void paytoTaskFailure(int code, String msg);	//购买申请返回错误回调
	}
	
	/** 返回信息处理类 */
	private BuyModelCallback callback;
	/** 请求类 */
	private HttpRequestTask httpRequestTask;
	
	/**
	 * 
	 * @param context		上下文
	 * @param callback	返回信息处理类
	 */
	public BuyModel(Context context, BuyModelCallback callback) {
		// The callback may be null; every dispatch below checks it, so replies are simply dropped
		// when no listener is set.
		this.callback = callback;
		
		httpRequestTask = new HttpRequestTask(context);
	}
	
	/** 请求购买配置 */
	public void getBuyConfigTask(String productId) {
		// The product filter is appended only when the id is non-empty: "12" adds
		// "&product_id=12", while null or "" adds nothing.
		String url = MPHttpUrl.getUrl(MPHttpUrl.GET_BUY_CONFIG, 1, TextUtils.isEmpty(productId)?"":("&product_id="+productId));
		// Code 5 is what onSuccess and onFailure match to route this reply to the buy-config
		// callbacks.
		httpRequestTask.execute(url, this, 5);
	}
	
	/** 请求第三方支付通道 */
	public void getPaymentChannelTask(Map<String, Object> params) {
		String url = MPHttpUrl.getUrl(MPHttpUrl.GET_PAYMENT_CHNL, 1, "");
		// Code 1 routes the reply to the payment-channel callbacks.
		httpRequestTask.execute(url, params, this, 1);
	}
	
	/** 请求购买申请 */
	public void purchasePaytoTask(Map<String, Object> params) {
		String url = MPHttpUrl.getUrl(MPHttpUrl.PURCHASE_PAYTO, 1, "");
		// Code 2 routes the reply to the field-by-field parsing branch and the payto callbacks.
		httpRequestTask.execute(url, params, this, 2);
	}
	
	/**
	 * 取消任务
	 */
	public void onModelDestory(){
		// Cancellation uses the same integer codes the requests were started with.
		httpRequestTask.cancelTask(5);
		httpRequestTask.cancelTask(1);
		httpRequestTask.cancelTask(2);
		httpRequestTask.cancelTask(3);
	}
	
	@Override
	public void onSuccess(int taskCode, Object result) {
		if (taskCode == 5){
			// If Gson yields null, neither the success nor the failure callback fires.
			MPBuyConfigBean response = GsonUtil.jsonToModel(result.toString(), MPBuyConfigBean.class);
			if (callback != null && response != null)
				callback.getBuyConfigTaskSuccess(response);
		}else if (taskCode == 1){
			PaymentChannelModel response = GsonUtil.jsonToModel(result.toString(), PaymentChannelModel.class);
			if (callback != null && response != null)
				callback.getPaymentChannelTaskSuccess(response);
		}else if (taskCode == 2){
			// Any exception raised while building the response, such as a body that is not a JSON
			// object, is reported as paytoTaskFailure with code -1.
			try {
				PaytoModel response = new PaytoModel();
				JSONObject item = NBSJSONObjectInstrumentation.init(result.toString());
				//订单号
				response.setOrder_id(item.optString("order_id", ""));
				//冠e通
				response.setReturnUrl(item.optString("returnUrl", ""));
				//易宝
				response.setRedirectUrl(item.optString("redirectUrl", ""));
				//连连
				response.setNo_agree(item.optString("no_agree", ""));
				//第三方支付通道
				response.setPayment(item.optString("payment", ""));
				//payTips
				JSONObject jo_bank = item.optJSONObject("payTips");
				// A PayTipsBean is always attached, so callers get an object even when payTips is
				// absent; its fields then keep their default values.
				PayTipsBean payTipsBean = new PayTipsBean();
				if(jo_bank!=null){
					payTipsBean.setInterest(jo_bank.optString("interest",""));
					payTipsBean.setActivity_note(jo_bank.optString("activity_note",""));
					payTipsBean.setTips(jo_bank.optString("tips",""));
					// A missing experienceAmount becomes 0.
					payTipsBean.setExperienceAmount(jo_bank.optLong("experienceAmount",0));
				}
				response.setPayTips(payTipsBean);
				//action
				JSONObject universal = item.optJSONObject("action");
				// Nested objects that are absent (action, newTips, randomReward, activitys,
				// apiPayResult) are left unset on the response rather than replaced with empty
				// beans.
				if(universal!=null){
					response.setAction(GsonUtil.jsonToModel(NBSJSONObjectInstrumentation.toString(universal), ActivityActionBean.class));
				}
				//newTips
				JSONObject newtips = item.optJSONObject("newTips");
				if(newtips!=null){
					response.setNewTips(GsonUtil.jsonToModel(NBSJSONObjectInstrumentation.toString(newtips), SuccessResultBean.class));
				}
				//randomReward
				JSONObject randomReward = item.optJSONObject("randomReward");
				if(randomReward!=null){
					response.setRandomReward(GsonUtil.jsonToModel(NBSJSONObjectInstrumentation.toString(randomReward), RandomRewardBean.class));
				}
				//activitys
				JSONArray activitys = item.optJSONArray("activitys");
				if(activitys!=null){
					response.setActivitys(GsonUtil.jsonToList(NBSJSONArrayInstrumentation.toString(activitys), ActivityBean.class));
				}
				//apiPayResult
				JSONObject apiPayResult = item.optJSONObject("apiPayResult");
				if(apiPayResult!=null){
					response.setApiPayResult(GsonUtil.jsonToModel(NBSJSONObjectInstrumentation.toString(apiPayResult), ApiPayResultBean.class));
				}
				
				if (callback != null)
					callback.paytoTaskSuccess(response);
				
			} catch (Exception e) {
				if (callback != null)
					callback.paytoTaskFailure(-1, "解析数据失败哦");
			}
		}
	}

	@Override
	public void onFailure(int taskCode, int error, String msg) {
		// Failures are routed by the same codes; a code other than 5, 1 or 2 is ignored.
		if (taskCode == 5){
			if (callback != null)
				callback.getBuyConfigTaskFailure(error, msg);
		}else if (taskCode == 1){
			if (callback != null)
				callback.getPaymentChannelTaskFailure(error, msg);
		}else if (taskCode == 2){
			if (callback != null)
				callback.paytoTaskFailure(error, msg);
		}
	}
}
