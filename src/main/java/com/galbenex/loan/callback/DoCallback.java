/*
 * Cancel and confirm callbacks, each given the caller's request code.
 */
package com.galbenex.loan.callback;

public interface DoCallback {
	/** 取消操作 **/
	public void doCancel(int requestCode);
	
	/** 确认操作 **/
	public void doConfirm(int requestCode);

}
