package com.galbenex.opensource.callback;

public interface TitleViewCallback {
    /**
     * The two flags for the left icon and the question icon are passed as strings, not booleans,
     * so callers must send the text form the implementer expects. Only the divider flag is a real
     * boolean.
     */
    void updateTitleBar(String title, String isLeftHidden, String isQuestionVisible, boolean isDividerVisible);
}
