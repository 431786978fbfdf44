/*
 * Serializable exchangeable item: an id, regular and VIP prices, a selectable flag, and in extend
 * the coupon it grants. Both this class and CouponBean are Serializable, so the whole item, coupon
 * included, can be put in a Bundle or Intent extra.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

/**
 * 可兑换的商品，extend 为兑换得到的券
 */
public class GoodsBean implements Serializable {
    private String goodsId;
    private double price;
    private double vipPrice;
    private boolean canSelect;
    private CouponBean extend;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public CouponBean getExtend() {
        return extend;
    }

    public void setExtend(CouponBean extend) {
        this.extend = extend;
    }
}
