package com.galbenex.opensource.callback;

/**
 * Called when another screen asks the host to refresh its data. It takes no arguments, so the
 * receiver decides what to reload.
 */
public interface AddRefreshCallback {
    /**
     * 刷新回调
     */
    void onAddRefresh();
}
