/*
 * Draws a holiday animation: a list of falling images, each moved along its own line every frame
 * and drawn with one shared bitmap. loadImg must run before drawSelf, because every image is drawn
 * with that bitmap.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.galbenex.loan.bean.MPHolidayImgBean;
import com.galbenex.loan.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 节日动画的绘制对象：若干张节日图片沿各自的斜线从屏幕顶部落下
 */
public class MPHolidayView {

	private Context context;
	private Bitmap bitmap;
	private List<MPHolidayImgBean> imgList = new ArrayList<MPHolidayImgBean>();
	private Paint paint = new Paint();

	public MPHolidayView(Context context) {
		this.context = context;
	}

	/**
	 * 加载节日图片
	 */
	public void loadImg(int imageId) {
		bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
	}

	/**
	 * 新增一张落下的图片
	 */
	public void createImg() {
		MPHolidayImgBean img = new MPHolidayImgBean(context);
		// Each image falls 4 dp per step, converted to pixels for this screen.
		img.setSpeed(ScreenUtils.dip2px(context, 4));
		imgList.add(img);
	}

	/**
	 * 每张图片沿斜线下落一步
	 */
	public void getNextPos() {
		for (MPHolidayImgBean img : imgList) {
			img.setPositionY(img.getPositionY() + img.getSpeed());
			// The horizontal position is recalculated from the new Y, so each image follows its
			// own slanted line.
			img.calculateX();
		}
	}

	public void drawSelf(Canvas canvas) {
		// The canvas is cleared to transparent first so that the last frame's images do not stay
		// on screen.
		canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
		for (MPHolidayImgBean img : imgList) {
			canvas.drawBitmap(bitmap, img.getPositionX(), img.getPositionY(), paint);
		}
	}

	/**
	 * 最后一张图片的纵坐标
	 */
	public float getLastY() {
		// Gives 0 when there are no images.
		return imgList.isEmpty() ? 0 : imgList.get(imgList.size() - 1).getPositionY();
	}
}
