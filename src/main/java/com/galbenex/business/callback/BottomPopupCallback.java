/*
 * Single hook that hands back the BottomPopupListItem chosen from a bottom popup list.
 */
package com.galbenex.business.callback;

import com.galbenex.loan.bean.BottomPopupListItem;

public interface BottomPopupCallback {
    void onItemSelected(BottomPopupListItem item);
}
