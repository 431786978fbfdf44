/*
 * Status changes arrive as int codes, and errors come with a code plus a message; hideLoading is
 * separate from finishRefresh.
 */
package com.galbenex.business.view;

import com.galbenex.business.bean.MainInfoBean;
import com.galbenex.opensource.base.IBaseView;

/**
 * 首页的视图接口：presenter 通过它显示首页数据、结束下拉刷新
 */
public interface IMainFragmentView extends IBaseView {

    void showMainInfo(MainInfoBean mainInfoBean);

    void finishRefresh();

    void hideLoading();

    void onStatusChanged(int status);

    void onError(int status, String errorMsg);
}
