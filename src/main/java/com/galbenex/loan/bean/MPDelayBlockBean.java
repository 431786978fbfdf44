/*
 * Holds whether a repayment can be delayed, the delay length, the delay fee and the lock length.
 * Every field but the flag is an int, so the fee holds no fractional amount, and unset fields read
 * 0 or false.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 延期回款扩展模型
 */
public class MPDelayBlockBean implements Serializable {

	private boolean canDelay;// 可否延期
	private int blockDay;// 延期时长
	private int ex_money;// 延期收费
	private int duration;// 锁定时长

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
