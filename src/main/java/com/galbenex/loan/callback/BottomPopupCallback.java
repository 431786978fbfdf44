/*
 * Callback that receives the list item the user confirmed in a bottom popup.
 */
package com.galbenex.loan.callback;

import com.galbenex.loan.bean.BottomPopupListItem;

public interface BottomPopupCallback {
	/** 选择确定 **/
	public void doConfirm(BottomPopupListItem doItem);

}
