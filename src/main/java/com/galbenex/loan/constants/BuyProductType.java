/*
 * Purchase type codes; fixed and current use 2 and 1, the reverse of ProductType.
 */
package com.galbenex.loan.constants;

public class BuyProductType {
	/** 定期类型 **/
	public static final int BUY_FIXED = 2;
	
	/** 活期类型 **/
	public static final int BUY_CURRENT = 1;
	
	/** 聪财类型 **/
	public static final int SMART_BUY = 0;
}
