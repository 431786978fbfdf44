// Stand-in for the Jiaxin IM SDK (not served): turns a connectivity broadcast into the current NetworkState and lets NetworkService compare it.
package com.quavenia.im.chat.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavenia.im.chat.JXCoreService;

/**
 * On connectivity broadcasts, stores active network state (DISCONNECTED if none) in
 * NetworkService, then reports the change.
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        NetworkState state = info == null
                ? new NetworkState(NetworkState.ConnectionState.DISCONNECTED)
                : new NetworkState(context, info);
        JXCoreService.getNetworkService().setCurrentNetwork(state);
        NetworkService.handleNetworkChange();
    }
}
