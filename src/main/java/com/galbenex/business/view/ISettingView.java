/*
 * Authorization content arrives as a string for openAuthHtml; cancellation and general messages
 * come through separate text calls.
 */
package com.galbenex.business.view;

import com.galbenex.opensource.base.IBaseView;

/**
 * 设置页的视图接口：授权投标的开通与关闭
 */
public interface ISettingView extends IBaseView {

    void showMessage(String message);

    void closePage();

    void openAuthHtml(String html);

    void onAuthCancelled(String message);
}
