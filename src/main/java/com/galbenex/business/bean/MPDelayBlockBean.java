/*
 * Serializable holder for the delay data that MPAssetStatusBean keeps in its delayBlockDay field:
 * a block-day count, a canDelay flag, an ex_money amount and a duration.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

public class MPDelayBlockBean implements Serializable {
    private int     blockDay;
    private boolean canDelay;
    private int ex_money;
    /**
     * ex_money is an int, unlike the double amounts in MPAssetStatusBean, so it cannot hold a
     * fractional value.
     */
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
