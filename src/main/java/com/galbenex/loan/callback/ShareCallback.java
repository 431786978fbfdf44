/*
 * Share outcome listener; every method gets the SHARE_MEDIA platform, and failure also gets the
 * Throwable.
 */
package com.galbenex.loan.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareCallback {
	
	public void onShareSuccess(SHARE_MEDIA platform);
	
	public void onShareFailure(SHARE_MEDIA platform, Throwable e);
	
	public void onShareCancel(SHARE_MEDIA platform);

}
