/*
 * Holds version numbers as longs: one overall version, plus one for each HTML page, such as
 * about-us, the agreements, payment results, feedback, cash flow, news, trade, invite and media
 * pages. Every accessor reads or writes one field with no comparison or fallback logic. A field
 * never set reads 0, so a caller comparing versions cannot tell an unset page from one at version
 * 0.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * HTML版本信息
 */
public class MPHtmlVersionBean implements Serializable {

	private long version; // 总的版本号
	private long about_us; // 关于我们
	private long question; // 新手学堂
	private long agreement; // 借款协议
	private long pay_error; // 出借付款失败
	/**
	 * A separate version from pay_error above; neither is derived from the other, so each page can
	 * change version on its own.
	 */
	private long pay_finish;
	private long trust_koala;
	private long feedback; // 用户反馈
	private long cashflow; // 资金流水
	private long new_user;
	private long news;
	/**
	 * Tracked apart from news, so the list page and the detail page each carry their own version.
	 */
	private long news_detail;
	private long trade;
	private long service_agreement;
	private long withdraw_notice;
	private long invite_user;
	private long follow_weixin;
	private long product_introduction;
	private long media_reports;

	/**
	 * Returns only the stored overall number; it is not computed from the page versions, so it can
	 * disagree with them.
	 */
	public long getVersion() {
		return version;
	}

	/**
	 * Any long is accepted, including 0 and negative values, with no check against the stored page
	 * versions.
	 */
	public void setVersion(long version) {
		this.version = version;
	}

	public long getAbout_us() {
		return about_us;
	}

	public void setAbout_us(long about_us) {
		this.about_us = about_us;
	}

	public long getQuestion() {
		return question;
	}

	public void setQuestion(long question) {
		this.question = question;
	}

	public long getAgreement() {
		return agreement;
	}

	public void setAgreement(long agreement) {
		this.agreement = agreement;
	}

	public long getPay_error() {
		return pay_error;
	}

	public void setPay_error(long pay_error) {
		this.pay_error = pay_error;
	}

	public long getPay_finish() {
		return pay_finish;
	}

	public void setPay_finish(long pay_finish) {
		this.pay_finish = pay_finish;
	}

	public long getTrust_koala() {
		return trust_koala;
	}

	public void setTrust_koala(long trust_koala) {
		this.trust_koala = trust_koala;
	}

	public long getFeedback() {
		return feedback;
	}

	public void setFeedback(long feedback) {
		this.feedback = feedback;
	}

	public long getCashflow() {
		return cashflow;
	}

	public void setCashflow(long cashflow) {
		this.cashflow = cashflow;
	}

	public long getNew_user() {
		return new_user;
	}

	public void setNew_user(long new_user) {
		this.new_user = new_user;
	}

	public long getNews() {
		return news;
	}

	public void setNews(long news) {
		this.news = news;
	}

	public long getNews_detail() {
		return news_detail;
	}

	public void setNews_detail(long news_detail) {
		this.news_detail = news_detail;
	}

	public long getTrade() {
		return trade;
	}

	public void setTrade(long trade) {
		this.trade = trade;
	}

	public long getService_agreement() {
		return service_agreement;
	}

	public void setService_agreement(long service_agreement) {
		this.service_agreement = service_agreement;
	}

	public long getWithdraw_notice() {
		return withdraw_notice;
	}

	public void setWithdraw_notice(long withdraw_notice) {
		this.withdraw_notice = withdraw_notice;
	}

	public long getInvite_user() {
		return invite_user;
	}

	public void setInvite_user(long invite_user) {
		this.invite_user = invite_user;
	}

	public long getProduct_introduction() {
		return product_introduction;
	}

	public void setProduct_introduction(long product_introduction) {
		this.product_introduction = product_introduction;
	}

	public long getMedia_reports() {
		return media_reports;
	}

	public void setMedia_reports(long media_reports) {
		this.media_reports = media_reports;
	}

	/**
	 * These accessors come after media_reports although the field is declared earlier; member
	 * order has no effect on behaviour.
	 */
	public long getFollow_weixin() {
		return follow_weixin;
	}

	public void setFollow_weixin(long follow_weixin) {
		this.follow_weixin = follow_weixin;
	}

}
