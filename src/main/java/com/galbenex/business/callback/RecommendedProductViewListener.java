/*
 * Supplies a ProductBean, update timestamp and action callback, toggles the buy button, and
 * reports hide and show.
 */
package com.galbenex.business.callback;

import com.galbenex.business.bean.ProductBean;

public interface RecommendedProductViewListener {
    void setProductBean(ProductBean productBean);
    void setUpdateTime(long timestamp);
    void setRecommendedProductViewCallback(RecommendedProductViewCallback callback);
    void setBuyButtonVisible(boolean visible);
    void onHide();
    void onShow();
}
