/*
 * Receives a request's result or failure, tagged with its action code.
 */
package com.galbenex.opensource.http;

public interface RequestCallBack {
    void onSuccess(int ACTION, Object result);
    void onFailure(int ACTION, int status, String msg);
}
