/*
 * Holds one investment asset's fields with plain getters and setters, plus a nested order object.
 * Six amount getters clamp negative stored values to zero, while rates, term and string fields
 * return exactly what was set.
 */
package com.galbenex.business.bean;

import com.galbenex.opensource.bean.OrderBean;

public class AssetBean {
    private String name;
    private String groupKey;
    private String assetId;
    private String investDate;
    private String status;
    private String statusText;
    /**
     * Stored raw; only the getter clamps, so the field can hold a negative value that never reads
     * back.
     */
    private double principal;

    /**
     * Rates are not clamped, so a negative rate is returned as stored.
     */
    private double baseRate;
    private double bonusRate;

    private String productName;
    private String interestDate;
    private String dueDate;
    private double totalNum;
    private double num;
    /**
     * Term is a double here but an int in DebtBean, so moving a value between the two truncates
     * it.
     */
    private double term;
    private String termName;
    private double totalRate;
    private double expectedEarning;
    private double settledPrincipal;
    private double settledEarning;
    private double minRate;
    private double maxRate;
    private String lastRepaymentDate;
    private String rebuyStatus;

    /**
     * The field name starts with "is" and its accessors are isAbledToUpdateRebuy and
     * setIsAbledToUpdateRebuy.
     */
    private boolean isAbledToUpdateRebuy;
    private String category;
    private String noteText;

    /**
     * The order is stored and returned by reference, so changes made through getOrder affect this
     * bean.
     */
    private OrderBean order;

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getInvestDate() {
        return investDate;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public double getPrincipal() {
        // For example, setPrincipal(-100) then getPrincipal() gives 0. NaN is not less than 0, so
        // it passes through unchanged.
        return principal < 0 ? 0 : principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getInterestDate() {
        return interestDate;
    }

    public void setInterestDate(String interestDate) {
        this.interestDate = interestDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public double getTotalNum() {
        // Same clamp as principal: any negative total count reads as 0.
        return totalNum < 0 ? 0 : totalNum;
    }

    public void setTotalNum(double totalNum) {
        this.totalNum = totalNum;
    }

    public double getNum() {
        // Negative counts read as 0; positive and zero values are returned as stored.
        return num < 0 ? 0 : num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getTerm() {
        return term;
    }

    public void setTerm(double term) {
        this.term = term;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public double getTotalRate() {
        return totalRate;
    }

    public void setTotalRate(double totalRate) {
        this.totalRate = totalRate;
    }

    public double getExpectedEarning() {
        // A negative expected earning is reported as 0, e.g. -12.5 reads as 0.
        return expectedEarning < 0 ? 0 : expectedEarning;
    }

    public void setExpectedEarning(double expectedEarning) {
        this.expectedEarning = expectedEarning;
    }

    public double getSettledPrincipal() {
        // Settled principal is clamped to zero in the same way as principal.
        return settledPrincipal < 0 ? 0 : settledPrincipal;
    }

    public void setSettledPrincipal(double settledPrincipal) {
        this.settledPrincipal = settledPrincipal;
    }

    public double getSettledEarning() {
        // Settled earning is clamped to zero in the same way as expected earning.
        return settledEarning < 0 ? 0 : settledEarning;
    }

    public void setSettledEarning(double settledEarning) {
        this.settledEarning = settledEarning;
    }

    public double getMinRate() {
        return minRate;
    }

    public void setMinRate(double minRate) {
        this.minRate = minRate;
    }

    public double getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(double maxRate) {
        this.maxRate = maxRate;
    }

    public String getLastRepaymentDate() {
        return lastRepaymentDate;
    }

    public void setLastRepaymentDate(String lastRepaymentDate) {
        this.lastRepaymentDate = lastRepaymentDate;
    }

    public String getRebuyStatus() {
        return rebuyStatus;
    }

    public void setRebuyStatus(String rebuyStatus) {
        this.rebuyStatus = rebuyStatus;
    }

    public boolean isAbledToUpdateRebuy() {
        return isAbledToUpdateRebuy;
    }

    public void setIsAbledToUpdateRebuy(boolean isAbledToUpdateRebuy) {
        this.isAbledToUpdateRebuy = isAbledToUpdateRebuy;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }
}
