package com.galbenex.loan.callback;

public interface ISlideCallback {
	
	/**
	 * 隐藏主页
	 * @param needAnimation
	 */
	void closeDetails(boolean needAnimation);
	
	/**
	 * 显示主页
	 * @param needAnimation
	 */
	void openDetails(boolean needAnimation);
}
