package com.galbenex.business.callback;

/**
 * 指纹认证回调接口 用于处理指纹认证的结果
 */
public interface FingerprintAuthenticationCallback {

    /**
     * 认证成功回调
     */
    void onAuthenticated();

    /**
     * 认证取消回调
     */
    void onCancel();

    /**
     * 认证错误回调
     *
     * @param errString 错误信息
     */
    void onError(CharSequence errString);
}
