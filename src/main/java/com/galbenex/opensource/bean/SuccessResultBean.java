/*
 * Holds what a success page shows: a header and a progress list built from SmartProgressBean, tip
 * strings, top and bottom activity actions, banners, the order and a success popup. The order
 * links to OrderBean and through it to OrderExtendBean rebuy details. Getters return stored
 * references, and lists and beans read null until set, so a caller must null-check each section
 * before rendering it.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 成功页面展示结果
 */

public class SuccessResultBean implements Serializable {
    /**
     * 上方显示栏目
     */
    private SmartProgressBean successHeader;
    /**
     * 顶部提示信息
     */
    private String successTip;
    /**
     * 提示信息
     */
    private String tips;
    /**
     * 顶部活动奖励
     */
    private ActivityActionBean topAction;
    /**
     * 底部活动奖励
     */
    private ActivityActionBean bottomAction;
    /**
     * 展示的图
     */
    private List<CarouselBannerBean> successBanners;
    /**
     * 订单信息
     */
    private OrderBean order;
    /**
     * 进度信息
     */
    private List<SmartProgressBean> progress;
    /**
     * 成功提示弹窗
     */
    private SuccessPopupBean successPopup;

    /**
     * The header uses the same SmartProgressBean type as the progress entries but is held in its
     * own field, apart from that list.
     */
    public SmartProgressBean getSuccessHeader() {
        return successHeader;
    }

    public void setSuccessHeader(SmartProgressBean successHeader) {
        this.successHeader = successHeader;
    }

    /**
     * successTip and tips are two separate strings; neither getter falls back to the other when
     * one is null.
     */
    public String getSuccessTip() {
        return successTip;
    }

    public void setSuccessTip(String successTip) {
        this.successTip = successTip;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public ActivityActionBean getTopAction() {
        return topAction;
    }

    public void setTopAction(ActivityActionBean topAction) {
        this.topAction = topAction;
    }

    public ActivityActionBean getBottomAction() {
        return bottomAction;
    }

    public void setBottomAction(ActivityActionBean bottomAction) {
        this.bottomAction = bottomAction;
    }

    public List<CarouselBannerBean> getSuccessBanners() {
        return successBanners;
    }

    public void setSuccessBanners(List<CarouselBannerBean> successBanners) {
        this.successBanners = successBanners;
    }

    /**
     * Null when no order was set; reach rebuy data through getOrder().getExtend(), checking each
     * step for null.
     */
    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Returns the stored list itself; entries stay in the order they were set, as nothing here
     * sorts them.
     */
    public List<SmartProgressBean> getProgress() {
        return progress;
    }

    public void setProgress(List<SmartProgressBean> progress) {
        this.progress = progress;
    }

    public SuccessPopupBean getSuccessPopup() {
        return successPopup;
    }

    public void setSuccessPopup(SuccessPopupBean successPopup) {
        this.successPopup = successPopup;
    }
}
