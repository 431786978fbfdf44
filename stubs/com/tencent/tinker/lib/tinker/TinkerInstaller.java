// Stand-in for Tencent Tinker (not served): records the patch path, applies nothing.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public class TinkerInstaller {

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        Tinker.with(context).pendingPatchPath = patchLocation;
    }
}
