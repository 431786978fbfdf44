/*
 * Runnable that starts MPSimpleWebActivity from the stored context, passing a string extra named
 * TYPE with the value pay_error. It is a Runnable so it can be posted to run later.
 */
package com.galbenex.base;

import android.content.Context;
import android.content.Intent;

import com.galbenex.loan.activity.MPSimpleWebActivity;

/**
 * 支付失败后打开失败说明页
 */
public class PayFailRunnable implements Runnable {

	private Context context;

	public PayFailRunnable(MPPayUtilsActivity activity, Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Intent intent = new Intent(context, MPSimpleWebActivity.class);
		intent.putExtra("TYPE", "pay_error");
		context.startActivity(intent);
	}
}
