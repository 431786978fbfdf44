package com.galbenex.opensource.callback;

/**
 * Called when a web page asks its host to add the pull-to-refresh component, that is, to enable
 * pull-to-refresh for the page.
 */
public interface AddRefreshCallback {
    /**
     * 刷新回调
     */
    void onAddRefresh();
}
