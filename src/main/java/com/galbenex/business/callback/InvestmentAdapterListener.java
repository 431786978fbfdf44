package com.galbenex.business.callback;

/**
 * Actions an investment list adapter exposes to its host.
 */
public interface InvestmentAdapterListener {
    void onInvestmentClick(long id);

    void setCallbackListener(InvestmentCallbackListener callbackListener);

    void onRefresh();
}
