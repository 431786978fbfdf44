/*
 * Click handler that only dismisses the dialog it was constructed with and starts nothing else, so
 * the pay screen stays as it was.
 */
package com.galbenex.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 智能配置确认框：关闭
 */
public class BuyMatchDismissListener implements View.OnClickListener {

	private Dialog dialog;

	public BuyMatchDismissListener(MPPayUtilsActivity activity, Activity act, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
