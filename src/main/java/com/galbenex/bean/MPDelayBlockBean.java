/*
 * Carries a delay option: a canDelay flag and three ints, all defaulting to false or 0 and stored
 * without checks. MPAssetStatusBean holds one of these as delayBlockDay.
 */
package com.galbenex.bean;

import java.io.Serializable;

public class MPDelayBlockBean implements Serializable {

	private boolean canDelay;
	private int blockDay;
	private int ex_money;
	private int duration;
	
	
	
	public boolean isCanDelay() {
		return canDelay;
	}
	public void setCanDelay(boolean canDelay) {
		this.canDelay = canDelay;
	}
	public int getBlockDay() {
		return blockDay;
	}
	public void setBlockDay(int blockDay) {
		this.blockDay = blockDay;
	}
	public int getEx_money() {
		return ex_money;
	}
	public void setEx_money(int ex_money) {
		this.ex_money = ex_money;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	
}
