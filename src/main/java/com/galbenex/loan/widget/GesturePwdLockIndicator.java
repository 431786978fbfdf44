/*
 * Draws a small 3x3 dot grid that lights each dot whose 1-based number appears in the path string.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 设置手势密码时顶部的九宫格小图，亮起已画过的点
 */
public class GesturePwdLockIndicator extends View {

	private String path = "";
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GesturePwdLockIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = Math.min(getWidth(), getHeight()) / 3f;
		for (int i = 0; i < 9; i++) {
			// For example the path "159" lights dots 0, 4 and 8: the top-left, centre and
			// bottom-right.
			paint.setColor(path.indexOf(String.valueOf(i + 1)) > -1 ? Color.parseColor("#46d662") : Color.parseColor("#cccccc"));
			// Dots sit at the cell centres with a radius of a quarter cell, laid out the same way
			// as the large gesture grid.
			canvas.drawCircle(cell * (i % 3) + cell / 2f, cell * (i / 3) + cell / 2f, cell / 4f, paint);
		}
	}

	/**
	 * 手势路径，如 "1235789"
	 */
	public void setPath(String path) {
		this.path = path;
		invalidate();
	}
}
