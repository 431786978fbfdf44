/*
 * Handles the "open" action from the web layer. The first argument decides whether share details
 * go along. The open hook gets the url, share flag, title and type, and then the Intent field is
 * started as an activity. The share path also adds title, content, imgUrl and shareUrl extras
 * before starting.
 */
package com.galbenex.weathermeida.plugins;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ActivityPlugin extends CordovaPlugin {

	public static String OPEN="open";
	/**
	 * Set on every "open" call and kept on the instance between calls.
	 */
	private boolean isShare;
	/**
	 * A single Intent is reused across calls, so extras put by an earlier share call remain on it
	 * later.
	 */
	Intent intent = new Intent();

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		if(OPEN.equals(action)){
			// Argument layout: 0 is the share flag, 1 the type, 2 the url and 3 the title; with
			// sharing, 4 to 6 are content, image URL and share URL.
			isShare = args.getBoolean(0);
			if(isShare){
				openWithShare(args.getInt(1), args.getString(2), args.getString(3), args.getString(4), args.getString(5), args.getString(6), callbackContext);
			}else{
				openWithoutShare(args.getInt(1), args.getString(2), args.getString(3),  callbackContext);
			}
		}
		return false;
	}

	private void openWithShare(int type, String url, String title, final String content, final String imgUrl, final String shareUrl, CallbackContext callbackContext) {
		// The hook runs before the extras are added and the activity starts.
		open(url, isShare, title, type);
		
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("imgUrl", imgUrl);
		intent.putExtra("shareUrl", shareUrl);
		cordova.getActivity().startActivity(intent);
	}
	
	private void openWithoutShare(int type, String url, String title, CallbackContext callbackContext) {
		open(url, isShare, title, type);
		
		cordova.getActivity().startActivity(intent);
	}
	

	// Hook for subclasses; does nothing here.
	public void open(String url, boolean isShare, String title, int type) {
	}
	
	
}
