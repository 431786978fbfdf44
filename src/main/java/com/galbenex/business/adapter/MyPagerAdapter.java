/*
 * Supplies investment-tab fragments to a ViewPager, one page per tab, with titles taken from the
 * tab beans. destroyItem hides pages instead of removing them, and instantiateItem shows them
 * again and records each page's fragment tag. replaceFragments uses those tags to remove the old
 * fragments from the FragmentManager before swapping the list. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged makes the pager re-instantiate every page.
 */
package com.galbenex.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.galbenex.business.bean.InvestmentTabBean;
import com.galbenex.opensource.base.KLBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
  private List<KLBaseFragment> fragments;
  private FragmentManager fragmentManager;
  private List<InvestmentTabBean> tabs;
  /**
   * Tags of fragments the base class has added, one entry per instantiateItem call, so a page
   * instantiated again appears more than once.
   */
  private List<String> instantiatedTags;

  public MyPagerAdapter(FragmentManager fm, List<InvestmentTabBean> tabs,
      List<KLBaseFragment> fragments) {
    super(fm);
    this.fragmentManager = fm;
    this.fragments = fragments;
    this.tabs = tabs;
    this.instantiatedTags = new ArrayList<String>();
  }

  @Override public CharSequence getPageTitle(int position) {

    // Falls back to an empty title when the position is past the end of the tab list.
    if (position < tabs.size()) {
      return tabs.get(position).getName();
    }

    return "";
  }

  public void setTabs(List<InvestmentTabBean> tabs) {
    this.tabs = tabs;
  }

  public void replaceFragments(List<KLBaseFragment> fragments) {

    if (instantiatedTags != null) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      for (int i = 0; i < instantiatedTags.size(); i++) {
        transaction.remove(fragmentManager.findFragmentByTag(instantiatedTags.get(i)));
      }
      transaction.commitAllowingStateLoss();
      // Runs the removal at once, so when pages are re-instantiated the base class finds no
      // fragment under the old tags and calls getItem on the new list.
      fragmentManager.executePendingTransactions();
      instantiatedTags.clear();
    }

    this.fragments = fragments;
    this.notifyDataSetChanged();
  }

  /**
   * The page count follows tabs, not fragments, so fragments must hold at least tabs.size()
   * entries for getItem to stay in range.
   */
  @Override public int getCount() {
    return tabs.size();
  }

  @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {

    instantiatedTags.add(makeFragmentTag(container.getId(), getItemId(position)));

    Fragment fragment = (Fragment) super.instantiateItem(container, position);

    // A fragment returned by the base class may have been hidden earlier by destroyItem, so it is
    // shown every time.
    fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();

    return fragment;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {

    // Hides the fragment instead of detaching it, so its view is kept, and skips positions past
    // the end of the current list.
    if (fragments != null && fragments.size() > position) {
      Fragment fragment = fragments.get(position);

      fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }
  }

  private String makeFragmentTag(int containerId, long position) {
    // Follows the tag format that FragmentPagerAdapter uses for its own fragments, so the recorded
    // tags find the fragments the base class added.
    return "android:switcher:" + containerId + ":" + position;
  }

  @Override public int getItemPosition(Object object) {

    return POSITION_NONE;
  }
}
