package com.galbenex.business.callback;

/**
 * SMS code flow events: sent, countdown ticks in seconds, and a received code.
 */
public interface SmsCallback {
    void onSmsSent();

    void onCountdownTick(int secondsUntilFinished);

    void onCodeReceived(String code);
}
