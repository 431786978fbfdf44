/*
 * Wraps a focusable PopupWindow that drops down under an anchor view and tells an optional
 * listener when it closes.
 */
package com.galbenex.loan.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galbenex.loan.callback.PopubDismissCallback;

/**
 * 筛选条件的下拉弹窗，显示在筛选按钮下方
 */
public class MyPopubWindow {

	private PopupWindow popupWindow;
	private PopubDismissCallback dismissListener;

	public MyPopubWindow(Activity activity, View contentView) {
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A transparent background drawable is set together with outside-touchable, so taps
		// outside the popup close it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// The field is read when the popup closes, so the listener can be set after
				// construction.
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
	}

	public void setDismissListener(PopubDismissCallback dismissListener) {
		this.dismissListener = dismissListener;
	}

	public void show(View anchor) {
		popupWindow.showAsDropDown(anchor);
	}

	public void disMiss() {
		popupWindow.dismiss();
	}
}
