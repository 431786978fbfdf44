/*
 * Opens the native payment screen for the web layer. A "purchase" call whose first argument is a
 * JSON object records a statistics event, passes the object as text to PayForH5Activity, replies
 * OK and returns true. Any other call replies ERROR and returns false.
 */
package com.galbenex.loan.plugins;

import android.content.Intent;

import com.galbenex.loan.activity.PayForH5Activity;
import com.galbenex.loan.utils.StatisticsUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchasePlugin extends  CordovaPlugin{

	public final String PURCHASE = "purchase";
	
	/**
	 * execute:发起插件调用
	 *   @param  action 插件动作名,如 purchase
	 *   @param  data 参数,第一个元素为购买参数对象
	 *   @param  callbackContext 回调,成功时发送 OK 结果,失败时发送 ERROR 结果
	 */
	
	@Override
	public boolean execute(String action, JSONArray data,CallbackContext callbackContext) throws JSONException {
		if ( (PURCHASE.equals(action)) && (data!=null) ) {
			
			// optJSONObject returns null when index 0 is missing or not an object, which falls
			// through to the ERROR reply.
			JSONObject jo = data.optJSONObject(0);
			if (jo!=null) {
				StatisticsUtils.statisticsEvent(cordova.getActivity(), "H5发起购买插件", "发起支付数");
				Intent intent = new Intent(cordova.getActivity(), PayForH5Activity.class);
				intent.putExtra("purchaseArgs", NBSJSONObjectInstrumentation.toString(jo));
				cordova.getActivity().startActivity(intent);
				// OK is sent once the screen is launched, not when payment finishes.
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;
			}
		}
		
		callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
		
		return false;
	}
	

}
