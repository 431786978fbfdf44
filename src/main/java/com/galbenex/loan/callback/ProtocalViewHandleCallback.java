/*
 * Click callbacks for three protocol-view links, none of which take arguments.
 */
package com.galbenex.loan.callback;

public interface ProtocalViewHandleCallback {
	/** 协议点击回调 **/
	public void onProtocalClick();
	
	/** 测试风险点击回调 **/
	public void onTestRiskClick();
	
	/** 债权借款协议点击回调 **/
	public void onCreditorRightsClick();

}
