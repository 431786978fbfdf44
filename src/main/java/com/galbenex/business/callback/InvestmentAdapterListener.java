/*
 * Takes an update time and an InvestmentCallbackListener, and cancels countdowns.
 */
package com.galbenex.business.callback;

public interface InvestmentAdapterListener {
    void setUpdateTime(long updateTime);

    void setCallbackListener(InvestmentCallbackListener callbackListener);

    void cancelCountdowns();
}
