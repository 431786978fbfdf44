// Stand-in for Tencent Tinker (not served): no hot patching; remembers the patch it was handed and forgets it on cleanPatch().
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public class Tinker {

    private static Tinker sInstance;

    /** Path of the patch last handed to TinkerInstaller, or null. */
    String pendingPatchPath;

    private Tinker() {
    }

    public static synchronized Tinker with(Context context) {
        if (sInstance == null) {
            sInstance = new Tinker();
        }
        return sInstance;
    }

    /**
     * Real Tinker deletes patch files; this forgets the path.
     */
    public void cleanPatch() {
        pendingPatchPath = null;
    }

    /** Stand-in accessor: the patch path received and not cleaned, or null. */
    public String getPendingPatchPath() {
        return pendingPatchPath;
    }
}
