/*
 * Hooks for a tab chosen by int position and for a refresh request.
 */
package com.galbenex.business.callback;

public interface InvestmentFragmentCallback {
    void onTabSelected(int position);

    void onRefreshRequested();
}
