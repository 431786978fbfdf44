/*
 * Opens the system details screen of this app, where its permissions can be changed, addressed by
 * a package: URI; the new-task flag allows non-Activity contexts.
 */
package com.galbenex.opensource.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 跳转到系统的应用权限设置
 */
public class JumpPermissionUtil {

    public static void GoToSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
