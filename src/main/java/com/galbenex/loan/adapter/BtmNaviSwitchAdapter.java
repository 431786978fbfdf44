/*
 * Feeds a pager four fragments, each created once in the constructor and kept for the adapter's
 * lifetime.
 */
package com.galbenex.loan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galbenex.loan.fragment.MPAssetFragment;
import com.galbenex.loan.fragment.MPFortuneFragment;
import com.galbenex.loan.fragment.MPLoanFragment;
import com.galbenex.loan.fragment.MPSettingFragment;

import java.util.ArrayList;

/**
 * 首页底部导航的四个页面：首页、资产、发现、我的
 */
public class BtmNaviSwitchAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

	public BtmNaviSwitchAdapter(FragmentManager fm) {
		super(fm);
		// Insertion order fixes each tab's position: 0 loan, 1 asset, 2 fortune, 3 setting.
		mFragments.add(new MPLoanFragment());
		mFragments.add(new MPAssetFragment());
		mFragments.add(new MPFortuneFragment());
		mFragments.add(new MPSettingFragment());
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the same pre-built instance on every call; a position outside 0 to 3 throws
		// IndexOutOfBoundsException.
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
