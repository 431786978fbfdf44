/*
 * Starts a bound-card payment through MobileSecurePayer as soon as it is constructed and reports
 * the outcome to a PayResultCallback, which may be null. The constructor builds a PayOrder from
 * shared ConstantPAY and Constant fields plus the given card number. It signs the order with MD5
 * over the sorted parameters, serialises it to JSON and passes it to payAuth with the handler and
 * message code 1. The handler parses the returned JSON. Only ret_code "0000" with result_pay
 * SUCCESS counts as success; every other outcome calls onPayFailure, most of them after showing a
 * dialog or toast.
 */
package com.galbenex.loan.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.galbenex.loan.bean.PayTypeBean;
import com.galbenex.loan.callback.PayResultCallback;
import com.galbenex.loan.pay.utils.BaseHelper;
import com.galbenex.loan.pay.utils.Md5Algorithm;
import com.galbenex.loan.pay.utils.MobileSecurePayer;
import com.galbenex.loan.pay.utils.PayOrder;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LLpay {
	private Activity activity;
	private PayResultCallback payResultCallback;
	/**
	 * 结果
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only what == 1 is handled, matching the code the constructor passes to payAuth.
			switch (msg.what) {
			case 1:	
				JSONObject objContent;
				try {
					// A body that fails to parse reports failure with code -1, posts the
					// exception, and leaves the switch.
					objContent = NBSJSONObjectInstrumentation.init(msg.obj.toString());
				} catch (Exception e) {
					if (payResultCallback != null)
						payResultCallback.onPayFailure(PayTypeBean.PPSPLASHPAY, -1, "支付失败");
					Utils.postException(e, activity);
					break;
				}
				String retCode = objContent.optString("ret_code");
				String retMsg = objContent.optString("ret_msg");
				
				// "0000" alone is not success: result_pay must also equal SUCCESS ignoring case.
				// Otherwise the message and code are shown in a dialog and failure is reported
				// with code 2008.
				if("0000".equals(retCode)){
					String result = objContent.optString("result_pay");
					if ("SUCCESS".equalsIgnoreCase(result)) {
						if (payResultCallback != null)
							payResultCallback.onPaySuccess(PayTypeBean.LIANLIANPAY, 0, retMsg);
					}else{
						BaseHelper.showDialog(activity,"提示",retMsg+"，交易状态码:"+retCode,android.R.drawable.ic_dialog_alert);
						if (payResultCallback != null)
							payResultCallback.onPayFailure(PayTypeBean.PPSPLASHPAY, 2008, retMsg);
					}
					
				}else if("2008".equals(retCode)){
					String result = objContent.optString("result_pay");
					
					// The dialog appears only while result_pay is PROCESSING, but failure with
					// code 2008 is reported for every 2008 response.
					if ("PROCESSING".equalsIgnoreCase(result)) {
						String msg1 = objContent.optString("ret_msg");
					    // 处理中，提示用户稍后查看支付结果
						BaseHelper.showDialog(activity,"提示",msg1+"交易状态码："+retCode,android.R.drawable.ic_dialog_alert);
					}
					if (payResultCallback != null)
						payResultCallback.onPayFailure(PayTypeBean.PPSPLASHPAY, 2008, retMsg);
				}else{
					// Any other ret_code shows ret_msg as a toast and also reports failure with
					// code 2008.
					ToastUtils.showToast(activity, objContent.optString("ret_msg"), 0);
					if (payResultCallback != null)
						payResultCallback.onPayFailure(PayTypeBean.PPSPLASHPAY, 2008, retMsg);
				}
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * 连连支付
	 * 
	 * @param activity
	 * @param CardNoAgree 银行卡号
	 * @param payResultCallback
	 */
	public LLpay(final Activity activity, String CardNoAgree, PayResultCallback payResultCallback) {
		// mHandler is built with the no-argument Handler constructor during field initialisation.
		// That constructor binds to the current thread's Looper, so this object must be created on
		// a thread that has one.
		this.activity = activity;
		this.payResultCallback = payResultCallback;
		
		// The order is fully built and signed first, because payAuth receives the finished JSON
		// string.
		String payorder = BaseHelper.toJSONString(constructPreCardPayOrder(CardNoAgree));
		MobileSecurePayer msp = new MobileSecurePayer();
		msp.payAuth(payorder, mHandler, 1, activity, false);
	}


	/**
	 * 生成绑卡的订单信息 
	 * 
	 * @param noAgree 银行卡号
	 */
	public PayOrder constructPreCardPayOrder(String noAgree) {
		String oid_partner = "YOUR_OID_PARTNER";
		
		// The order time is a 14-digit year-to-second stamp from the device clock.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault());

		PayOrder payOrder = new PayOrder();
		payOrder.setBusi_partner("101001");                              // 商户业务类型
		payOrder.setNo_order(ConstantPAY.order);                              // 商户唯一订单号
		payOrder.setDt_order(format.format(new Date()));                 // 商户订单时间
		payOrder.setName_goods(ConstantPAY.orderDesc);                                     // 商品名称
		payOrder.setNotify_url(ConstantPAY.notifyUrl);       // 支付结果回调url
		payOrder.setSign_type("MD5");                                    // 签名方式

		payOrder.setValid_order("60");// 交易有效期
		
		payOrder.setUser_id(ConstantPAY.merchantUserId);   // 商户个人用户编号
		payOrder.setId_no(Constant.ID_CARD);            // 证件号
		payOrder.setAcct_name(Constant.ID_CARD_NAME);                  // 银行账户姓名
		payOrder.setMoney_order(ConstantPAY.payAmt);                         // 交易金额
		payOrder.setCard_no(noAgree);// 银行卡号
		payOrder.setNo_agree(ConstantPAY.agree_no);// 签约号
		payOrder.setRisk_item(constructRiskItem());
		payOrder.setOid_partner(oid_partner);
		// All other fields, including risk_item and oid_partner, are set before this point. The
		// string to sign is built from the order's current contents, so a field set after signing
		// would not be covered by sign.
		String orderInfo = BaseHelper.sortParam(payOrder);// 待签名订单信息
		String sign = Md5Algorithm.getInstance().sign(orderInfo, "YOUR_MD5_KEY");
		payOrder.setSign(sign);
		return payOrder;
	}
	

	
	/**
	 * 构造风险控制参数
	 */
	private String constructRiskItem(){
		// The risk data becomes a single JSON string field on the order. On a JSONException it is
		// logged and posted, and any keys already added are still returned.
		JSONObject riskItem = new JSONObject();
		try {
			riskItem.put("user_info_dt_register", Constant.user_info_dt_register);
			riskItem.put("frms_ware_category", "2009");//商品类目		
			riskItem.put("user_info_full_name", Constant.ID_CARD_NAME);
			riskItem.put("user_info_id_no", Constant.ID_CARD);
			riskItem.put("user_info_mercht_userno", ConstantPAY.merchantUserId);
			riskItem.put("user_info_identify_type", "1");
			riskItem.put("user_info_identify_state", "1");
		} catch (JSONException e) {
			e.printStackTrace();
			Utils.postException(e, activity);
		}
		return NBSJSONObjectInstrumentation.toString(riskItem);
	}
}
