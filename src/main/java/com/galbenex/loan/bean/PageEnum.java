/*
 * Two constants that identify the buy and withdraw pages.
 */
package com.galbenex.loan.bean;

/**
 * 定义页面枚举类
 */
public enum PageEnum{
	BUY_ACTIVITY,WITHDRAW_ACTIVITY
}
