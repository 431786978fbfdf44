/*
 * Animates a set of arcs that share one bounding oval, each growing from 0 toward its own target
 * sweep angle. The constructor fixes the step count and the per-step angle for each arc. A caller
 * then alternates getNextPos, which advances every arc one step, with drawSelf, which repaints the
 * canvas, until isStop() turns true. The begin, end and color arrays must each have at least
 * ovalNum entries.
 */
package com.galbenex.loan.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.galbenex.loan.R;
import com.galbenex.loan.utils.Utils;

import java.io.Serializable;

public class OvalObject implements Serializable {
	private Context context;
	// 左
	private int left;
	// 上
	private int top;
	// 右
	private int right;
	// 底
	private int bottom;
	// 椭圆个数
	private int ovalNum;
	// 椭圆到达终点的时间
	private long duration;
	// 时间间隔
	private long interTime = 1;
	// 计数器
	private long countNum = 0;
	// 总次数
	private long totalNum = 0;
	// 数组
	private float[] beginArray;
	private float[] endArray;
	private int[] colorArray;
	/**
	 * This starts as true, so isStop() reports stopped until the first getNextPos call.
	 */
	private boolean isStop = true;
	private float[] perAddAngle;
	private float[] currentAngle;

	public OvalObject(Context context, int left, int top, int right, int bottom, int ovalNum, long duration,
			float[] beginArray, float[] endArray, int[] colorArray) {
		super();
		this.context = context;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.ovalNum = ovalNum;
		this.duration = duration;
		this.beginArray = beginArray;
		this.endArray = endArray;
		this.colorArray = colorArray;
		perAddAngle = new float[ovalNum];
		currentAngle = new float[ovalNum];
		// interTime is always 1 at this point, so totalNum equals duration: for example, duration
		// 500 gives 500 steps. Because the count is computed only here, later setDuration or
		// setInterTime calls leave it unchanged.
		totalNum = duration / interTime;
		for (int i = 0; i < ovalNum; i++) {
			// For example, an end angle of 270 over 500 steps gives 0.54 degrees per step. A
			// negative end angle gives a negative step, so that arc sweeps the other way.
			perAddAngle[i] = endArray[i] / totalNum;
		}

	}

	public void getNextPos() {
		countNum++;
		if (countNum <= totalNum) {
			isStop = false;
			for (int i = 0; i < ovalNum; i++) {
				currentAngle[i] = currentAngle[i] + perAddAngle[i];
				// This clamps overshoot in the direction of the arc's own sweep. An end angle of 0
				// fails both tests and leaves the arc at 0.
				if(currentAngle[i] > endArray[i]&&endArray[i]>0 || currentAngle[i] < endArray[i]&&endArray[i]<0 ){
					currentAngle[i] = endArray[i];
				}
			}
		}else{
			//置为最后一帧
			for(int i=0; i<ovalNum; i++){
				// Float rounding over many steps can leave an angle just short of its end, for
				// example 269.99 instead of 270. This snaps it to the exact end before stop is
				// reported.
				if(currentAngle[i] < endArray[i]&&endArray[i]>0 || currentAngle[i] > endArray[i]&&endArray[i]<0 ){
					currentAngle[i] = endArray[i];
				}
			}
			isStop = true;
		}

	}

	public void drawSelf(Canvas canvas) {
		// The whole canvas is filled white first, so each frame redraws every arc from scratch
		// instead of over the last frame.
		canvas.drawColor(context.getResources().getColor(R.color.color_white));
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setStrokeWidth(Utils.dp2px(context, 12));
		paint.setStyle(Paint.Style.STROKE);
		RectF rect = new RectF();
		// 逐个绘制椭圆弧
		for (int i = 0; i < ovalNum; i++) {
			paint.setColor(context.getResources().getColor(colorArray[i]));
			rect.left = left;
			rect.top = top;
			rect.right = right;
			rect.bottom = bottom;
			// useCenter is false, so each arc is an open band of 12dp stroke starting at
			// beginArray[i]. A positive sweep runs clockwise, and all arcs overlay on the same
			// oval.
			canvas.drawArc(rect, beginArray[i], currentAngle[i], false, paint);
		}
	}
	
	public long getDuration() {
		return duration;
	}

	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}

	public long getInterTime() {
		return interTime;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setInterTime(long interTime) {
		this.interTime = interTime;
	}

}
