package com.galbenex.bean;

import android.content.Context;

import com.galbenex.loan.utils.ScreenUtils;

import java.io.Serializable;
import java.util.Random;

/**
 * Holds an Android Context, which is not Serializable; serializing an instance with a non-null
 * context fails.
 */
public class MPHolidayImgBean implements Serializable{
	private Context context;
	private float coefficientA;
	private float coefficientB;
	private float positionX;
	private float positionY;
	private float speed;

	public float getPositionX() {
		return positionX;
	}

	public void setPositionX(float positionX) {
		this.positionX = positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setPositionY(float positionY) {
		this.positionY = positionY;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	/**
	 * The path is chosen at once, so the screen size is read through this context during
	 * construction.
	 */
	public MPHolidayImgBean(Context context) {
		this.context = context;
		randomPositon();
	}

	// slope of the line through (x1, y1) and (x2, y2)
	public float calculateA(float x1, float y1, float x2, float y2) {
		// Gives infinity or NaN when x2 equals x1.
		coefficientA = (y2 - y1) / (x2 - x1);
		return coefficientA;

	}

	// intercept of the line with the current slope through (x, y)
	public float calculateB(float x, float y) {
		coefficientB = y - coefficientA * x;
		return coefficientB;
	}

	public float calculateY() {
		positionY = coefficientA * positionX + coefficientB;
		return positionY;
	}

	public float calculateX() {
		// Dividing by a zero slope gives infinity or NaN.
		positionX = (positionY - coefficientB) / coefficientA;
		return positionX;
	}

	// picks a random start on the top edge and a random end just below the screen, then sets up the path between them
	public void randomPositon() {
		positionY = 0;
		// The end point is 5dp past the bottom edge, so the image leaves the screen before it
		// finishes.
		float bottomY = ScreenUtils.getScreenHeight(context) + ScreenUtils.dip2px(context, 5);
		int topWidth = ScreenUtils.getScreenWidth(context);
		int bottomWidth = (int) (ScreenUtils.getScreenWidth(context) * 1.1);
		Random random = new Random();
		positionX = (float) (random.nextInt(topWidth));
		// Spans from -10% to +100% of the width; with a 1000px width, bottomX falls in [-100,
		// 1000).
		float bottomX = (float) (random.nextInt(bottomWidth) - 0.1 * ScreenUtils.getScreenWidth(context));
		// The slope must be set first, because calculateB reads coefficientA.
		calculateA(positionX, positionY, bottomX, bottomY);
		calculateB(positionX, positionY);
	}

}
