// Stand-in for the Jiaxin IM UI kit (not served): what the chat screen reports to its host.
package com.quavenia.ui.listeners;

public interface JXChatGeneralCallback {
    void onFunctionItemClick(int position, int drawableId);

    void onChatSession(boolean isStart);

    void onMessageBoxClick();
}
