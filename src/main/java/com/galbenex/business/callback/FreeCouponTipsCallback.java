package com.galbenex.business.callback;

/**
 * 免费优惠券提示回调接口
 */
public interface FreeCouponTipsCallback {
    /**
     * 提示确认回调
     */
    void onTipsConfirmed();
}
