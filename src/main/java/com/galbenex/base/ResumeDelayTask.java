/*
 * Runnable that sets the activity's isOnResume flag to true when it runs, so posting it with a
 * delay defers that flag.
 */
package com.galbenex.base;

/**
 * onResume之后延迟标记页面已恢复，之后返回键才交给网页处理
 */
public class ResumeDelayTask implements Runnable {

	private MPBaseWebActivity activity;

	public ResumeDelayTask(MPBaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isOnResume = true;
	}
}
