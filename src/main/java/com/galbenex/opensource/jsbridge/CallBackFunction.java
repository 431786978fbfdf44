/*
 * Callback with one method through which a handler returns its string reply.
 */
package com.galbenex.opensource.jsbridge;

public interface CallBackFunction {
	void onCallBack(String data);
}
