/*
 * Holds one Volley request queue for the whole app, created on first use and shared through a
 * static field.
 */
package com.galbenex.loan.tinker;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 应用级的共享对象：Volley请求队列
 */
public class SampleApplicationLike {

	private static RequestQueue requestQueue;

	public static RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			// The application context is used so that the queue keeps no reference to the Activity
			// or other short-lived context that was passed in.
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}
}
