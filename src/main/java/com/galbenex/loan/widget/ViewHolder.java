/*
 * Caches a list item's child views in a SparseArray kept as the item's tag, so findViewById runs
 * once per id.
 */
package com.galbenex.loan.widget;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项里的控件缓存，存在列表项的tag里
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		// A lookup that found nothing stores null, so the next call searches again.
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
