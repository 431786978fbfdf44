/*
 * A LinearLayout subclass used as a grid-style payment password box. It adds only the XML
 * constructor.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 格子样式的支付密码输入框
 */
public class GridPasswordView extends LinearLayout {

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
