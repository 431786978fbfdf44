/*
 * Holds the state for opening and configuring the lazy plan. It covers availability and coupon
 * flags, a default transfer-in balance, the offered and current term lists, repayment options,
 * membership level and extra rate, share counts, lock and withdrawal limits, the user's balance
 * and a questionnaire flag. Every accessor stores or returns the field unchanged, with no
 * cross-field checks. List fields stay null until set.
 */
package com.galbenex.business.bean;

import java.util.List;

/**
 * 懒人计划开通限制等细节
 */
public class LazyConfigDetailBean {
	private boolean enabled;		//现已开放
	private boolean useTicket;//是否已经使用券，true后台使用了,false没有使用
	/**
	 * Null until setDefaultBalance is called.
	 */
	private LazyBalanceBean defaultBalance;  //设为默认转入
	/**
	 * optionTerms and terms share the LazyTermsBean type, and nothing here requires terms to be a
	 * subset of optionTerms.
	 */
	private List<LazyTermsBean>   optionTerms;     // 可选期限
	private List<LazyTermsBean>   terms;           // 当前期限
	private List<LazyPaymentBean> repaymentList;    //还款方式
	private int userLevel;					//会员等级
	private double userVipAddRate;			//当前年化可增收益
	/**
	 * Share counts are ints; nothing here ensures holdAmount or withdrawAmount stay within
	 * totalEnableNum.
	 */
	private int totalEnableNum;				//当前额度最大的份数
	private int holdAmount;					//当前当前锁定份数
	/**
	 * A long passed through without unit conversion, as is withdrawDate.
	 */
	private long holdDate;					//当前当前锁定截止时间
	private boolean useWithdraw;			//当前当前撤资单开通
	private long withdrawDate;				//当前当前操作周期
	private int withdrawAmount;					//当前撤资单操作开通、最大份数
	/**
	 * A double, so balances carry floating-point rounding rather than exact decimals.
	 */
	private double userBalance;             //当前用户余额
	/**
	 * Its accessors are isFinishQuestionnaire and setIsFinishQuestionnaire, keeping the "is"
	 * prefix in the setter.
	 */
	private boolean isFinishQuestionnaire;   //true已经完成问卷调查，false没有完成问卷调查
	/**
	 * Entries are LazyRepaymentTypeBean objects, whose clone copies each entry's terms list
	 * element by element. A caller can therefore edit a copy without changing this list.
	 */
	private List<LazyRepaymentTypeBean> optionRepaymentTypeTerms;  //还款方式可供对用户选择的还款方式期限
	private List<LazyRepaymentTypeBean> repaymentTypeTerms;  //还款方式期限


	/**
	 * Returns false until setEnabled(true) is called.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public boolean isUseTicket() {
		return useTicket;
	}

	public void setUseTicket(boolean useTicket) {
		this.useTicket = useTicket;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public LazyBalanceBean getDefaultBalance() {
		return defaultBalance;
	}

	public void setDefaultBalance(LazyBalanceBean defaultBalance) {
		this.defaultBalance = defaultBalance;
	}

	public List<LazyTermsBean> getOptionTerms() {
		return optionTerms;
	}

	public void setOptionTerms(List<LazyTermsBean> optionTerms) {
		this.optionTerms = optionTerms;
	}

	public List<LazyTermsBean> getTerms() {
		return terms;
	}

	public void setTerms(List<LazyTermsBean> terms) {
		this.terms = terms;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public double getUserVipAddRate() {
		return userVipAddRate;
	}

	public void setUserVipAddRate(double userVipAddRate) {
		this.userVipAddRate = userVipAddRate;
	}

	public int getTotalEnableNum() {
		return totalEnableNum;
	}

	public void setTotalEnableNum(int totalEnableNum) {
		this.totalEnableNum = totalEnableNum;
	}

	public int getHoldAmount() {
		return holdAmount;
	}

	public void setHoldAmount(int holdAmount) {
		this.holdAmount = holdAmount;
	}

	public long getHoldDate() {
		return holdDate;
	}

	public void setHoldDate(long holdDate) {
		this.holdDate = holdDate;
	}

	public boolean isUseWithdraw() {
		return useWithdraw;
	}

	public void setUseWithdraw(boolean useWithdraw) {
		this.useWithdraw = useWithdraw;
	}

	public long getWithdrawDate() {
		return withdrawDate;
	}

	public void setWithdrawDate(long withdrawDate) {
		this.withdrawDate = withdrawDate;
	}

	public int getWithdrawAmount() {
		return withdrawAmount;
	}

	public void setWithdrawAmount(int withdrawAmount) {
		this.withdrawAmount = withdrawAmount;
	}

	public double getUserBalance() {
		return userBalance;
	}

	public void setUserBalance(double userBalance) {
		this.userBalance = userBalance;
	}

	public List<LazyPaymentBean> getRepaymentList() {
		return repaymentList;
	}

	public void setRepaymentList(List<LazyPaymentBean> repaymentList) {
		this.repaymentList = repaymentList;
	}

	public boolean isFinishQuestionnaire() {
		return isFinishQuestionnaire;
	}

	public void setIsFinishQuestionnaire(boolean isFinishQuestionnaire) {
		this.isFinishQuestionnaire = isFinishQuestionnaire;
	}

	public List<LazyRepaymentTypeBean> getOptionRepaymentTypeTerms() {
		return optionRepaymentTypeTerms;
	}

	public void setOptionRepaymentTypeTerms(List<LazyRepaymentTypeBean> optionRepaymentTypeTerms) {
		this.optionRepaymentTypeTerms = optionRepaymentTypeTerms;
	}

	public List<LazyRepaymentTypeBean> getRepaymentTypeTerms() {
		return repaymentTypeTerms;
	}

	public void setRepaymentTypeTerms(List<LazyRepaymentTypeBean> repaymentTypeTerms) {
		this.repaymentTypeTerms = repaymentTypeTerms;
	}
}
