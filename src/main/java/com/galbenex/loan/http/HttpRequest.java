package com.galbenex.loan.http;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.h;
import com.android.volley.j;
import com.android.volley.toolbox.o;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest extends o<JSONObject> {

    private HttpRequestErrorListener errorListener;
    private int action;

    public HttpRequest(String url, JSONObject jsonRequest, j.b<JSONObject> listener, HttpRequestErrorListener errorListener, int action) {
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener, errorListener, action);
    }


    public HttpRequest(int method, String url, JSONObject jsonRequest, j.b<JSONObject> listener, HttpRequestErrorListener errorListener, int action) {
        super(method, url, (jsonRequest == null) ? null : jsonRequest instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonRequest) : jsonRequest.toString(), listener, null);
        this.action = action;
        this.errorListener = errorListener;
    }


    @Override
    protected j<JSONObject> parseNetworkResponse(h response) {
        j<JSONObject> result;
        try {
            String jsonString = new String(response.b, com.android.volley.toolbox.h.a(response.c));
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
            jsonObject.put("action", action);
            result = j.a(jsonObject, com.android.volley.toolbox.h.a(response));
        } catch (UnsupportedEncodingException e) {
            result = j.a(new ParseError(e));
        } catch (JSONException je) {
            result = j.a(new ParseError(je));
        }
        return result;
    }

    @Override
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(action, error);
        }
    }

}
