/*
 * Process-wide static state that any caller can read and change: one matched flag and two id
 * strings.
 */
package com.galbenex.loan.http.params;

/** 
 * 债权相关
 */
public class CreditorRightParams {
	
	public static boolean MATCHED = false;  //债权是否已匹配
	public static String PRODUCT_ID = "";  //产品等级ID
	public static String ASSET_ID = "";  //产品ID
}
