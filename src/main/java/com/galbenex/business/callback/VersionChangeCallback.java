package com.galbenex.business.callback;

/**
 * Reports whether the app is the official version, and when the update prompt is dismissed.
 */
public interface VersionChangeCallback {
    void onVersionChanged(boolean isOfficialVersion);

    void onUpdateDismissed();
}
