/*
 * Broadcast receiver tied to an activity; it shows a network error bar when no active network is
 * available and hides it otherwise. setNetLayout must be called before broadcasts arrive, or they
 * are ignored.
 */
package com.galbenex.loan.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 网络变化广播：无网络时显示页面的网络错误提示条
 */
public class NetworkReceiver extends BroadcastReceiver {

	private Activity activity;
	private LinearLayout netLayout;

	public NetworkReceiver(Activity activity) {
		this.activity = activity;
	}

	public void setNetLayout(LinearLayout netLayout) {
		this.netLayout = netLayout;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (netLayout == null) {
			return;
		}
		// Uses the stored activity for the system service, not the context passed to onReceive.
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = manager.getActiveNetworkInfo();
		// A null NetworkInfo, or one that is not available, counts as offline and shows the bar.
		if (netInfo != null && netInfo.isAvailable()) {
			netLayout.setVisibility(View.GONE);
		} else {
			netLayout.setVisibility(View.VISIBLE);
		}
	}
}
