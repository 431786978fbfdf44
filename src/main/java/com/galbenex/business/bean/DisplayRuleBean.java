/*
 * Holds two integer display settings, a count and a cycle, both 0 until set and returned without
 * checks.
 */
package com.galbenex.business.bean;

public class DisplayRuleBean {
    private int displayCount;
    private int cycle;

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }


}
