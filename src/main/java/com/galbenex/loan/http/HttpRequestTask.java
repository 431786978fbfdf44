/*
 * Builds HttpRequests, queues them on the application's shared Volley queue and turns each reply
 * into a RequestCallBack call. execute picks GET or POST by whether params are given, and tags the
 * request with its action so cancelTask can target it. The response listener parses the server
 * envelope, records pending ticket news, then dispatches success, token expiry or failure. The
 * error listener maps Volley error types to local status codes with a localized message. Each
 * callback receives the action passed to execute.
 */
package com.galbenex.loan.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.galbenex.loan.R;
import com.galbenex.loan.tinker.SampleApplicationLike;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.LogUtil;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Map;

import org.json.JSONObject;

public class HttpRequestTask {

    /**
     * Used for preferences, broadcasts, string resources and the request queue; it must be an
     * Activity if a token-expiry reply can arrive.
     */
    private Context context;

    /**
     * 请求回调接口
     */
    private RequestCallBack requestCallBack;

    public HttpRequestTask(Context context) {
        this.context = context;
    }

    /**
     * Passing null params makes HttpRequest choose GET.
     */
    public void execute(String requestUrl, final RequestCallBack requestCallBack, int action) {
        LogUtil.e("Request(GET) URL:", requestUrl);
        execute(requestUrl, null, requestCallBack, action);
    }

    /**
     * 执行网络请求任务
     *
     * @param requestUrl 请求地址
     * @param params     请求参数
     */
    public void execute(String requestUrl, Map<String, Object> params, final RequestCallBack requestCallBack, int action) {
        // Each call builds a fresh task holding this callback and hands that task's listeners to
        // the request. The reply therefore reaches the callback given to this call, even if
        // execute runs again on this object before the reply arrives.
        this.requestCallBack = requestCallBack;
        final HttpRequestTask task = new HttpRequestTask(context);
        task.requestCallBack = requestCallBack;
        JSONObject jsonRequest = null;
        if (params != null) {
            // The map becomes the JSON body; any non-null map, even an empty one, makes the
            // request a POST.
            jsonRequest = new JSONObject(params);
            LogUtil.e("Request(POST) URL:", requestUrl);
            LogUtil.e("Request Params:", jsonRequest != null ? jsonRequest instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonRequest) : jsonRequest.toString() : "");
        }
        HttpRequest httpRequest = new HttpRequest(requestUrl, jsonRequest, task.responseListener, task.errorListener, action);
        // Sets the initial socket timeout to 10 * 1000 = 10000 ms.
        httpRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, -1, 1f));
        // cancelTask passes the same action value as the tag.
        httpRequest.setTag(action);
        SampleApplicationLike.getRequestQueue(context).add(httpRequest);
    }

    /**
     * 返回监听
     */
    Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            // Stays -1 if parsing fails before the action is read, so the failure callback then
            // reports action -1.
            int action = -1;
            try {
                // 返回数据
                LogUtil.e("Response Data:", response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString());
                // The envelope is serialized again and parsed with fastjson; its action field
                // holds the value HttpRequest injected.
                MPResponseBean responseBean = JSON.parseObject(response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString(), MPResponseBean.class);
                action = responseBean.getAction();
                int temp = responseBean.getHasTicketNews();
                // A positive ticket-news count is stored under a key prefixed with the user's
                // phone and then broadcast; zero or less leaves the stored count unchanged.
                if (temp > 0) {
                    SPUtils.setInt(context, "kaolalicai_sp", Constant.USER_PHONE + "TICKET_NEWS_NUMBER", temp);
                    context.sendBroadcast(new Intent("cn.galbenex.ticket.hasnews"));
                }
                // Without a callback the reply still updates ticket news, but nothing else
                // happens.
                if (requestCallBack != null) {
                    int code = responseBean.getCode();
                    if (code == MPHttpStatusCode.SUCCESS) {
                        // Null or empty data reaches onSuccess as an empty string, never as null.
                        String data = responseBean.getData();
                        // 操作成功并返回数据
                        requestCallBack.onSuccess(action, TextUtils.isEmpty(data) ? "" : data);

                    } else {
                        if (code == MPHttpStatusCode.MSG_EXPIRE) {
                            // On token expiry the login screen is restarted and the callback is
                            // not called. If context is not an Activity the cast throws, and the
                            // catch below turns that into a failure callback.
                            Utils.restartLogin((Activity) context);
                        } else {
                            // 操作失败
                            requestCallBack.onFailure(action, code, responseBean.getMsg());
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception during parsing or dispatch, including one thrown by onSuccess
                // itself, ends here as FAILURE with the refresh message.
                if (requestCallBack != null) {
                    requestCallBack.onFailure(action, MPHttpStatusCode.FAILURE, context.getResources().getString(R.string.net_error_refresh));
                }
            }

        }
    };

    /**
     * 错误监听
     */
    HttpRequestErrorListener errorListener = new HttpRequestErrorListener() {
        @Override
        public void onErrorResponse(int action, VolleyError error) {
            if (requestCallBack != null) {
                // 网络连接错误
                if (error instanceof NoConnectionError) {
                    requestCallBack.onFailure(action, MPHttpStatusCode.NO_CONNECTION_ERROR, context.getResources().getString(R.string.no_connection_error));
                } else if (error instanceof TimeoutError) {
                    requestCallBack.onFailure(action, MPHttpStatusCode.REQUEST_TIME_OUT, context.getResources().getString(R.string.request_time_out));
                } else {
                    requestCallBack.onFailure(action, MPHttpStatusCode.FAILURE, context.getResources().getString(R.string.net_error_refresh));
                }
            }
        }
    };

    /**
     * Asks the shared queue to cancel requests whose tag is this action.
     */
    public void cancelTask(int action) {
        SampleApplicationLike.getRequestQueue(context).cancelAll(Integer.valueOf(action));
    }

}
