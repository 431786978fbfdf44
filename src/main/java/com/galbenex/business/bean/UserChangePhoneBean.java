package com.galbenex.business.bean;

/**
 * 更换手机号的进度（只作为字段类型）
 */
public class UserChangePhoneBean {
}
