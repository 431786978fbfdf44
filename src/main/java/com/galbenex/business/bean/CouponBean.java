package com.galbenex.business.bean;

import java.io.Serializable;

/**
 * 优惠券：type 为 rateLimit（加息券）或 cash（红包）
 */
public class CouponBean implements Serializable {
    private String ticketId;
    private String type;
    private String title;
    private double amount;
    private double minQuota;
    private double maxQuota;
    private long endTime;
    private int surplus;
    private int duration;
    private boolean canSelect;
    private boolean select;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getMinQuota() {
        return minQuota;
    }

    public void setMinQuota(double minQuota) {
        this.minQuota = minQuota;
    }

    public double getMaxQuota() {
        return maxQuota;
    }

    public void setMaxQuota(double maxQuota) {
        this.maxQuota = maxQuota;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
