/*
 * Lets a CordovaWebView run inside a Fragment by giving it a Context that wraps the host Activity
 * and implements CordovaInterface. Activity starts go straight to that Activity, and plugins share
 * one cached thread pool per instance.
 */
package com.galbenex.loan.utils;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

/**
 * 给Fragment里的CordovaWebView用的Context：宿主Activity加上CordovaInterface
 */
public class CordovaContext extends ContextWrapper implements CordovaInterface {

	private Activity activity;
	/**
	 * A cached pool creates threads on demand and reuses idle ones. It lives as long as this
	 * context object.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	public CordovaContext(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
		// Only the intent and request code reach the Activity. The plugin argument is not recorded
		// here.
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}
}
