/*
 * Spaces RecyclerView items by giving each one a bottom offset of 8dp, converted to pixels by
 * screen density; for example, density 3 gives 24px.
 */
package com.galbenex.business.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 优惠券列表的间隔：每一项下方留出 8dp
 */
public class MyCouponDivider extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, (int) (8 * view.getResources().getDisplayMetrics().density));
    }
}
