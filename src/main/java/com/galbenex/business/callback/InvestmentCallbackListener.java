package com.galbenex.business.callback;

/**
 * Events from the product rows of an investment list: a row's countdown has finished, or a
 * product row was clicked.
 */
public interface InvestmentCallbackListener {

    void onCountdownFinished();

    void onProductClick(int position);
}
