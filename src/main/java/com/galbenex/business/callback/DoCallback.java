/*
 * Confirm and cancel hooks, each passed an int index and a String tag.
 */
package com.galbenex.business.callback;

public interface DoCallback {
	
	public void doConfirm(int index, String tag);
	
	public void doCancel(int index, String tag);

}
