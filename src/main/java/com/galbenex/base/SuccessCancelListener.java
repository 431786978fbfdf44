/*
 * Click handler that dismisses the activity's dialog and then calls getBuyConfigTask(false) to
 * load the deposit configuration again.
 */
package com.galbenex.base;

import android.view.View;

/**
 * 存入成功对话框：继续存入，重新获取存入配置
 */
public class SuccessCancelListener implements View.OnClickListener {

	private MPPayUtilsActivity activity;

	public SuccessCancelListener(MPPayUtilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissDialog();
		activity.getBuyConfigTask(false);
	}
}
