/*
 * Operations a view offers its presenter: loading display, toasts, statistics tracking, and
 * reactions to request outcomes such as timeout, network failure, expired login, error messages
 * and block popups. BasePresenter forwards its request callbacks to these methods.
 */
package com.galbenex.opensource.base;

import com.galbenex.opensource.bean.BlockPopupBean;

public interface IBaseView {
    /**
     * 展示进度
     */
    void showLoading();

    /**
     * 取消展示进度
     */
    void dismissLoading();

    /**
     * 错误提示
     */
    void showToast(String message);

    /**
     * 分类统计
     */
    void trackEventWithCategory(String category,String action,String label);

    /**
     * 统计事件
     * @param eventName
     * @param eventValue
     */
    void trackEvent(String eventName,String eventValue);

    /**
     * 请求结束（无论成功与否）
     */
    void onRequestFinished();

    /**
     * 请求超时提示
     */
    void onRequestTimeout();

    /**
     * 网络错误提示
     */
    void onNetworkError();

    /**
     * 跳转到登陆界面
     */
    void onLoginTimeout();

    /**
     * 显示错误信息
     */
    void showErrorMessage(String errorMessage);

    /**
     * 拦截混服之弹框
     */
    void showBlockPopup(BlockPopupBean popup);
}
