// Stand-in for the Jiaxin IM SDK (not served): one IM event handed to the listeners.
package com.quavenia.im.chat.manager;

public class JXEventNotifier {

    private final int event;
    private final Object data;

    public JXEventNotifier(int event, Object data) {
        this.event = event;
        this.data = data;
    }

    public int getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
