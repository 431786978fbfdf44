/*
 * Gates an action behind runtime permissions. runWithPermission asks AndPermission for the
 * permissions and maps its success and failure callbacks onto the caller's PermissionCallback,
 * which may be null.
 */
package com.galbenex.opensource.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class PermissionUtil {
    /**
     * Callers implement this to get the outcome, and they put the guarded work in
     * onRunWithPermission.
     */
    public interface PermissionCallback {
        void onRunWithPermission();

        void onDeniedWithPermission();
    }

    /**
     * android6.0及以上动态申请权限，申请结果通过回调通知；
     * 低于android6.0直接回调有权限
     */
    public static void runWithPermission(Context context, PermissionCallback callback, String... permissions) {
        // With nothing to request, neither callback is called, so a caller waiting on one gets no
        // answer.
        if (permissions==null||permissions.length==0 ) {
            return;
        }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 200 tags this request and is checked again in onFailed.
                AndPermission.with(context)
                        .requestCode(200)
                        .permission(permissions) // 可以添加多个权限。
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                                // Resuming at once lets the request go on without first showing
                                // the user an explanation.
                                rationale.resume();
                            }
                        })
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                if (callback != null) {
                                    callback.onRunWithPermission();
                                }
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                // Denial is reported only for the request code set above.
                                if (requestCode == 200&&callback != null) {
                                    callback.onDeniedWithPermission();
                                }


                            }
                        })
                        .start();//开始权限请求
            } else {
                if (callback != null) {
                    callback.onRunWithPermission();
                }
            }

    }
}
