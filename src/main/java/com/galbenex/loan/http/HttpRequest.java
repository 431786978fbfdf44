/*
 * Volley request that sends an optional JSON body and parses the reply into a JSONObject, stamped
 * with the caller's integer action so the listener can tell which call answered. Errors skip
 * Volley's own error listener and go to an HttpRequestErrorListener with the same action.
 */
package com.galbenex.loan.http;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest extends JsonRequest<JSONObject> {

    private HttpRequestErrorListener errorListener;
    private int action;

    public HttpRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, HttpRequestErrorListener errorListener, int action) {
        // With no body the request is a GET, otherwise a POST carrying the JSON.
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener, errorListener, action);
    }


    public HttpRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, HttpRequestErrorListener errorListener, int action) {
        // The body is turned into a string once here; the Volley error listener is null because
        // errors are routed through the deliverError override below.
        super(method, url, (jsonRequest == null) ? null : jsonRequest instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonRequest) : jsonRequest.toString(), listener, null);
        this.action = action;
        this.errorListener = errorListener;
    }


    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
            // The action is written into the parsed object under the key action, overwriting any
            // field of that name from the server; HttpRequestTask reads it back from there.
            jsonObject.put("action", action);
            result = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Charset and JSON failures both become a ParseError, which Volley then passes to
            // deliverError.
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override
    public void deliverError(VolleyError error) {
        // With no listener the error is dropped silently.
        if (errorListener != null) {
            errorListener.onErrorResponse(action, error);
        }
    }

}
