/*
 * Exposes a Cordova action named "share" that lets web code start a native share and hear back the
 * outcome. execute reads six positional arguments into a ShareBean on the UI thread: title,
 * content, picture link, link, a JSON array of platform ints and a type int. It then hands the
 * bean to ShareUtil.startShare. The share callback turns the reported SHARE_MEDIA value into a
 * short platform string and replies with that string and Constant.USER_PHONE as JSON. Success
 * replies with OK status and failure with ERROR, both keeping the callback open, while cancel
 * replies with a plain error.
 */
package com.galbenex.loan.plugins;

import android.app.Activity;

import com.galbenex.loan.bean.ShareBean;
import com.galbenex.loan.callback.ShareCallback;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.ShareUtil;
import com.galbenex.loan.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, CordovaArgs args,CallbackContext callbackContext) throws JSONException {

		// Stays false for any other action, a missing activity or null args, which Cordova treats
		// as an unrecognised action.
		boolean result = false;
		final Activity activity = cordova.getActivity();
		// 分享
		if (action.equals("share") && activity != null && args != null) {
			// True is returned at once; the real outcome reaches JavaScript later through
			// callbackContext from the share callbacks.
			result = true;
			// Cordova does not call execute on the UI thread, so building the bean and starting
			// the share are posted to it.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ShareBean shareBean = new ShareBean();
					// The opt getters return defaults instead of throwing when an index is absent,
					// so a short argument list still builds a bean.
					shareBean.setTitle(args.optString(0));
					shareBean.setContent(args.optString(1));
					shareBean.setPicLink(args.optString(2));
					shareBean.setLink(args.optString(3));
					List<Integer> platformList = new ArrayList<Integer>();
					JSONArray dataArray = args.optJSONArray(4);
					// A missing or empty array leaves platformList empty, and non-integer entries
					// become 0 through optInt.
					if (dataArray != null && dataArray.length() > 0) {
						for (int i = 0; i < dataArray.length(); i++) {
							platformList.add(dataArray.optInt(i));
						}
					}
					shareBean.setPlatforms(platformList);
					shareBean.setType(args.optInt(5));
					ShareUtil.startShare(activity, shareBean,new ShareCallback() {
						@Override
						public void onShareSuccess(SHARE_MEDIA platformName) {
							String platform = "";
							// Any platform other than these five leaves platform as the empty
							// string.
							if (platformName == SHARE_MEDIA.WEIXIN) {
								platform = "weixin";
							} else if (platformName == SHARE_MEDIA.WEIXIN_CIRCLE) {
								platform = "wxtimeline";
							} else if (platformName == SHARE_MEDIA.QQ) {
								platform = "qq";
							} else if (platformName == SHARE_MEDIA.QZONE) {
								platform = "qzone";
							} else if (platformName == SHARE_MEDIA.SINA) {
								platform = "sina";
							}
							JSONObject jsonObject = new JSONObject();
							// If put fails, the exception is posted through Utils.postException
							// and the reply is still sent with whatever keys were set.
							try {
								jsonObject.put("platformName", platform);
								jsonObject.put("phone", Constant.USER_PHONE);
							} catch (JSONException e) {
								Utils.postException(e, activity);
							}
							PluginResult pluginResult = new PluginResult(PluginResult.Status.OK,NBSJSONObjectInstrumentation.toString(jsonObject));
							// Keep-callback leaves callbackContext open, so it can receive further
							// results.
							pluginResult.setKeepCallback(true);
							callbackContext.sendPluginResult(pluginResult);
						}

						@Override
						public void onShareFailure(SHARE_MEDIA platformName,Throwable t) {
							String platform = "";
							if (platformName == SHARE_MEDIA.WEIXIN) {
								platform = "weixin";
							} else if (platformName == SHARE_MEDIA.WEIXIN_CIRCLE) {
								platform = "wxtimeline";
							} else if (platformName == SHARE_MEDIA.QQ) {
								platform = "qq";
							} else if (platformName == SHARE_MEDIA.QZONE) {
								platform = "qzone";
							} else if (platformName == SHARE_MEDIA.SINA) {
								platform = "sina";
							}
							JSONObject jsonObject = new JSONObject();
							try {
								jsonObject.put("platformName", platform);
								jsonObject.put("phone", Constant.USER_PHONE);
							} catch (JSONException e) {
								Utils.postException(e, activity);
							}
							// Same payload as the success path, but sent with ERROR status.
							PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR,NBSJSONObjectInstrumentation.toString(jsonObject));
							pluginResult.setKeepCallback(true);
							callbackContext.sendPluginResult(pluginResult);
						}

						@Override
						public void onShareCancel(SHARE_MEDIA platformName) {
							// error() sends a result without keep-callback, so this reply closes
							// the JavaScript callback.
							callbackContext.error("分享取消");
						}
					});
				}
			});
		}

		return result;
	}
}
