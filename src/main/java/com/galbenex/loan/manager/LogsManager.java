/*
 * Builds one local order log record from global user and order state plus the caller's two amounts
 * and products, then saves it. The amount is the sum of both purchase amounts. The products field
 * is a JSON array that holds an entry for each non-null product. Any exception, including one from
 * save, is swallowed, so callers get no signal when logging fails.
 */
package com.galbenex.loan.manager;

import com.galbenex.loan.bean.MPProductsBean;
import com.galbenex.loan.db.OrderLocalLogModel;
import com.galbenex.loan.pay.ConstantPAY;
import com.galbenex.loan.utils.Constant;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * LogsManager  
 */
public class LogsManager {

	/**
	 * 保存订单日志，出错时静默忽略
	 * @param money_Purchase1
	 * @param money_Purchase2
	 * @param product1
	 * @param product2
	 */
	public static void saveOrderStateLogs(long money_Purchase1,long money_Purchase2,MPProductsBean product1,MPProductsBean product2, int status,String channel,String thirdbankcard,String reason){
		//记录订单日志 
		try {
			OrderLocalLogModel orderLogs = new OrderLocalLogModel();
			orderLogs.setUd(Constant.UID);							//Ud(用户id)
			orderLogs.setPhone(Constant.USER_PHONE);				//手机号
			orderLogs.setVersion(Constant.VERSION);				//Version(版本号) ,
			orderLogs.setOs("android");							//OS(平台/设备) ,
			// The sum counts both amounts even when the matching product is null; for example,
			// 5000 and 3000 give 8000.
			orderLogs.setAmount(money_Purchase1+money_Purchase2);	//Amount(购买总金额) ,
			orderLogs.setReason(reason);
			
			orderLogs.setIsSmartConfig(status);
			orderLogs.setBankcard(thirdbankcard);
			orderLogs.setChannel(channel);
			// The order id is read from the shared ConstantPAY.order as it stands at the time of
			// this call.
			orderLogs.setOrderId(ConstantPAY.order);
			
			JSONArray jsonArr = new JSONArray();//Products(产品列表,每一项包含产品id和金额)
			if(product1!=null){
				JSONObject obj = new JSONObject();
				obj.put("productId", product1.getProduct_id());
				obj.put("num", money_Purchase1);
				jsonArr.put(obj);
			}
			if(product2!=null){
				JSONObject obj = new JSONObject();
				obj.put("productId", product2.getProduct_id());
				obj.put("num", money_Purchase2);
				jsonArr.put(obj);
			}
			// With both products null the products field is left unset rather than holding an
			// empty array.
			if(jsonArr.length()>0){
				orderLogs.setProducts(NBSJSONArrayInstrumentation.toString(jsonArr));
			}
			orderLogs.save();
		} catch (Exception e) {
		}
	}
}
