/*
 * Click handler that dismisses the dialog and does nothing more, leaving the current deposit page
 * in place for the user to edit the amount.
 */
package com.galbenex.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 智能配置确认框：修改金额，关闭对话框回到存入页
 */
public class BuyMatchModifyListener implements View.OnClickListener {

	private Dialog dialog;

	public BuyMatchModifyListener(MPPayUtilsActivity activity, Activity act, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
