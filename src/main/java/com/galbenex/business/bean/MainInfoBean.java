/*
 * Serializable aggregate for a main screen's data: banner, article and information lists,
 * products, account, repayment info, operating statistics, user steps and several flags. Besides
 * plain accessors, createNewUserStepsBean builds a fixed three-step NewUserStepsBean from literal
 * values by calling createNewUserStepBean once per step. The result is returned, not stored, so a
 * caller must pass it to setUserSteps for it to appear in this bean. Two pairs of accessors reach
 * the same boolean fields under different names.
 */
package com.galbenex.business.bean;

import com.galbenex.opensource.bean.CarouselBannerBean;

import java.io.Serializable;
import java.util.List;

public class MainInfoBean implements Serializable {
	private List<CarouselBannerBean>	banners;
	private List<ProductBean>			prodInfo;
	private AccountBean					account;
	private ProductBean					specialProduct;
	/**
	 * Written by both setIsNewUser and setNewUser and read by both getIsNewUser and isNewUser, so
	 * all four accessors see one value.
	 */
	private boolean						isNewUser;					// 是否是首次注册用户
	/**
	 * Shared by setIsExpand and setExpand, with the single getter isExpand.
	 */
	private boolean						isExpand;
	private boolean						hasBankcard;
	private List<CarouselBannerBean>	articles;
	/**
	 * This field is exposed only as getJuniorBanners and setJuniorBanners, so tools that map
	 * JavaBeans properties through accessors see "juniorBanners", not the field name.
	 */
	private List<CarouselBannerBean>	beginnerBanners;			// 新手引导banner
	private OpertionDataBean			opertionData;				// 运营数据
	private MainRepaymentInfoBean		repaymentInfo;
	private NewUserStepsBean			userSteps;
	private boolean						showUserSteps;
	private List<KoalaSchoolBean>		information;
	private String						slideNews;

	public String getSlideNews() {
		return slideNews;
	}

	public void setSlideNews(String slideNews) {
		this.slideNews = slideNews;
	}

	public List<CarouselBannerBean> getBanners() {
		return banners;
	}

	public void setBanners(List<CarouselBannerBean> banners) {
		this.banners = banners;
	}

	public List<ProductBean> getProdInfo() {
		return prodInfo;
	}

	public void setProdInfo(List<ProductBean> prodInfo) {
		this.prodInfo = prodInfo;
	}

	public ProductBean getSpecialProduct() {
		return specialProduct;
	}

	public void setSpecialProduct(ProductBean specialProduct) {
		this.specialProduct = specialProduct;
	}

	public boolean getIsNewUser() {
		return isNewUser;
	}

	public void setIsNewUser(boolean isNewUser) {
		this.isNewUser = isNewUser;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setIsExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public boolean isHasBankcard() {
		return hasBankcard;
	}

	public void setHasBankcard(boolean hasBankcard) {
		this.hasBankcard = hasBankcard;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public boolean isNewUser() {
		return isNewUser;
	}

	public void setNewUser(boolean isNewUser) {
		this.isNewUser = isNewUser;
	}

	public List<CarouselBannerBean> getArticles() {
		return articles;
	}

	public void setArticles(List<CarouselBannerBean> articles) {
		this.articles = articles;
	}

	public OpertionDataBean getOpertionData() {
		return opertionData;
	}

	public void setOpertionData(OpertionDataBean opertionData) {
		this.opertionData = opertionData;
	}

	public List<CarouselBannerBean> getJuniorBanners() {
		return beginnerBanners;
	}

	public void setJuniorBanners(List<CarouselBannerBean> beginnerBanners) {
		this.beginnerBanners = beginnerBanners;
	}

	public MainRepaymentInfoBean getRepaymentInfo() {
		return repaymentInfo;
	}

	public void setRepaymentInfo(MainRepaymentInfoBean repaymentInfo) {
		this.repaymentInfo = repaymentInfo;
	}

	public boolean isShowUserSteps() {
		return showUserSteps;
	}

	public void setShowUserSteps(boolean showUserSteps) {
		this.showUserSteps = showUserSteps;
	}

	public NewUserStepsBean getUserSteps() {
		return userSteps;
	}

	public void setUserSteps(NewUserStepsBean userSteps) {
		this.userSteps = userSteps;
	}

	public List<KoalaSchoolBean> getInformation() {
		return information;
	}

	public void setInformation(List<KoalaSchoolBean> information) {
		this.information = information;
	}

	public AccountBean getAccount() {
		return account;
	}

	public void setAccount(AccountBean account) {
		this.account = account;
	}

	/**
	 * 构建固定的新手步骤数据
	 */
	public NewUserStepsBean createNewUserStepsBean() {
		// Each call builds a fresh bean; its buttonAction stays null because no step here sets it.
		NewUserStepsBean userStepsBean = new NewUserStepsBean();

		// Every string is a fixed literal, not read from this bean's fields; the first step gets
		// status "doing" and the other two get "prepare".
		NewUserStepBean userStepBean1 = createNewUserStepBean("注册即送", "4800", "元",
				"体验金", "doing");
		NewUserStepBean userStepBean2 = createNewUserStepBean("新手专享", "11.8", "%",
				"专属标", "prepare");
		NewUserStepBean userStepBean3 = createNewUserStepBean("首投即送", "8000", "元",
				"体验金", "prepare");

		// The steps fill first, second and third in the order they were built.
		userStepsBean.setFirst(userStepBean1);
		userStepsBean.setSecond(userStepBean2);
		userStepsBean.setThird(userStepBean3);

		return userStepsBean;
	}

	/*
	 * 构建单个新手步骤数据
	 */
	public NewUserStepBean createNewUserStepBean(String name, String value,
			String unit, String desc, String status) {
		// The five arguments are copied into a new NewUserStepBean unchanged, nulls included; no
		// MainInfoBean field is read, so the result does not depend on the instance.
		NewUserStepBean userStepBean = new NewUserStepBean();

		userStepBean.setDesc(desc);
		userStepBean.setUnit(unit);
		userStepBean.setValue(value);
		userStepBean.setStatus(status);
		userStepBean.setName(name);

		return userStepBean;
	}

}
