/*
 * Click hooks for a list item's View and position, one also carrying a String tag.
 */
package com.galbenex.business.callback;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);

    void onItemClickWithTag(View view, String tag, int position);
}
