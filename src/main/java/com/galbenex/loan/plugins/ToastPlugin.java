/*
 * Cordova plugin that handles the "toast" action by posting a native toast, shown through
 * ToastUtils, to the activity's UI thread.
 */
package com.galbenex.loan.plugins;

import android.widget.Toast;

import com.galbenex.loan.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ToastPlugin extends CordovaPlugin {
	public static String        TOAST = "toast";

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean result = false;

		if (TOAST.equals(action)) {
			// Argument 0 is the message and argument 1 an int; getString and getInt throw
			// JSONException if either is missing or has the wrong type.
			this.toast(args.getString(0), args.getInt(1), callbackContext);
			return result;
		}
		return result;
	}

	public synchronized void toast(final String message, final int duration, CallbackContext callbackContext) {
		final CordovaInterface cordova = this.cordova;
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				ToastUtils.showToast(cordova.getActivity(), message, Toast.LENGTH_SHORT);
			}
		};
		this.cordova.getActivity().runOnUiThread(runnable);
	}
}
