// Stand-in for the Jiaxin IM SDK (not served): its module-tagged logging, written to android.util.Log.
package com.quavenia.im.util.log;

import android.util.Log;

public class JXLog {

    public enum Module {
        network, chat, session, http
    }

    public static void d(Module module, String tag, String method, String message) {
        Log.d("JX-" + module + "-" + tag, method + ": " + message);
    }

    public static void w(Module module, String tag, String method, String message) {
        Log.w("JX-" + module + "-" + tag, method + ": " + message);
    }

    public static void e(Module module, String tag, String method, String message) {
        Log.e("JX-" + module + "-" + tag, method + ": " + message);
    }
}
