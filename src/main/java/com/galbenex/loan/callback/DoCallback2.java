/*
 * Cancel and confirm callbacks that take both a request code and a title.
 */
package com.galbenex.loan.callback;

public interface DoCallback2 {
	/** 取消操作 **/
	public void doCancel(int requestCode, String title);
	
	/** 确认操作 **/
	public void doConfirm(int requestCode, String title);

}
