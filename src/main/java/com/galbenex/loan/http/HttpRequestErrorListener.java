/*
 * Callback for failed requests, receiving the request's action and the Volley error.
 */
package com.galbenex.loan.http;

import com.android.volley.VolleyError;

public interface HttpRequestErrorListener {

    void onErrorResponse(int action, VolleyError error);

}
