/*
 * Carries one investment product's data, extending InvestProductBean and marked Serializable.
 * Nearly every member is a plain getter and setter. The logic sits in a few getters that reshape
 * what they return: userQuota, remains and total read as 0 when stored negative, and termTip reads
 * as an empty string when null. The property list of strings works as a flag set for
 * isSectionInterest and isUnlimitedDuration, and getRates1 and getRates2 read the rates list by
 * position. Setters never validate, so clamping happens only on read and the fields themselves can
 * hold negative values.
 */
package com.galbenex.business.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBean extends InvestProductBean implements Serializable {
	private String name;
	/**
	 * Read by position: getRates1 uses entry 0 and getRates2 uses entry 1, so the order of the
	 * list decides which rate each returns.
	 */
	private List<ProductRateBean> rates;
	private double multipleAmount;
	private double amount;
	private int lockPeriod;
	private int nativeType;
	private String repaymentType;
	/**
	 * Kept as text as given; nothing in this class parses or compares it as a time.
	 */
	private String currentTime;

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getInterestDate() {
		return interestDate;
	}

	public void setInterestDate(String interestDate) {
		this.interestDate = interestDate;
	}

	private String interestDate;
	private String dueDate;
	private String investDate;

	public String getInvestDate() {
		return investDate;
	}

	public void setInvestDate(String investDate) {
		this.investDate = investDate;
	}

	private String status;
	private String category;

	private double baseRate=0, bonusRate = 0;
	private boolean isRecommend;
	private String product_id;

	private int version;

	private int priority;

	/**
	 * Stored raw; only getRemains hides negative values, so a negative set here is kept in the
	 * field.
	 */
	private double remains;

	private List<String> bonuses;
	private double expectedEarning;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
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

	/**
	 * Stored raw; getUserQuota turns any negative value into 0 on the way out.
	 */
	private double userQuota;
	private String assignmentId;
	private String nativeGroupUi;
	private String nativeGroupName;
	private boolean nativeShowTransferTag;

	/**
	 * Clamps on read: a stored -200.0 returns 0, while 0 and 500.0 pass through unchanged.
	 */
	public double getUserQuota() {
		if (userQuota<0){
			return 0;
		}
		return userQuota;
	}

	public void setUserQuota(double userQuota) {
		this.userQuota = userQuota;
	}


	/**
	 * Same clamp as getUserQuota: a stored -1.5 returns 0. NaN fails the less-than-zero test, so
	 * it is returned as is.
	 */
	public double getRemains() {
		if (remains<0){
			return 0;
		}
		return remains;
	}

	public void setRemains(double remains) {
		this.remains = remains;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	private String description;

	public String getPublishedAt() {
		return publishedAt;
	}

	public void setPublishedAt(String publishedAt) {
		this.publishedAt = publishedAt;
	}

	private String publishedAt;
	private String createdAt;
	private String updatedAt;


	private double quota;

	public double getQuota() {
		return  quota;
	}
	public void setQuota(double quota) {
		this.quota = quota;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	private double term;
	private int type;
	private double minQuota;
	private int blockPeriod;
	private double price;

	public double getTerm() {
		return term;
	}

	public void setTerm(double term) {
		this.term = term;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getMinQuota() {
		return minQuota;
	}

	public void setMinQuota(double minQuota) {
		this.minQuota = minQuota;
	}

	public int getBlockPeriod() {
		return blockPeriod;
	}

	public void setBlockPeriod(int blockPeriod) {
		this.blockPeriod = blockPeriod;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public boolean isRecommend() {
		return isRecommend;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	/**
	 * Writes the same isRecommend flag as setRecommend does; with two setters for one field, the
	 * later call wins.
	 */
	public void setIsRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

    /**
     * Non-static inner class, so an Extend can only be created from a ProductBean instance, as in
     * bean.new Extend(). It holds a hidden reference to that instance, and serializing an Extend
     * also writes the enclosing ProductBean.
     */
    public class Extend implements Serializable {
	private boolean forbidTicket;

		public boolean isForbidTicket() {
			return forbidTicket;
		}

		public void setForbidTicket(boolean forbidTicket) {
			this.forbidTicket = forbidTicket;
		}
	}

	private double rate;
	private String rate_up_text;
	private double rate_base;
	private double rate_up;
	private double rate_base_complex;
	private int leftSeconds;
	private double vipRate;
	private boolean isSupportVip;
	/**
	 * Null until setExtend is called, so callers need to check it before reading forbidTicket
	 * through it.
	 */
	private Extend extend;

	private String bonusRateStr;
	private String termTip;
	private String termHintTip;
	/**
	 * Flag set matched by exact, case-sensitive string equality in isSectionInterest and
	 * isUnlimitedDuration; the order of entries and any duplicates make no difference to either
	 * check.
	 */
	private List<String> property;

	/**
	 * Second setter for isRecommend, with the same effect as setIsRecommend.
	 */
	public void setRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getRate_up_text() {
		return rate_up_text;
	}

	public void setRate_up_text(String rate_up_text) {
		this.rate_up_text = rate_up_text;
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

	public double getRate_base_complex() {
		return rate_base_complex;
	}

	public void setRate_base_complex(double rate_base_complex) {
		this.rate_base_complex = rate_base_complex;
	}

	public int getLeftSeconds() {
		return leftSeconds;
	}

	public void setLeftSeconds(int leftSeconds) {
		this.leftSeconds = leftSeconds;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	/**
	 * 立即购买的计时
	 */
	private int timeLimit;

	/**
	 * 奖励加息显示的总利率
	 */
	private double total;

	/**
	 * Clamps a negative stored total to 0, so -3.2 returns 0, while setTotal still stores -3.2 in
	 * the field.
	 */
	public double getTotal() {
		if (total<0){
			return 0;
		}
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	/**
	 * 使用优惠券的ID
	 */
	private List<String> tickets;

	public List<String> getTickets() {
		return tickets;
	}

	public void setTickets(List<String> tickets) {
		this.tickets = tickets;
	}

	/**
	 * Returns totalRate exactly as stored, negatives included, unlike the clamped getTotal.
	 */
	public double getTotalRate() {
		return totalRate;
	}

	public void setTotalRate(double totalRate) {
		this.totalRate = totalRate;
	}

	/**
	 * 使用的总利率
	 */
	private double totalRate;

	public List<String> getBonuses() {
		return bonuses;
	}

	public void setBonuses(List<String> bonuses) {
		this.bonuses = bonuses;
	}

	private String productTag;

	public String getProductTag() {
		return productTag;
	}

	public void setProductTag(String productTag) {
		this.productTag = productTag;
	}

	public double getExpectedEarning() {
		return expectedEarning;
	}

	public void setExpectedEarning(double expectedEarning) {
		this.expectedEarning = expectedEarning;
	}

	public String getNativeGroupName() {
		return nativeGroupName;
	}

	public void setNativeGroupName(String nativeGroupName) {
		this.nativeGroupName = nativeGroupName;
	}

	public boolean isNativeShowTransferTag() {
		return nativeShowTransferTag;
	}

	public void setNativeShowTransferTag(boolean nativeShowTransferTag) {
		this.nativeShowTransferTag = nativeShowTransferTag;
	}

	public double getMultipleAmount() {
		return multipleAmount;
	}

	public String getRepaymentType() {
		return repaymentType;
	}

	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}

	public void setMultipleAmount(double multipleAmount) {
		this.multipleAmount = multipleAmount;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(String assignmentId) {
		this.assignmentId = assignmentId;
	}

	public String getNativeGroupUi() {
		return nativeGroupUi;
	}

	public void setNativeGroupUi(String nativeGroupUi) {
		this.nativeGroupUi = nativeGroupUi;
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public String getNativeDescription() {
		return nativeDescription;
	}

	public void setNativeDescription(String nativeDescription) {
		this.nativeDescription = nativeDescription;
	}

	private String nativeDescription;
	private String tagsType;

	public String getTagsType() {
		return tagsType;
	}

	public void setTagsType(String tagsType) {
		this.tagsType = tagsType;
	}

	public int getLockPeriod() {
		return lockPeriod;
	}

	public void setLockPeriod(int lockPeriod) {
		this.lockPeriod = lockPeriod;
	}

	public int getNativeType() {
		return nativeType;
	}

	public void setNativeType(int nativeType) {
		this.nativeType = nativeType;
	}

	public double getVipRate() {
		return vipRate;
	}

	public void setVipRate(double vipRate) {
		this.vipRate = vipRate;
	}

	public boolean isSupportVip() {
		return isSupportVip;
	}

	/**
	 * Pairs with isSupportVip(), so bean-style tools see a property named supportVip rather than
	 * isSupportVip.
	 */
	public void setSupportVip(boolean supportVip) {
		isSupportVip = supportVip;
	}

	public Extend getExtend() {
		return extend;
	}

	public void setExtend(Extend extend) {
		this.extend = extend;
	}

	public String getBonusRateStr() {
		return bonusRateStr;
	}

	public void setBonusRateStr(String bonusRateStr) {
		this.bonusRateStr = bonusRateStr;
	}

	/**
	 * Never returns null: a null tip becomes an empty string, so callers can append or measure it
	 * without a null check.
	 */
	public String getTermTip() {
		if (termTip == null) {
			return "";
		}

		return termTip;
	}

	public void setTermTip(String termTip) {
		this.termTip = termTip;
	}

	/**
	 * Unlike getTermTip, this returns null when no hint was set.
	 */
	public String getTermHintTip() {
		return termHintTip;
	}

	public void setTermHintTip(String termHintTip) {
		this.termHintTip = termHintTip;
	}

	public List<String> getProperty() {
		return property;
	}

	public void setProperty(List<String> property) {
		this.property = property;
	}

	public List<ProductRateBean> getRates() {
		return rates;
	}

	public void setRates(List<ProductRateBean> rates) {
		this.rates = rates;
	}

	/**
	 * True only when property is non-null and contains the exact string sectionInterest; a null
	 * list gives false rather than an exception.
	 */
	public boolean isSectionInterest(){
		return property != null && property.contains("sectionInterest");
	}

	/**
	 * Same check as isSectionInterest, here for the unlimitedDuration entry.
	 */
	public boolean isUnlimitedDuration(){
		return property != null && property.contains("unlimitedDuration");
	}

	/**
	 * Returns entry 0's total rate, or 0 when the list is null, empty or starts with null. For
	 * example, [null, r] gives 0 even though entry 1 holds a rate. A real zero rate and a missing
	 * entry both come back as 0.
	 */
	public double getRates1(){
		if (rates != null && rates.size() > 0 && rates.get(0) != null) {
			return rates.get(0).getTotalRate();
		}

		return 0;
	}

	/**
	 * Needs at least two entries: a one-element list returns 0, and [r0, r1] returns r1's total
	 * rate. A null second entry also gives 0.
	 */
	public double getRates2(){
		if (rates != null && rates.size() > 1 && rates.get(1) != null) {
			return rates.get(1).getTotalRate();
		}

		return 0;
	}
}
