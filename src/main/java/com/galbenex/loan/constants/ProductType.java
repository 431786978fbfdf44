/*
 * Product category codes FIXED 1, CURRENT 2 and ACTIVITY 3, numbered differently from
 * BuyProductType.
 */
package com.galbenex.loan.constants;

public class ProductType {
	/** 定期类型 **/
	public static final int FIXED = 1;
	
	/** 活期类型 **/
	public static final int CURRENT = 2;
	public static final int ACTIVITY = 3; // 活动专区
}
