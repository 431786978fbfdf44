/*
 * Uses reflection to replace a ViewPager's private mScroller with a ViewPagerSpeedScroller; if
 * that fails, the pager is left unchanged.
 */
package com.galbenex.loan.utils;

import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerSpeedUtils {

	/**
	 * 通过反射，底层源码对VP的切换速度进行修改
	 */
	public static void setViewPagerScrollSpeed(ViewPager viewpager) {
		try {
			Class<?> cls = ViewPager.class;
			Field field = cls.getDeclaredField("mScroller");
			field.setAccessible(true);
			ViewPagerSpeedScroller scroller = new ViewPagerSpeedScroller (viewpager.getContext());
			field.set(viewpager, scroller);
		} catch (Exception e) {
		}
	}

}
