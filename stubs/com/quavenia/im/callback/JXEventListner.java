// Stand-in for the Jiaxin IM SDK (not served): receives IM events.
package com.quavenia.im.callback;

import com.quavenia.im.chat.manager.JXEventNotifier;

public interface JXEventListner {
    void onEvent(JXEventNotifier event);
}
