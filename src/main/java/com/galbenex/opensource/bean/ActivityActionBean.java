/*
 * Serializable description of one jump action. Its int type selects the kind of target, and the
 * other fields carry what that target may need: link, product, order channel, amount, tab, share
 * content and toast text. The class checks no fields against type. Its only logic is
 * getLinkUrlUmengValue, which cuts the query string off linkUrl for statistics and never returns
 * null.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 活动跳转动作，由 RedirectActivityUtils.redirectPage 按 type 跳转
 */
public class ActivityActionBean implements Serializable {
    /**
     * 跳转类型，见 RedirectActivityUtils 的常量
     */
    private int type;
    /**
     * h5 链接
     */
    private String linkUrl;
    /**
     * Title and the string fields below are stored as given and stay null until set.
     */
    private String title;
    /**
     * 按钮文字
     */
    private String buttonText;
    private String productId;
    /**
     * 下单渠道
     */
    private String orderChnl;
    /**
     * 默认金额
     */
    private long defaultAmount;
    private String assetId;
    private String recommendId;
    private String category;
    private String productName;
    /**
     * 投资列表的 tab
     */
    private String tab;
    /**
     * 分享内容
     */
    private ShareBean shareBean;
    /**
     * Boolean property read through isRebuy; it defaults to false when unset.
     */
    private boolean rebuy;
    /**
     * 提示文字
     */
    private String toastText;

    /**
     * type is not range-checked here, so any int is stored unchanged.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderChnl() {
        return orderChnl;
    }

    public void setOrderChnl(String orderChnl) {
        this.orderChnl = orderChnl;
    }

    public long getDefaultAmount() {
        return defaultAmount;
    }

    public void setDefaultAmount(long defaultAmount) {
        this.defaultAmount = defaultAmount;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public boolean isRebuy() {
        return rebuy;
    }

    public void setRebuy(boolean rebuy) {
        this.rebuy = rebuy;
    }

    public String getToastText() {
        return toastText;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    /**
     * 统计用的链接：去掉查询参数（其中带有用户的登录信息）
     */
    public String getLinkUrlUmengValue() {
        // A null link yields an empty string, so the result is never null.
        if (linkUrl == null) {
            return "";
        }
        // indexOf finds the first '?', and everything from that point on is dropped.
        int index = linkUrl.indexOf("?");
        // Example: "page/a?uid=7&t=x" gives "page/a". A link with no '?' (index -1) is returned
        // unchanged, and a link that starts with '?' gives "".
        return index < 0 ? linkUrl : linkUrl.substring(0, index);
    }
}
