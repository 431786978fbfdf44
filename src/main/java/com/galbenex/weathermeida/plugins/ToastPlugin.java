/*
 * Shows an Android toast for the "toast" action. Argument 0 is the message, and argument 1 is
 * passed as the duration to Toast.makeText.
 */
package com.galbenex.weathermeida.plugins;

import android.widget.Toast;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ToastPlugin extends CordovaPlugin {

	public static String TOAST = "toast";

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		if (TOAST.equals(action)) {
			this.toast(args.getString(0), args.getInt(1), callbackContext);
		}
		return false;
	}

	/**
	 * Only posts a Runnable to the UI thread and returns; the toast is built and shown later on
	 * that thread.
	 */
	public synchronized void toast(final String message, final int length,
			final CallbackContext callbackContext) {
		// Copied into a final local so the anonymous Runnable can reach it.
		final CordovaInterface cordova = this.cordova;

		Runnable runnable = new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(cordova.getActivity(), message,
						length);
				toast.show();
			}
		};
		this.cordova.getActivity().runOnUiThread(runnable);
	}
}
