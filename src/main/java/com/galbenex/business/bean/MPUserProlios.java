package com.galbenex.business.bean;

import java.io.Serializable;

/**
 * 出借组合（只作为 BuyConfigBean 的字段类型）
 */
public class MPUserProlios implements Serializable {
}
