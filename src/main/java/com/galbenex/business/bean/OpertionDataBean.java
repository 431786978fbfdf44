/*
 * Serializable operating statistics: user, turnover and earning totals as doubles, an
 * operating-day count as a long, and a publicity date string.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

public class OpertionDataBean implements Serializable {

	private double	totalUser;
	private double	totalTurnover;
	private double	totalEarning;
	private long	totalOperatingDays;
	private String  publicity_date;       


	

	public String getPublicity_date() {
		return publicity_date;
	}

	public void setPublicity_date(String publicity_date) {
		this.publicity_date = publicity_date;
	}

	public double getTotalUser() {
		// A negative stored value reads back as 0: a totalUser of -5 passed to the setter stays -5
		// in the field but returns 0.0 here. Turnover and earning are clamped the same way, but
		// totalOperatingDays is not.
		if (totalUser < 0) {
			return 0;
		}
		return totalUser;
	}

	public void setTotalUser(double totalUser) {
		this.totalUser = totalUser;
	}

	public double getTotalTurnover() {
		if (totalTurnover < 0) {
			return 0;
		}
		return totalTurnover;
	}

	public void setTotalTurnover(double totalTurnover) {
		this.totalTurnover = totalTurnover;
	}

	public double getTotalEarning() {
		if (totalEarning < 0) {
			return 0;
		}
		return totalEarning;
	}

	public void setTotalEarning(double totalEarning) {
		this.totalEarning = totalEarning;
	}

	public long getTotalOperatingDays() {
		return totalOperatingDays;
	}

	public void setTotalOperatingDays(long totalOperatingDays) {
		this.totalOperatingDays = totalOperatingDays;
	}

}
