/*
 * Status arrives as an int code; shown and hidden notices come as a pair, and messages as text.
 */
package com.galbenex.business.view;

import com.galbenex.opensource.base.IBaseView;

/**
 * 投资页（子页面的容器）的视图接口：子页面把显示状态和提示转交给它
 */
public interface IView extends IBaseView {

    void onStatusChanged(int status);

    void onViewShown();

    void onViewHidden();

    void showMessage(String message);
}
