/*
 * Wraps the MPHttpsTools calls so callers never see an exception: any thrown one, such as from a
 * null POST map, yields an empty string.
 */
package com.galbenex.loan.http;

import java.util.Map;

// Manager all Http(s) Request
public class MPHttpsUtil {

	// Get请求
	public static String doGet(String urlStr) {
		String result = "";
		try {
			result = MPHttpsTools.doHttpsGet(urlStr);
		} catch (Exception e) {
		}
		return result;
	}

	// Post请求
	public static String doPost(String urlStr, Map<String, Object> map) {
		String result = "";
		try {
			result = MPHttpsTools.doHttpsPost(urlStr, map);
		} catch (Exception e) {
		}
		return result;
	}

}
