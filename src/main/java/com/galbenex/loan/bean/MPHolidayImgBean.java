/*
 * Models one falling holiday image that moves along the line y = A * x + B, from a random point on
 * the top edge to a random point just below the bottom. The constructor stores the Context and
 * calls randomPositon, which fills both coefficients. calculateY and calculateX then move the
 * position along that line. calculateA must run before calculateB, since B is derived from the
 * stored A.
 */
package com.galbenex.loan.bean;

import android.content.Context;

import com.galbenex.loan.utils.ScreenUtils;

import java.io.Serializable;
import java.util.Random;

/**
 * 节日图片信息
 */
public class MPHolidayImgBean implements Serializable {

	private float positionX;
	private float positionY;// 动入位置
	private float speed;
	private float coefficientA;// 系数a
	private float coefficientB;// 系数b
	private Context context;

	public MPHolidayImgBean(Context context) {

		super();
		this.context = context;
		this.randomPositon();

	}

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

	public float calculateA(float Asx, float Asy, float Aex, float Aey)// 求系数A
	{
		coefficientA = (Aey - Asy) / (Aex - Asx);
		return coefficientA;
	}

	public float calculateB(float Asx, float Asy)// 求系数B
	{
		coefficientB = Asy - coefficientA * Asx;
		return coefficientB;
	}

	public float calculateY() {
		positionY = coefficientA * positionX + coefficientB;
		return positionY;
	}

	public float calculateX() {
		positionX = (positionY - coefficientB) / coefficientA;
		return positionX;
	}

	public void randomPositon() {
		positionY = 0;
		float endY = ScreenUtils.getScreenHeight(context) + ScreenUtils.dip2px(context, 5f);
		int screenWidth = ScreenUtils.getScreenWidth(context);
		int i = (int) (ScreenUtils.getScreenWidth(context) * 1.1);
		Random random = new Random();
		// nextInt throws IllegalArgumentException if the screen width is 0 or less.
		positionX = random.nextInt(screenWidth);

		// For a 1000 px wide screen, i is 1100, so endX falls in [-100, 1000); with startX 400,
		// endX 600 and endY 2015, A is 10.075 and B is -4030.
		float endX = (float) (random.nextInt(i) - 0.1 * ScreenUtils.getScreenWidth(context));
		calculateA(positionX, positionY, endX, endY);
		calculateB(positionX, positionY);

	}

}
