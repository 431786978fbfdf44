/*
 * Codes 1 to 3 for how a fixed-term product's expiry is handled.
 */
package com.galbenex.loan.constants;

public class FixedExpireType {
	/** 项目到期 **/
	public static final int TYPE_1 =  1;
	
	/** 人工处理 **/
	public static final int TYPE_2 =  2;
	
	/** 原本转回 **/
	public static final int TYPE_3 =  3;
}
