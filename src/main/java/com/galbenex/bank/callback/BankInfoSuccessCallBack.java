/*
 * Receives either the loaded bank card data or a failure message.
 */
package com.galbenex.bank.callback;

import com.galbenex.bank.bean.BankcardInfoBean;

public interface BankInfoSuccessCallBack {
    void onSuccess(BankcardInfoBean data);
    void onFailure(String message);
}
