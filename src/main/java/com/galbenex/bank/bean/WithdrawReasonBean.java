package com.galbenex.bank.bean;

/**
 * 提现原因（提现结果数据 WithdrawSuccessBean 中的一项）
 */
public class WithdrawReasonBean {
}
