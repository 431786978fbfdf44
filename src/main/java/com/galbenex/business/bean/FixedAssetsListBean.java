package com.galbenex.business.bean;

/**
 * 定期资产列表（只作为接口返回类型）
 */
public class FixedAssetsListBean {
}
