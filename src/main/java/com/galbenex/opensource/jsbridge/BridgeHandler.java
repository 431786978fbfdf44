/*
 * Callback contract: handle receives a data string together with a CallBackFunction.
 */
package com.galbenex.opensource.jsbridge;

public interface BridgeHandler {
    void handle(String data, CallBackFunction function);
}
