// Stand-in for the Tencent XG push SDK (not served): the device token is made locally at registration.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    private static String sToken;

    static synchronized void ensureToken() {
        if (sToken == null) {
            sToken = XGPushManager.newToken();
        }
    }

    /** The token made by registerPush, or null before any registration. */
    public static synchronized String getToken(Context context) {
        return sToken;
    }
}
