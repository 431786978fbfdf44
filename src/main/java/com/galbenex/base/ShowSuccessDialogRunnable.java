/*
 * Runnable that shows the activity's successDialog; that field must be non-null when the runnable
 * runs.
 */
package com.galbenex.base;

/**
 * 显示存入成功对话框
 */
public class ShowSuccessDialogRunnable implements Runnable {

	private MPPayUtilsActivity activity;

	public ShowSuccessDialogRunnable(MPPayUtilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.successDialog.show();
	}
}
