/*
 * Receives share content from WebView JavaScript through an annotated method, stores it, and tells
 * an optional listener whether any arrived.
 */
package com.galbenex.business.callback;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

public class MyJavaScriptInterface {

	private OnMyJavaScriptListener listener;

	public void setListener(OnMyJavaScriptListener listener) {
		this.listener = listener;
	}

	private String content;

	/**
	 * Runs on a WebView background thread, not the UI thread; null or empty content reports false,
	 * anything else true.
	 */
	@JavascriptInterface
	public void getShareContent(String content) {
		setContent(content);
		if (TextUtils.isEmpty(content)) {
			if(listener != null){
				listener.onShareResult(false);
			}
		}else {
			if(listener != null){
				listener.onShareResult(true);
			}
		}

	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	

	public static interface OnMyJavaScriptListener {
		void onShareResult(boolean isSuccess);
	}
}
