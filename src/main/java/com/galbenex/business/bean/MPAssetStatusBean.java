/*
 * Holds one asset's status as a serializable value object. It carries amounts, rates, term and
 * timing fields, block-day counts, settlement flags and a nested MPDelayBlockBean, each reached
 * through a plain getter and setter with no checks or derived values. Identity is the id string
 * alone: equals and hashCode both read only that field. Two beans with the same id but different
 * principal or interest therefore count as one entry in a set or map key. The nested delay bean is
 * stored by reference, so changes made through the object returned by getDelayBlockDay show in
 * this bean too.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

public class MPAssetStatusBean implements Serializable {
    /**
     * The only field that equals and hashCode read; changing it after the bean is put in a HashSet
     * or used as a HashMap key leaves the entry under the wrong hash.
     */
    private String                 id;
    private String                 asset_id;
    private double                 principal;
    private double                 interest;
    private int                    type;
    private String                 activity_note;
    private int                    term;
    /**
     * rate_base, rate_up and rate_year are stored independently; nothing here combines the first
     * two into the third, so a caller must set each one.
     */
    private double                 rate_base;
    private double                 rate_up;
    private String                 rate_up_desc;
    private double                 rate_year;
    private double                 discountRate;
    /**
     * These three longs have no unit fixed by this class and read as 0 until set.
     */
    private long                   purchaseDate;
    private long                   end_time;
    private long                   time;
    private int                    blockDay;
    private int                    blockDayTotal;
    private int                    rebuy_times;
    /**
     * The field name starts with a capital letter, so setNo assigns it without "this." because the
     * parameter "no" differs only in case.
     */
    private String                 No;
    private double                 loseEarning;
    private int                    settleDay;
    /**
     * An int flag rather than a boolean, read through getIsSettle.
     */
    private int                    isSettle;
    /**
     * Null until setDelayBlockDay runs.
     */
    private MPDelayBlockBean       delayBlockDay;
    private String                 blockNote;
    private boolean                canChangeRebuyType;

    public String getActivity_note() {
        return activity_note;
    }

    public String getBlockNote() {
        return blockNote;
    }

    public void setBlockNote(String blockNote) {
        this.blockNote = blockNote;
    }

    public void setActivity_note(String activity_note) {
        this.activity_note = activity_note;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getIsSettle() {
        return isSettle;
    }

    public void setIsSettle(int isSettle) {
        this.isSettle = isSettle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSettleDay() {
        return settleDay;
    }

    public void setSettleDay(int settleDay) {
        this.settleDay = settleDay;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public int getBlockDay() {
        return blockDay;
    }

    public void setBlockDay(int blockDay) {
        this.blockDay = blockDay;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public double getLoseEarning() {
        return loseEarning;
    }

    public void setLoseEarning(double loseEarning) {
        this.loseEarning = loseEarning;
    }

    public int getBlockDayTotal() {
        return blockDayTotal;
    }

    public void setBlockDayTotal(int blockDayTotal) {
        this.blockDayTotal = blockDayTotal;
    }

    public MPDelayBlockBean getDelayBlockDay() {
        return delayBlockDay;
    }

    public void setDelayBlockDay(MPDelayBlockBean delayBlockDay) {
        this.delayBlockDay = delayBlockDay;
    }

    public int getRebuy_times() {
        return rebuy_times;
    }

    public void setRebuy_times(int rebuy_times) {
        this.rebuy_times = rebuy_times;
    }

    public double getRate_year() {
        return rate_year;
    }

    public void setRate_year(double rate_year) {
        this.rate_year = rate_year;
    }

    public double getRate_base() {
        return rate_base;
    }

    public void setRate_base(double rate_base) {
        this.rate_base = rate_base;
    }

    public double getRate_up() {
        return rate_up;
    }

    public void setRate_up(double rate_up) {
        this.rate_up = rate_up;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getRate_up_desc() {
        return rate_up_desc;
    }

    public void setRate_up_desc(String rate_up_desc) {
        this.rate_up_desc = rate_up_desc;
    }

    public boolean isCanChangeRebuyType() {
        return canChangeRebuyType;
    }

    public void setCanChangeRebuyType(boolean canChangeRebuyType) {
        this.canChangeRebuyType = canChangeRebuyType;
    }

    /**
     * Equality rests only on id, and hashCode is derived from id as well, so equal beans hash
     * alike in a HashSet or HashMap key.
     */
    @Override
	public boolean equals(Object o) {
		 // A null argument is rejected before any cast or id access.
		 if(o == null){			      	
	        return false; 
	     }
		 // The identity check returns true before any id is read, so a bean equals itself even
		 // when its id is null.
		 if((Object)this == o){
			 return true;
		 }
		 // Any MPAssetStatusBean, subclasses included, is compared by calling String.equals on the
		 // other bean's id; for example, beans with id "a" and principals 10 and 20 are equal.
		 if(o instanceof MPAssetStatusBean){
			 return ((MPAssetStatusBean) o).getId().equals(id);
		 }
		 // Objects of any other type are never equal to this bean.
		 return false;
	}

    @Override
    public int hashCode() {
        // A null id hashes to 0, otherwise to the String hash, so equal ids always give equal
        // hashes, as equals requires.
        return id == null ? 0 : id.hashCode();
    }
}
