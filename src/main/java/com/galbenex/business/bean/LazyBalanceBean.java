package com.galbenex.business.bean;

/**
 * 默认转入设置（只作为 LazyConfigDetailBean 的字段类型）
 */
public class LazyBalanceBean {
}
