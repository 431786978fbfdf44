/*
 * Click handler that dismisses the dialog, sets the static Constant.IS_ACCOUNT flag to true and
 * finishes the activity. Because the flag is static, it outlives this activity.
 */
package com.galbenex.base;

import android.view.View;

import com.galbenex.loan.utils.Constant;

/**
 * 存入成功对话框：马上查看，关闭存入页回到资产
 */
public class SuccessConfirmListener implements View.OnClickListener {

	private MPPayUtilsActivity activity;

	public SuccessConfirmListener(MPPayUtilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissDialog();
		Constant.IS_ACCOUNT = true;
		activity.finish();
	}
}
