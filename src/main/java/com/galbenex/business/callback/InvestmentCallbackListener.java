package com.galbenex.business.callback;

/**
 * Notifications sent back after an investment list action completes.
 */
public interface InvestmentCallbackListener {

    void onCallbackComplete();

    void onInvestmentChanged(int position);
}
