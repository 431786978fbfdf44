/*
 * Broadcast receiver that toggles a network error layout on each broadcast it gets. The layout is
 * hidden when Utils reports a connection and shown otherwise.
 */
package com.galbenex.opensource.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.galbenex.opensource.utils.Utils;

/**
 * 网络变化监听：断网时显示页面的网络错误提示，联网后隐藏
 */
public class NetworkReceiver extends BroadcastReceiver {
    private LinearLayout netErrorLayout;

    public void setNetErrorLayout(LinearLayout netErrorLayout) {
        this.netErrorLayout = netErrorLayout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Until setNetErrorLayout is called, broadcasts change nothing, so the layout must be set
        // before the first broadcast matters.
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(Utils.isNetworkConnected(context) ? View.GONE : View.VISIBLE);
        }
    }
}
