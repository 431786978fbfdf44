/*
 * Wraps the platform FingerprintManager. Two static checks report whether fingerprint hardware
 * exists and whether fingerprints are enrolled. An instance method shows a dialog while a scan
 * runs. One CancellationSignal links the dialog's cancel button to the scan, so pressing it stops
 * the scan and keeps the error that follows away from the callback. Success and other errors close
 * the dialog and report through FingerprintAuthenticationCallback.
 */
package com.galbenex.business.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.galbenex.business.callback.FingerprintAuthenticationCallback;

/**
 * 指纹解锁：检查设备是否支持、是否已录入指纹，并弹出指纹验证
 */
public class FingerprintHelper {

    /**
     * Used both to build the dialog and to look up the fingerprint service.
     */
    private Context context;

    public FingerprintHelper(Context context) {
        this.context = context;
    }

    private static FingerprintManager getManager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /**
     * 设备有指纹识别硬件
     */
    public static boolean isFingerprintAuthAvailable(Context context) {
        FingerprintManager manager = getManager(context);
        // A null manager, meaning no fingerprint service, counts as unavailable instead of
        // failing.
        return manager != null && manager.isHardwareDetected();
    }

    /**
     * 系统里已经录入了指纹
     */
    public static boolean isRegisterFingerprint(Context context) {
        FingerprintManager manager = getManager(context);
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /**
     * 弹出验证对话框并开始识别，结果通过回调返回
     */
    public void showAuthenticationDialog(final FingerprintAuthenticationCallback callback) {
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // Not cancelable by back or outside taps, so the cancel button is the only manual way out,
        // and it always ends in callback.onCancel.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("指纹验证")
                .setMessage("请验证已录入的指纹")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The scan is cancelled before onCancel runs, so the callback sees the
                        // scan already stopped.
                        cancellationSignal.cancel();
                        callback.onCancel();
                    }
                })
                .show();
        // Uses a null crypto object, flags 0 and a null handler. getManager must return non-null
        // here, which isFingerprintAuthAvailable reports beforehand.
        getManager(context).authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                callback.onAuthenticated();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // A cancelled scan may still deliver an error; returning here keeps it from
                // closing the dialog or calling onError after onCancel.
                if (cancellationSignal.isCanceled()) {
                    return;
                }
                dialog.dismiss();
                callback.onError(errString);
            }
        }, null);
    }
}
