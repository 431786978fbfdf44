/*
 * TimerTask that sets the activity's numDo counter back to 0 when the timer fires; it runs on the
 * Timer's own thread, not the UI thread.
 */
package com.galbenex.base;

import java.util.TimerTask;

/**
 * 返回键防抖：200ms后清零计数，下一次返回键可以再次后退网页
 */
public class BackPressTask extends TimerTask {

	private MPBaseWebActivity activity;

	public BackPressTask(MPBaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.numDo = 0;
	}
}
