/*
 * Carries what a purchase screen needs: a product or product list, portfolios, user asset info,
 * bank card quota, and bank card, pay-password, questionnaire, popup and VIP flags. It also holds
 * coupon, reward, exchange and extra-money lists, top tips and popup content. Every accessor
 * stores or returns the field directly with no defaults, so any reference may be null if never
 * set, and every flag starts false.
 */
package com.galbenex.business.bean;

import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.opensource.bean.TipsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every non-null object it references,
 * including list elements, is serializable too.
 */
public class BuyConfigBean implements Serializable {

    private ProductBean product;
    private boolean isExpand;
    private boolean hasBankcard;
    private boolean hasPayPassword;
    private boolean showPopup;
    private boolean isFinishQuestionnaire;
    private String activityInfo;
    private String idCard;
    private UserAssetsInfoBean userAssetInfo;
    private TipsBean popupInfo;
    private List<ProductBean> products;
    /**
     * The field name is capitalized; setPortfolios assigns it without this because the parameter
     * differs only in case.
     */
    private List<MPUserProlios> Portfolios;
    private List<CouponBean> ticketList;
    private BuyTipsBean topTips;
    private List<CouponBean> rewardList;
    /**
     * The getter and setter keep the underscore in the field name.
     */
    private List<ExMoneyConfigBean> ex_money_config;
    private List<GoodsBean> exchangeList;
    private BankcardInfoBean bankcardQuota;
    private boolean isVip;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Named setIsExpand here, while AccountBean's matching setter is setExpand.
     */
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isHasBankcard() {
        return hasBankcard;
    }

    public void setHasBankcard(boolean hasBankcard) {
        this.hasBankcard = hasBankcard;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public boolean isHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(boolean hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }


    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public TipsBean getPopupInfo() {
        return popupInfo;
    }

    public void setPopupInfo(TipsBean popupInfo) {
        this.popupInfo = popupInfo;
    }

    public UserAssetsInfoBean getUserAssetInfo() {
        return userAssetInfo;
    }

    public void setUserAssetInfo(UserAssetsInfoBean userAssetInfo) {
        this.userAssetInfo = userAssetInfo;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public List<MPUserProlios> getPortfolios() {
        return Portfolios;
    }

    public void setPortfolios(List<MPUserProlios> portfolios) {
        Portfolios = portfolios;
    }

    public BuyTipsBean getTopTips() {
        return topTips;
    }

    public void setTopTips(BuyTipsBean topTips) {
        this.topTips = topTips;
    }

    /**
     * Returns the stored list itself, so changes to it affect this bean.
     */
    public List<ExMoneyConfigBean> getEx_money_config() {
        return ex_money_config;
    }

    public void setEx_money_config(List<ExMoneyConfigBean> ex_money_config) {
        this.ex_money_config = ex_money_config;
    }

    public List<CouponBean> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<CouponBean> rewardList) {
        this.rewardList = rewardList;
    }

    public List<CouponBean> getTicketList() {
        return ticketList;
    }

    public boolean isFinishQuestionnaire() {
        return isFinishQuestionnaire;
    }

    public void setIsFinishQuestionnaire(boolean isFinishQuestionnaire) {
        this.isFinishQuestionnaire = isFinishQuestionnaire;
    }

    public void setTicketList(List<CouponBean> ticketList) {
        this.ticketList = ticketList;
    }

    public BankcardInfoBean getBankcardQuota() {
        return bankcardQuota;
    }

    public void setBankcardQuota(BankcardInfoBean bankcardQuota) {
        this.bankcardQuota = bankcardQuota;
    }

    public boolean isVip() {
        return isVip;
    }

    public List<GoodsBean> getExchangeList() {
        return exchangeList;
    }

    public void setExchangeList(List<GoodsBean> exchangeList) {
        this.exchangeList = exchangeList;
    }

    /**
     * The VIP setter is setVip, while AccountBean uses setIsVip for the same flag.
     */
    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }
}
