package com.galbenex.business.callback;

/**
 * 指纹对话框回调接口
 */
public interface FingerprintDialogCallback {
    /**
     * 对话框关闭回调
     */
    void onDialogDismissed();
}
