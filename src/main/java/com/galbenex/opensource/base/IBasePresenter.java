/*
 * Request lifecycle callbacks a presenter handles: loading, completion, timeout, network failure,
 * expired login, error text and block popups.
 */
package com.galbenex.opensource.base;

import com.galbenex.opensource.bean.BlockPopupBean;

import java.io.IOException;

public interface IBasePresenter {

    void setLoading(boolean needShowDialog);

    void onComplete();

    void onRequestTimeout();

    void onNetworkError(IOException e);

    void direct2Login();

    void showErrorMessage(String errorMessage);

    void showBlockPopup(BlockPopupBean popup);
}
