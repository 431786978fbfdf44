/*
 * Single no-argument callback, onDismiss, used to report a dismissal.
 */
package com.galbenex.loan.callback;

public interface PopubDismissCallback {
	void onDismiss();
}
