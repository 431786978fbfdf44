package com.galbenex.business.callback;

/**
 * SMS code flow events: countdown ticks in seconds, the end of the resend countdown, and a
 * received code.
 */
public interface SmsCallback {
    void onCountdownFinished();

    void onCountdownTick(int secondsUntilFinished);

    void onCodeReceived(String code);
}
