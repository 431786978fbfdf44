/*
 * Holds one redeemable reward: a type code, a numeric amount, an image, a name, a description, and
 * an ExpandBean that carries product-matching extras.
 */
package com.galbenex.business.bean;

public class ExchangeRewardBean {
    private String  rewardType;//礼品类别：YHQ优惠券，ZX增息卷，TPJ体验金，JF积分，
    private double  amount;//增息倍数，体验金金额
    private String  image;//礼品图片
    private String  rewardName;//礼品名称
    private String  description;//优惠劵描述（满减券菜用）
    /**
     * ExpandBean is a non-static inner class, so an instance can only be created through an
     * enclosing ExchangeRewardBean instance.
     */
    private ExpandBean expand;//扩展字段，在未来满减或者折扣等新类型使用时会用到其他字段
    //增息券对象中包省matchType, matchType参考2代产品码表（原红包分类）
    public class ExpandBean{
        private String matchType;//匹配产品类型：新手、优选，热门
        private String  minTerm;//最小匹配天数，当matchType为优选时，最小匹配天数可以是30天到90天不定
    }
}
