/*
 * Bare ViewHolder that wraps an already built header or footer view.
 */
package com.galbenex.opensource.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderOrFooterView extends RecyclerView.ViewHolder {
    public HeaderOrFooterView(View itemView) {
        super(itemView);
    }
}
