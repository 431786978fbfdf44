// Stand-in for the Jiaxin IM SDK (not served): keeps the app key and the event listeners; connects to no chat server.
package com.quavenia.im.chat.manager;

import android.content.Context;

import com.quavenia.im.callback.JXEventListner;
import com.quavenia.im.chat.JXApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JXImManager {

    private static final JXImManager INSTANCE = new JXImManager();
    private String appKey;

    public static JXImManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appKey) {
        JXApplication.getInstance().setContext(context);
        this.appKey = appKey;
    }

    /** Stand-in accessor: the app key given to init, or null. */
    public synchronized String getAppKey() {
        return appKey;
    }

    public synchronized boolean isInitialized() {
        return appKey != null && !appKey.isEmpty();
    }

    /** The signed-in customer-service user's settings; without a server none are switched on. */
    public static class McsUser {
        private static final McsUser INSTANCE = new McsUser();

        public static McsUser getInstance() {
            return INSTANCE;
        }

        public boolean canSendVideo() {
            return false;
        }

        public List<String> getQuickQuestions() {
            return Collections.emptyList();
        }

        public boolean isVisitorSatisfyOpen() {
            return false;
        }
    }

    /** Message events: listeners registered here get every event posted. */
    public static class Message {
        private static final Message INSTANCE = new Message();
        private final List<JXEventListner> listeners = new ArrayList<>();

        public static Message getInstance() {
            return INSTANCE;
        }

        public synchronized void registerEventListener(JXEventListner listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public synchronized void removeEventListener(JXEventListner listener) {
            listeners.remove(listener);
        }

        /** Hands an event to every registered listener (what the SDK does when a message arrives). */
        public void postEvent(JXEventNotifier event) {
            List<JXEventListner> copy;
            synchronized (this) {
                copy = new ArrayList<>(listeners);
            }
            for (JXEventListner listener : copy) {
                listener.onEvent(event);
            }
        }
    }
}
