/*
 * Sends blocking GET and JSON POST requests through one shared OkHttp client via the
 * instrumentation wrapper, and returns each response body as text. The map POST first turns its
 * map into JSON with FormJSON, then follows the same path as the string POST.
 */
package com.galbenex.loan.http;

import com.galbenex.loan.utils.LogUtil;
import com.networkbench.agent.impl.instrumentation.okhttp2.NBSOkHttp2Instrumentation;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

// MP http请求
public class MPHttpsTools {

	/**
	 * Static response field; doHttpsGet keeps each response in a local variable.
	 */
	static Response response;
	/**
	 * One client serves every request, so settings changed on it, like the GET connect timeout,
	 * carry over to all later calls.
	 */
	static OkHttpClient client = new OkHttpClient();
	public static final MediaType JSON = MediaType
			.parse("application/json; charset=utf-8");

	// GET请求
	public static String doHttpsGet(String urlStr) throws Exception {
		LogUtil.e("Request(Get) URL:", urlStr);
        Request request = NBSOkHttp2Instrumentation.build(new Request.Builder().url(urlStr));
        String result;
		try {
			// Set on each GET, so a POST sent before any GET runs with the client's default
			// connect timeout.
			client.setConnectTimeout(15, TimeUnit.SECONDS);// 连接超时，连接不上
			Response response = NBSOkHttp2Instrumentation.newCall(client, request).execute();
			// execute() does not throw on an HTTP error status, so a 4xx or 5xx body is returned
			// like a success body.
			result = response.body().string();
			LogUtil.e("Response Data:", result);
		} catch (Exception e) {
			// Network and read failures become an empty string, so callers cannot tell them from
			// an empty body.
			result = "";
		}
		return result;
	}

	// POST请求
	public static String doHttpsPost(String urlStr, Map<String, Object> map)
			throws Exception {
		// Runs outside the try, so a null map throws here and reaches the caller.
		String params = FormJSON(map);
		LogUtil.e("Request(Post) URL:", urlStr);
		LogUtil.e("Request Params:", params);
		
		RequestBody body = RequestBody.create(JSON, params);
        Request request = NBSOkHttp2Instrumentation.build(new Request.Builder()
                .url(urlStr)
                .post(body));
        String result;
        try {
            result = NBSOkHttp2Instrumentation.newCall(client, request).execute().body().string();
            LogUtil.e("Response Data:", result);
        } catch (Exception e) {
            result = "";
        }
        return result;
	}
	
	// POST请求
	public static String doHttpsPost(String urlStr, String params)
			throws Exception {
		LogUtil.e("Request(Post) URL:", urlStr);
		LogUtil.e("Request Params:", params);
		
		RequestBody body = RequestBody.create(JSON, params);
        Request request = NBSOkHttp2Instrumentation.build(new Request.Builder()
                .url(urlStr)
                .post(body));
        String result;
        try {
            result = NBSOkHttp2Instrumentation.newCall(client, request).execute().body().string();
            LogUtil.e("Response Data:", result);
        } catch (Exception e) {
            result = "";
        }
        return result;
	}

	// 将Map拼接为JSON字符串发送给服务端
	public static String FormJSON(Map<String, Object> map) {
		// Example: a map holding a=1 builds {"a":"1", then the trailing comma and space are cut
		// and " }" is added, giving {"a":"1" }.
		String json = "{";
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof JSONArray) {
				JSONArray array = (JSONArray) entry.getValue();
				json += "\"" + entry.getKey() + "\":" + array + ", ";
			} else if (value instanceof JSONObject) {
				JSONObject object = (JSONObject) entry.getValue();
				json += "\"" + entry.getKey() + "\":" + object + ", ";
			} else {
				// Anything but a JSON array or object, numbers and booleans included, is sent as a
				// quoted string, and a null value becomes the text "null".
				json += "\"" + entry.getKey() + "\":"
						+ JSONObject.quote(String.valueOf(entry.getValue()))
						+ ", ";
			}
		}
		// 去掉末尾的", "
		if (json.length() > 1) {
			json = json.substring(0, json.length() - 2);
		}
		json += " }";
		return json;
	}

}
