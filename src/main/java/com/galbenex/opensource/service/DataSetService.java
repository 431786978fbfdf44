/*
 * Declares the data layer that the app reads and writes through ARouter. It covers the login and
 * session flags, tokens and ids, and the gesture, fingerprint and pay-password settings. It also
 * covers channel and version details, cached config beans and A/B test groups. Because the
 * interface extends IProvider, callers obtain the implementation by route path instead of
 * constructing it. Most members come in getter and setter pairs over one value, and successDisplay
 * reads the value that setSuccessDisplay writes.
 */
package com.galbenex.opensource.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.galbenex.opensource.bean.ABTestBean;
import com.galbenex.opensource.bean.AppConfigBean;
import com.galbenex.opensource.bean.AppVersionBean;
import com.galbenex.opensource.bean.SuccessResultBean;
import com.galbenex.opensource.constants.UserInfoGlobal;

public interface DataSetService extends IProvider {
    //================数据层接口
    String getNetworkState();

    void setNetworkState(String networkState);

    boolean isLogin();

    void setLogin(boolean login);

    String getDefaultChannel();

    void setDefaultChannel(String defaultChannel);

    String getUID();

    void setUID(String uid);

    String getAToken();

    void setAToken(String aToken);

    String getAppChannel();

    void setAppChannel(String appChannel);

    String getUserInvestmentType();

    void setUserInvestmentType(String userInvestmentType);

    String getGestureSetting();

    void setGestureSetting(String gestureSetting);

    String getGesturePwd();

    void setGesturePwd(String gesturePwd);

    boolean getHasPayPassword();

    void setHasPayPassword(boolean hasPayPassword);

    boolean getGestureStatus();

    void setGestureStatus(boolean gestureStatus);

    UserInfoGlobal getUserInfoGlobal ();

    void setUserInfoGlobal(UserInfoGlobal userInfoGlobal);

    AppVersionBean getDefaultAppVersion();

    void setDefaultAppVersion(AppVersionBean appVersionBean);

    AppConfigBean getDefaultAppConfig();

    void setDefaultAppConfig(AppConfigBean appConfigBean);

    SuccessResultBean successDisplay();

    void setSuccessDisplay(SuccessResultBean successResultBean);

    String getVersionName();

    void setVersionName(String versionName);

    boolean getFingerPrintAuthStatus();

    void setFingerPrintAuthStatus(boolean fingerPrintAuthStatus);

    String getUpdateDate();

    void setUpdateDate(String updateDate);

    String getServiceVersion();

    void setServiceVersion(String serviceVersion);

    String getLowestVersion();

    void setLowestVersion(String lowestVersion);

    boolean getMandatoryUpdate();

    void setMandatoryUpdate(boolean mandatoryUpdate);


    String getUserAgent();

    void setUserAgent(String userAgent);

    ABTestBean getABTestBean();

    void setABTestBean(ABTestBean abTestBean);

    String getLastUserName();

    void setLastUserName(String lastUserName);

    /**
     * Logs the user out by resetting both stored and in-memory user state for the given context;
     * the implementation does nothing when the context is null.
     */
    void clearData(Context context);

    /**
     * Despite the get prefix it returns nothing: it fills the values above from stored
     * preferences, so call it before relying on their getters.
     */
    void getLocalData(Context context);

    String getRequestKey();
}
