package com.galbenex.opensource.callback;

import com.galbenex.opensource.bean.DialogCallbackBean;

/**
 * 文件描述：dialog 功能回调接口
 */
public interface DialogCallback {
    /**
     * 弹框回调
     *
     * @param operateType DialogConstant
     */
    void onDialogAction(int operateType, DialogCallbackBean t);
}
