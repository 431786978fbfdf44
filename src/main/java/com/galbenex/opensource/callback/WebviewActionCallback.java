package com.galbenex.opensource.callback;

/**
 * Lets a web page ask its host to go back in its history or to close itself.
 */
public interface WebviewActionCallback {
    void onBackRequested();
    void onDismissRequested();
}
