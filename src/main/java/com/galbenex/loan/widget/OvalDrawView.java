/*
 * Draws a two-arc ring showing the current and fixed amounts as parts of a whole. startDraw builds
 * the OvalObject, and onDraw keeps asking for new frames until that object reports it has stopped.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.galbenex.bean.OvalObject;
import com.galbenex.loan.R;
import com.galbenex.loan.utils.Utils;

/**
 * 活期、定期资产占比的圆环动画
 */
public class OvalDrawView extends View {

	private OvalObject ovalObject;

	public OvalDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按活期、定期金额的比例画两段圆弧
	 */
	public void startDraw(double current, double fix) {
		double total = current + fix;
		// For example current 1000 and fix 3000 give a total of 4000, so the first arc spans 90°
		// and the second 270°. A total of 0 makes both arcs 0°.
		float currentAngle = total > 0 ? (float) (360 * current / total) : 0;
		float fixAngle = total > 0 ? 360 - currentAngle : 0;
		int margin = Utils.dp2px(getContext(), 12);
		// Uses the view's current size, so before layout the size is 0.
		int size = Math.min(getWidth(), getHeight());
		// The first arc starts at -90° (the top); the second starts where the first ends.
		ovalObject = new OvalObject(getContext(), margin, margin, size - margin, size - margin, 2, 1000,
				new float[]{-90, -90 + currentAngle}, new float[]{currentAngle, fixAngle},
				new int[]{R.color.color_oval_green, R.color.color_oval_blue});
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (ovalObject == null) {
			return;
		}
		ovalObject.drawSelf(canvas);
		// Each frame advances the animation and schedules the next redraw after the object's
		// interval, until isStop is true.
		if (!ovalObject.isStop()) {
			ovalObject.getNextPos();
			postInvalidateDelayed(ovalObject.getInterTime());
		}
	}
}
