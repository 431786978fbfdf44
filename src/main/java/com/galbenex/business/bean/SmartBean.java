/*
 * Holds one product entry for listing: identity, amounts and three rate figures, term and lock
 * period, quota limits, display flags, tags, a server time string and a remaining-time count.
 * Every accessor is a plain get or set with no checks. totalRate is stored on its own and is not
 * computed from baseRate and bonusRate, so the three can disagree. term, minQuota and quota are
 * ints here, so any fractional value must be rounded before it is set.
 */
package com.galbenex.business.bean;

import java.util.List;

public class SmartBean {

    /**
     * productId
     */
    private String productId;

    private String name;
    private double amount;
    private double baseRate;
    private double bonusRate;
    private double totalRate;
    /**
     * An int, so a term such as 1.5 cannot be held here as it can in the double term of
     * ProductBean.
     */
    private int term;
    private int lockPeriod;
    private int minQuota;
    private int quota;
    /**
     * Exposed through isSoldOut() and setSoldOut, so bean-style tools see a property named
     * soldOut; the same pattern turns isRecommend into recommend.
     */
    private boolean isSoldOut;
    private boolean isRecommend;
    private List<ProductTagBean> tags;
    private String tagsType;

    /**
     * 服务器时间
     */
    private String currentTime;
    /**
     * 限时开放剩余时间
     */
    private long remainTime;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getBaseRate() {
        return baseRate;
    }

    public void setBaseRate(double baseRate) {
        this.baseRate = baseRate;
    }

    public double getBonusRate() {
        return bonusRate;
    }

    public void setBonusRate(double bonusRate) {
        this.bonusRate = bonusRate;
    }

    public double getTotalRate() {
        return totalRate;
    }

    public void setTotalRate(double totalRate) {
        this.totalRate = totalRate;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public int getLockPeriod() {
        return lockPeriod;
    }

    public void setLockPeriod(int lockPeriod) {
        this.lockPeriod = lockPeriod;
    }

    public int getMinQuota() {
        return minQuota;
    }

    public void setMinQuota(int minQuota) {
        this.minQuota = minQuota;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setSoldOut(boolean soldOut) {
        isSoldOut = soldOut;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public List<ProductTagBean> getTags() {
        return tags;
    }

    public void setTags(List<ProductTagBean> tags) {
        this.tags = tags;
    }

    public String getTagsType() {
        return tagsType;
    }

    public void setTagsType(String tagsType) {
        this.tagsType = tagsType;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }
}
