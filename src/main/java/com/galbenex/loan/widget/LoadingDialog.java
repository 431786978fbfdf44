/*
 * A loading dialog with a tip text that cannot be dismissed with Back or an outside tap. The
 * static factory creates it and sets its message.
 */
package com.galbenex.loan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galbenex.loan.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

	private TextView tipTextView;

	public LoadingDialog(Context context) {
		super(context, R.style.loading_frame);
		View view = LayoutInflater.from(context).inflate(R.layout.mp_loading_dialog, null);
		// The tip view is kept so that createLoadingDialog can set its text after construction.
		tipTextView = (TextView) view.findViewById(R.id.loading_tip_tv);
		setContentView(view);
		// Non-cancelable, so the caller must dismiss it in code.
		setCancelable(false);
	}

	/**
	 * 创建带提示文字的加载对话框
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.tipTextView.setText(msg);
		return dialog;
	}
}
