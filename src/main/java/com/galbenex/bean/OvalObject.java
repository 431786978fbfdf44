/*
 * Animates a set of arcs that share one bounding rectangle, growing each arc's sweep from 0 toward
 * its own end angle in equal steps. The constructor fixes the step count and the per-step angles.
 * A caller then alternates getNextPos, which advances the sweeps, with drawSelf, which paints
 * them, until isStop reports true. The arrays must each hold at least ovalNum entries, because
 * every method indexes them from 0 to ovalNum - 1.
 */
package com.galbenex.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.galbenex.loan.R;
import com.galbenex.loan.utils.MPHolidayUtils;
import com.galbenex.loan.utils.Utils;

import java.io.Serializable;

public class OvalObject implements Serializable {
	private int left;
	private int top;
	private int right;
	private int bottom;
	
	/**
	 * Indexed by arc. beginArray holds the start angle passed to drawArc, and endArray holds the
	 * final sweep, which may be negative.
	 */
	private float beginArray[];
	private float endArray[];
	private int ovalNum;
	
	/**
	 * duration divided by interTime gives totalNum, the number of steps. countNum counts calls to
	 * getNextPos.
	 */
	private long duration;
	private long interTime = 10;
	private long countNum = 0;
	private long totalNum = 0;
	/**
	 * currentAngle starts at 0 for every arc and is what drawSelf draws as the sweep.
	 */
	private float perAddAngle[];
	private float currentAngle[];
	private boolean isStop = false;
	
	private Context context;
	private int colorArray[];
	
	private OvalObject(){};		// 隐藏的默认构造函数
	
		/**
	 *
	 * @param left	最左侧点x坐标
	 * @param top	最上侧点y坐标
	 * @param right	最右侧点x坐标
	 * @param bottom	最下侧点y坐标
	 * @param ovalNum	图形数量
	 * @param duration	总运行时长(milliSecond)
	 * @param beginArray[]	每条椭圆的开始角度
	 * @param endArray[]	每条椭圆的结束角度
	 * @param colorArray[]	每条椭圆的颜色
	 */
	public OvalObject(Context context, int left, int top, int right, int bottom, int ovalNum,
			long duration, float beginArray[], float endArray[], int colorArray[]) {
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
		this.perAddAngle = new float[ovalNum];
		this.currentAngle = new float[ovalNum];
		// Integer division computed once. With duration 1000 and interTime 10, totalNum is 100.
		// Calling setDuration or setInterTime later does not recompute totalNum or perAddAngle.
		totalNum = duration / interTime;
		
		for(int i=0;i<ovalNum;i++) {
			// Each arc gets an equal share of its end angle per step. For example, an end of 270
			// over 100 steps gives 2.7 per step, and an end of -90 gives -0.9.
			this.perAddAngle[i] = endArray[i] / totalNum;
		}
	}
	
	/**
	 * Each call counts one tick. While ticks remain it adds one step per arc. After that it snaps
	 * every sweep to its exact end and sets isStop.
	 */
	public void getNextPos(){
		countNum++;
		if(countNum <= totalNum) {
			isStop = false;
			for(int i=0;i<ovalNum;i++) {
				currentAngle[i] += perAddAngle[i];
				
				// Clamps overshoot in the direction of travel: a sweep above a positive end, or
				// below a negative end, is set to the end.
				if(currentAngle[i] > endArray[i] && endArray[i] > 0 || (currentAngle[i] < endArray[i] && endArray[i] < 0)){
					currentAngle[i] = endArray[i];
				}
			}
		}else{
			// Float steps can leave a sweep short of its end. For example, an end of 100 with
			// totalNum 3 gives steps of 33.333334; after three steps the sweep is near 100, and
			// the fourth call sets it to exactly 100.
			for(int i=0;i<ovalNum;i++) {
				if((currentAngle[i] < endArray[i] && endArray[i] > 0) || (currentAngle[i] > endArray[i] && endArray[i] < 0)){
					currentAngle[i] = endArray[i];
				}
			}
			// The stop signal therefore arrives one call after the last step, and later calls keep
			// it true.
			isStop = true;
		}
	}
	
	/**
	 * Repaints the whole canvas: it fills it with the white color resource, then strokes each arc
	 * with a 12 dp line in that arc's color resource.
	 */
	public void drawSelf(Canvas canvas) {
		Paint p = new Paint();
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		p.setAntiAlias(true);
		
		canvas.drawColor(context.getResources().getColor(R.color.color_white));
		p.setStrokeWidth(Utils.dp2px(context, 12));
		p.setStyle(Paint.Style.STROKE);
		RectF oval = new RectF();

		for(int i=0;i<ovalNum;i++) {
			p.setColor(context.getResources().getColor(colorArray[i]));
			oval.left = left;
			oval.top = top;
			oval.right = right;
			oval.bottom = bottom;
			// The sweep is currentAngle, not endArray, and useCenter is false, so only the arc
			// outline is drawn, without lines to the center.
			canvas.drawArc(oval, beginArray[i], currentAngle[i], false, p);
			
			/** 绘制图标 */
			Bitmap bitmapOrg = BitmapFactory.decodeResource(context.getResources(), MPHolidayUtils.getloginKaolaID());

			// The icon is decoded, scaled and drawn inside the loop, once for each arc, at the
			// same position.
			Matrix matrix = new Matrix();
			int width = bitmapOrg.getWidth();
			int height = bitmapOrg.getHeight();
			// The scale makes the icon's width equal Utils.dp2px(context, 115). For example, a
			// result of 345 with a bitmap 230 wide gives a zoom of 1.5, applied to both axes so
			// the aspect ratio is kept.
			float zoom = (float)Utils.dp2px(context, 115) / width; /** 死参数，图标在中央 */
			matrix.postScale(zoom, zoom);
			Bitmap newbmp = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
			canvas.drawBitmap(newbmp, Utils.dp2px(context, 8), Utils.dp2px(context, 2), p); /** 死参数 */
		}
	}
	
	
	public long getDuration() {
		return duration;
	}

	/**
	 * Only changes the stored value; the step count set up by the constructor stays as it was.
	 */
	public void setDuration(long duration) {
		this.duration = duration;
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

	/**
	 * Same as setDuration: it does not affect totalNum or the per-step angles already computed.
	 */
	public void setInterTime(long interTime) {
		this.interTime = interTime;
	}
	
}
