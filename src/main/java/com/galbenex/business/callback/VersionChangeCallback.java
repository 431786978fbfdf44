package com.galbenex.business.callback;

/**
 * Reports the result of a version check (whether a newer version exists), and when the update
 * prompt is dismissed.
 */
public interface VersionChangeCallback {
    void onVersionChecked(boolean hasNewVersion);

    void onUpdateDismissed();
}
