/*
 * Version callbacks: an update-status hook and the result of the new-version check.
 */
package com.galbenex.loan.callback;

public interface VersionChangeCallback {
	/**
	 * 更新回调
	 */
	public void changeUpdateStatus();
	
	/**
	 * 版本检查完成：hasNewVersion 为服务器版本是否比当前版本新
	 */
	public void onVersionChecked(boolean hasNewVersion);
}
