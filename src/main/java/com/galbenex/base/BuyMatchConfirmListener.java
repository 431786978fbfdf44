/*
 * Click handler for the confirm button of the smart-allocation dialog. It closes the dialog first,
 * then starts a new CreateOrderTask, an inner class of the pay activity, with the single argument
 * 0. A fresh task object is built on every click.
 */
package com.galbenex.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 智能配置确认框：确认后按智能配置下单
 */
public class BuyMatchConfirmListener implements View.OnClickListener {

	private MPPayUtilsActivity activity;
	private Dialog dialog;

	public BuyMatchConfirmListener(MPPayUtilsActivity activity, Activity act, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.new CreateOrderTask().execute(new Integer[]{0});
	}
}
