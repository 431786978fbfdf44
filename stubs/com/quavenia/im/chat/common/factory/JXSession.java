// Stand-in for the Jiaxin IM SDK (not served): the IM session; counts the network changes it is told of.
package com.quavenia.im.chat.common.factory;

public class JXSession {

    private int networkChanges;

    public synchronized void onNetworkChanged() {
        networkChanges++;
    }

    /** Stand-in accessor: how many network changes the session was told of. */
    public synchronized int getNetworkChangeCount() {
        return networkChanges;
    }
}
