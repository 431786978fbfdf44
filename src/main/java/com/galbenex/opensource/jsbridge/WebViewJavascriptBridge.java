package com.galbenex.opensource.jsbridge;

/**
 * WebViewJavascriptBridge interface
 */

public interface WebViewJavascriptBridge {
    // send data to JS without a callback
    public void send(String data);

    // send data to JS with a response callback
    public void send(String data, CallBackFunction responseCallback);
}
