package com.galbenex.loan.callback;

public interface VersionChangeCallback {
	/**
	 * 更新回调
	 */
	public void changeUpdateStatus();
	
	public void showPopup(boolean forceUpdate);
}
