/*
 * Forwards every key event from the web view to the activity's cordovaKeyback; its boolean result
 * tells Android whether the event was consumed.
 */
package com.galbenex.base;

import android.view.KeyEvent;
import android.view.View;

/**
 * WebView的按键交给页面的返回处理
 */
public class WebViewKeyListener implements View.OnKeyListener {

	private MPBaseWebActivity activity;

	public WebViewKeyListener(MPBaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return activity.cordovaKeyback(v, keyCode, event);
	}
}
