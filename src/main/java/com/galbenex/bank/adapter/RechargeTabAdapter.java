/*
 * Pages a ViewPager through a titled fragment list, showing and hiding fragments rather than
 * letting FragmentPagerAdapter detach them. Each instantiateItem records the page's tag in the
 * "android:switcher:<viewId>:<itemId>" form that FragmentPagerAdapter uses. setFragments uses
 * those tags to remove the old fragments from the FragmentManager before swapping in the new list.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.galbenex.bank.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.galbenex.opensource.base.KLBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RechargeTabAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<KLBaseFragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Holds the tags of every page instantiated since the last setFragments; a page instantiated
     * twice appears twice.
     */
    private List<String> itemTags;

    public RechargeTabAdapter(FragmentManager fm, List<String> titles, List<KLBaseFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
        itemTags = new ArrayList<>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }

    /**
     * Only replaces the list; the pager sees the new count after the next notifyDataSetChanged.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setFragments(List<KLBaseFragment> fragments) {
        if (itemTags != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // All removals go into one transaction, and executePendingTransactions finishes it at
            // once. The rebuilt pages are then not matched to old fragments still registered under
            // the same tags.
            for (int i = 0; i < itemTags.size(); i++) {
                transaction.remove(fragmentManager.findFragmentByTag(itemTags.get(i)));
            }
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            itemTags.clear();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from titles while getItem indexes fragments, so both lists must be the
        // same length.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag is recorded before super runs; super reuses a fragment already registered under
        // this tag or else adds getItem(position).
        itemTags.add(makeFragmentTag(container.getId(), getItemId(position)));
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragments != null && fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            // Hides the fragment instead of detaching it, so its view is kept; positions past the
            // end of the list are skipped.
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    private String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
