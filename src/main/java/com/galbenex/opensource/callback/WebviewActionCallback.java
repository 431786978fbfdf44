package com.galbenex.opensource.callback;

/**
 * Lets a web page ask its host to reload the content or to close itself.
 */
public interface WebviewActionCallback {
    void onReloadRequested();
    void onDismissRequested();
}
