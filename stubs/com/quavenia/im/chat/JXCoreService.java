// Stand-in for the Jiaxin IM SDK (not served): owns the one network watcher.
package com.quavenia.im.chat;

import com.quavenia.im.chat.common.network.NetworkService;

public class JXCoreService {

    private static NetworkService networkService;

    public static synchronized NetworkService getNetworkService() {
        if (networkService == null) {
            networkService = new NetworkService();
        }
        return networkService;
    }
}
