/*
 * One received-payment entry: a date string, several money amounts as doubles, and string fields
 * for product, status, type, asset, category and month group. The accessors store and return
 * values without checks. The formats in the class comment hold only if the code that fills the
 * bean follows them.
 */
package com.galbenex.business.bean;

/**
 * 一笔回款：time 为 yyyy-MM-dd，groupKey 为所在月份 yyyy-MM，type 为 repayment（预期回款）或 canExit（可申请退出）
 */
public class ReceivedPaymentBean {
    /**
     * Date text as yyyy-MM-dd; the bean never parses it.
     */
    private String time;
    private double principal;
    private double interest;
    /**
     * Kept apart from interest; nothing here adds the two together.
     */
    private double bonusInterest;
    private double dayInterest;
    private double receiveNum;
    private double dayPrincipal;
    private String productName;
    private String status;
    /**
     * Expected to be repayment or canExit; any other string is stored as is.
     */
    private String type;
    private String assetId;
    private String category;
    /**
     * Month key as yyyy-MM, which matches the first seven characters of a yyyy-MM-dd time. It is
     * set separately from time, so this bean does not keep the two consistent.
     */
    private String groupKey;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getBonusInterest() {
        return bonusInterest;
    }

    public void setBonusInterest(double bonusInterest) {
        this.bonusInterest = bonusInterest;
    }

    public double getDayInterest() {
        return dayInterest;
    }

    public void setDayInterest(double dayInterest) {
        this.dayInterest = dayInterest;
    }

    public double getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(double receiveNum) {
        this.receiveNum = receiveNum;
    }

    public double getDayPrincipal() {
        return dayPrincipal;
    }

    public void setDayPrincipal(double dayPrincipal) {
        this.dayPrincipal = dayPrincipal;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }
}
