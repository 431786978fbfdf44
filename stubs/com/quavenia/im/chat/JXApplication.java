// Stand-in for the Jiaxin IM SDK (not served): holds the application context the SDK was initialised with.
package com.quavenia.im.chat;

import android.content.Context;

public class JXApplication {

    private static final JXApplication INSTANCE = new JXApplication();
    private Context context;

    public static JXApplication getInstance() {
        return INSTANCE;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }
}
