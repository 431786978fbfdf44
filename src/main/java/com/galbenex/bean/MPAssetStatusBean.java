/*
 * Holds the status of one held asset: ids, term and day counts, principal and interest, several
 * long timestamps, an int settle value and a nested MPDelayBlockBean. Only id is read by equals
 * and hashCode, so every other field can change while the bean sits in a HashSet without affecting
 * lookup. Changing id while the bean is stored in a set or map leaves it in the bucket of the old
 * id.
 */
package com.galbenex.bean;

import java.io.Serializable;

/**
 * Equality depends only on id, and hashCode is derived from id as well, so two beans that are
 * equal by id fall into the same bucket of a HashSet or HashMap key.
 */
public class MPAssetStatusBean implements Serializable{

	private String id;
	private int type;
	private int term;
	private int blockDay;
	private int settleDay;
	private double interest;
	private double principal;
	private long time;
	/**
	 * An int rather than a boolean, so the setter passes any value through.
	 */
	private int isSettle;
	private String asset_id;
	private long purchaseDate;
	private long end_time;
	private double loseEarning;
	private double discountRate;
	private int blockDayTotal;
	/**
	 * Null until setDelayBlockDay is called, so callers get null from the getter on a fresh bean.
	 */
	private MPDelayBlockBean delayBlockDay;
	private int rebuy_times;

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

	@Override
	public boolean equals(Object o) {
		// Returns false for null and for objects of other types. A subclass instance counts as a
		// match when its id is equal. Example: two beans with id "A" and different principal are
		// equal.
		if(o!=null){
			if(o==this){
				return true;
			}
			else if(o instanceof MPAssetStatusBean){
				return ((MPAssetStatusBean)o).getId().equals(id);
			}
		}
		
		return false;
		
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0. Otherwise it uses String.hashCode, which gives beans with equal
		// ids equal hash codes, as equals requires.
		return id == null ? 0 : id.hashCode();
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
	

}
