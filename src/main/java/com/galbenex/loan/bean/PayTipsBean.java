/*
 * Holds payment tip data through plain accessors: three strings for interest, an activity note and
 * a tip, plus a whole-number experience amount. The strings start null and the amount starts at 0.
 * Unlike several of the other beans here, this one is not Serializable.
 */
package com.galbenex.loan.bean;

public class PayTipsBean {
	private String interest;
	private String activity_note;
	private String tips;
	private long experienceAmount;

	public String getInterest() {
		return interest;
	}
	
	public void setInterest(String interest) {
		this.interest = interest;
	}
	
	public String getActivity_note() {
		return activity_note;
	}

	public void setActivity_note(String activity_note) {
		this.activity_note = activity_note;
	}

	public String getTips() {
		return tips;
	}
	
	public void setTips(String tips) {
		this.tips = tips;
	}
	
	public long getExperienceAmount() {
		return experienceAmount;
	}
	
	public void setExperienceAmount(long experienceAmount) {
		this.experienceAmount = experienceAmount;
	}
	
	
}
