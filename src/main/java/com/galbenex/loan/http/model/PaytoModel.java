/*
 * Mutable holder of five text fields, a list of activity beans and five other bean objects, each
 * behind a plain getter and setter with no checks.
 */
package com.galbenex.loan.http.model;

import com.galbenex.loan.bean.ActivityActionBean;
import com.galbenex.loan.bean.ActivityBean;
import com.galbenex.loan.bean.ApiPayResultBean;
import com.galbenex.loan.bean.PayTipsBean;
import com.galbenex.loan.bean.RandomRewardBean;
import com.galbenex.loan.bean.SuccessResultBean;

import java.util.List;

/**
 * No constructor is declared, so every field starts null until its setter runs, and callers must
 * null-check what each getter returns.
 */
public class PaytoModel {
	private String order_id;
	private String returnUrl;
	private String redirectUrl;
	private String no_agree;
	private String payment;
	private PayTipsBean payTips;
	/**
	 * The list is kept by reference, so setActivitys shares the caller's list rather than copying
	 * it.
	 */
	private List<ActivityBean> activitys;
	private ActivityActionBean action;
	private SuccessResultBean newTips;
	private RandomRewardBean randomReward;
	private ApiPayResultBean apiPayResult;

	/**
	 * Getters return exactly what was set, so a bean object returned here can be changed in place
	 * by a caller.
	 */
	public String getOrder_id() {
		return order_id;
	}

	/**
	 * Setters accept null and overwrite any earlier value.
	 */
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public String getNo_agree() {
		return no_agree;
	}

	public void setNo_agree(String no_agree) {
		this.no_agree = no_agree;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public PayTipsBean getPayTips() {
		return payTips;
	}

	public void setPayTips(PayTipsBean payTips) {
		this.payTips = payTips;
	}

	public List<ActivityBean> getActivitys() {
		return activitys;
	}

	public void setActivitys(List<ActivityBean> activitys) {
		this.activitys = activitys;
	}

	public ActivityActionBean getAction() {
		return action;
	}

	public void setAction(ActivityActionBean action) {
		this.action = action;
	}

	public SuccessResultBean getNewTips() {
		return newTips;
	}

	public void setNewTips(SuccessResultBean newTips) {
		this.newTips = newTips;
	}

	public RandomRewardBean getRandomReward() {
		return randomReward;
	}

	public void setRandomReward(RandomRewardBean randomReward) {
		this.randomReward = randomReward;
	}

	public ApiPayResultBean getApiPayResult() {
		return apiPayResult;
	}

	public void setApiPayResult(ApiPayResultBean apiPayResult) {
		this.apiPayResult = apiPayResult;
	}

}
