/*
 * Cordova chrome client whose web view comes from the static field
 * MPBaseWebActivity.cordovaWebView rather than from the activity argument, so it uses whatever
 * that field holds when this constructor runs.
 */
package com.galbenex.base;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;

/**
 * 网页页面的Cordova ChromeClient
 */
public class CordovaWebChromeClient extends CordovaChromeClient {

	public CordovaWebChromeClient(MPBaseWebActivity activity, CordovaInterface ctx) {
		super(ctx, MPBaseWebActivity.cordovaWebView);
	}
}
