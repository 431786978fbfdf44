/*
 * A single argument-free hook fired for a product action.
 */
package com.galbenex.business.callback;

public interface RecommendedProductViewCallback {
    void onProductAction();
}
