/*
 * Extends IBaseView with two calls: one pushes the user info bean, the other ends the refresh.
 */
package com.galbenex.business.view;

import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.opensource.base.IBaseView;

/**
 * 我的资产的视图接口
 */
public interface IPersonalView extends IBaseView {

    void showUserInfo(UserinfoBean userInfo);

    void finishRefresh();
}
