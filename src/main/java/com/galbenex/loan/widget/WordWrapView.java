/*
 * Lays children out left to right and starts a new row when the next child would pass the width.
 * onMeasure and onLayout walk the rows in the same way over measured sizes. getSelectedItems reads
 * the text of each checked CheckBox, in child order.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行排列子控件的布局；子控件为CheckBox时可取出选中项的文字
 */
public class WordWrapView extends ViewGroup {

	public WordWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The width is always the spec's size, and the height is the sum of the row heights. E.g. with
	 * width 100 and children 60×40 and 50×30, the second wraps because 60+50 > 100, so the height
	 * is 40+30 = 70.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// The x > 0 test puts a child wider than the row on a row of its own, instead of
			// emitting an empty row first.
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += lineHeight;
				lineHeight = 0;
			}
			x += child.getMeasuredWidth();
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(maxWidth, y + lineHeight);
	}

	/**
	 * This must repeat onMeasure's wrapping exactly, or children land outside the measured height.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l;
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += lineHeight;
				lineHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
	}

	/**
	 * 选中的选项文字
	 */
	public List<String> getSelectedItems() {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof CheckBox && ((CheckBox) child).isChecked()) {
				items.add(((CheckBox) child).getText().toString());
			}
		}
		return items;
	}
}
