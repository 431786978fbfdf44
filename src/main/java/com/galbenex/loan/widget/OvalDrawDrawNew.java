/*
 * Adds nothing to View: each constructor forwards its arguments to the matching View constructor,
 * so it draws and handles touch as a plain View.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class OvalDrawDrawNew extends View {

	public OvalDrawDrawNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OvalDrawDrawNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OvalDrawDrawNew(Context context) {
		super(context);
	}
}
