/*
 * Handler for the pay screen that calls stopRefresh() when a STOP_REFRESH message arrives.
 */
package com.galbenex.base;

import android.os.Handler;
import android.os.Message;

/**
 * 存入页面的消息处理：停止刷新
 */
public class PayHandler extends Handler {

	private MPPayUtilsActivity activity;

	public PayHandler(MPPayUtilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MPPayUtilsActivity.STOP_REFRESH) {
			activity.stopRefresh();
		}
		// super.handleMessage is reached for STOP_REFRESH as well as every other what value.
		super.handleMessage(msg);
	}
}
