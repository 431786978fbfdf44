package com.galbenex.bank.callback;

/**
 * Callback for a text result, where a failure carries an error type as well as a message.
 */
public interface BankOtherInfoCallback {
    void onSuccess(String data);
    void onFailure(String errortype, String message);
}
