/*
 * Publishes the running settings screen through the static instance field between onCreate and
 * onDestroy.
 */
package com.galbenex.loan.activity;

import android.os.Bundle;

import com.galbenex.loan.base.MPBaseActivity;

/**
 * 设置页
 */
public class MPSettingActivity extends MPBaseActivity {

	/**
	 * 当前打开的设置页，其他页面通过它关闭设置页
	 */
	public static MPSettingActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy, so anything reading instance sees null once teardown
		// begins.
		instance = null;
		super.onDestroy();
	}
}
