/*
 * Three argument-free hooks, one each for agree, disagree and close.
 */
package com.galbenex.business.callback;

/**
 * 协议视图操作回调接口
 */
public interface ProtocalViewHandleCallback {
    void onAgree();
    void onDisagree();
    void onClose();
}
