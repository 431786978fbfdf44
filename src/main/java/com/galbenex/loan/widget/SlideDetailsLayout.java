/*
 * Stacks its first two children one view-height apart and scrolls between them, so opening brings
 * the second child into view. Scrolling is either immediate or driven by a Scroller through
 * computeScroll. The listener hears only real changes between open and closed.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的布局：第一个子控件为首页，第二个为详情页；打开时详情页滑入
 */
public class SlideDetailsLayout extends ViewGroup {

	public enum Status {
		OPEN, CLOSE
	}

	public interface OnSlideDetailsListener {
		void onStatucChanged(Status status);
	}

	private Status status = Status.CLOSE;
	private OnSlideDetailsListener listener;
	private Scroller scroller;

	public SlideDetailsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// Takes the size from the specs as given, so a WRAP_CONTENT parent still gets the spec's
		// maximum size.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount() && i < 2; i++) {
			View child = getChildAt(i);
			// Children beyond the second are not laid out. At a height of 800 px the second child
			// spans y 800 to 1600.
			child.layout(0, i * height, r - l, (i + 1) * height);
		}
	}

	/**
	 * 打开详情页
	 */
	public void smoothOpen(boolean smooth) {
		scrollToStatus(Status.OPEN, smooth);
	}

	/**
	 * 关闭详情页
	 */
	public void smoothClose(boolean smooth) {
		scrollToStatus(Status.CLOSE, smooth);
	}

	private void scrollToStatus(Status newStatus, boolean smooth) {
		// Opening scrolls by one full view height: for a height of 800 px the target is y=800.
		int targetY = newStatus == Status.OPEN ? getHeight() : 0;
		if (smooth) {
			// Scrolls from the current position, so a reversal partway through continues smoothly
			// from where it is.
			scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY());
			invalidate();
		} else {
			scrollTo(0, targetY);
		}
		// The status and listener change as soon as the scroll starts, before a smooth scroll has
		// finished.
		if (status != newStatus) {
			status = newStatus;
			if (listener != null) {
				listener.onStatucChanged(status);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame moves to the Scroller's current offset and asks for another frame until
			// the scroll is done.
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}
}
