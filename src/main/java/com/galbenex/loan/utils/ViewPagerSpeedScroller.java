/*
 * A Scroller that ignores any requested duration and always scrolls over mDuration.
 * ViewPagerSpeedUtils installs it into a ViewPager to fix the page-switch time.
 */
package com.galbenex.loan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ViewPagerSpeedScroller extends Scroller{

	/**
	 * The duration in milliseconds used by both startScroll overloads, including the one that is
	 * passed its own duration.
	 */
	private int mDuration = 500;
	
	public ViewPagerSpeedScroller(Context context) {
		super(context);
	}

	public ViewPagerSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}
	
	@SuppressLint("NewApi")
	public ViewPagerSpeedScroller (Context context, Interpolator interpolator, boolean flywheel) {
		super(context, interpolator, flywheel);
	}

	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}
}
