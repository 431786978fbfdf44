/*
 * Pages between message lists: the public fragment is always first, and the personal one is added
 * only if Utils.isLogin() is true at construction, so there are one or two pages for the adapter's
 * life.
 */
package com.galbenex.loan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galbenex.loan.fragment.MPMessagePersonFragment;
import com.galbenex.loan.fragment.MPMessagePublicFragment;
import com.galbenex.loan.utils.Utils;

import java.util.ArrayList;

public class MessageNaviSwitchAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> mFragments;

	public MessageNaviSwitchAdapter(FragmentManager fm) {
		super(fm);
		if (mFragments == null) {
			mFragments = new ArrayList<Fragment>();
			mFragments.add(new MPMessagePublicFragment());
			  if(Utils.isLogin()){
				  mFragments.add(new MPMessagePersonFragment());
			  
			  }

		}

	}

	/**
	 * POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged and
	 * request it again.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
