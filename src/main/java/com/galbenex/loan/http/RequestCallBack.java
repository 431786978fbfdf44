/*
 * Callback with a success and a failure method, each tagged with an int action id.
 */
package com.galbenex.loan.http;

public interface RequestCallBack {

	void onSuccess(int actionId, Object obj);

	void onFailure(int actionId, int statusCode, String errorMsg);
}
