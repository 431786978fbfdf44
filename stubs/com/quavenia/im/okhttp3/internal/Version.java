// Stand-in for the OkHttp copy repackaged inside the Jiaxin IM SDK (not served): its version record.
package com.quavenia.im.okhttp3.internal;

public final class Version {

    public static String userAgent() {
        // A fixed string in this stub, unlike OkHttp, whose userAgent() gives "okhttp/" followed
        // by its exact version.
        return "okhttp/3.x";
    }
}
