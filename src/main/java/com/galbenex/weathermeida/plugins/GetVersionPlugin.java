/*
 * Answers the "get" action by passing the application's version info to the callback as a success
 * result; any other action returns false.
 */
package com.galbenex.weathermeida.plugins;

import com.galbenex.base.MpApplication;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class GetVersionPlugin extends CordovaPlugin {

	public static String GetVersion = "get";

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		boolean _success = false;
		if (GetVersion.equals(action)) {
			// The cast requires the host Application to be an MpApplication.
			MpApplication app = (MpApplication) cordova.getActivity()
					.getApplication();
			callbackContext.success(app.getVersionInfo());
			_success = true;
		}
		return _success;
	}
}
