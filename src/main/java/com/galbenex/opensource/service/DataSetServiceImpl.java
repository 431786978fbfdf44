package com.galbenex.opensource.service;

import android.content.Context;
import android.util.Log;
import android.webkit.WebStorage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.opensource.base.GaHelper;
import com.galbenex.opensource.bean.ABTestBean;
import com.galbenex.opensource.bean.AppConfigBean;
import com.galbenex.opensource.bean.AppVersionBean;
import com.galbenex.opensource.bean.SuccessResultBean;
import com.galbenex.opensource.constants.DataSetConstant;
import com.galbenex.opensource.constants.UserInfoGlobal;
import com.galbenex.opensource.manager.UserInfoManager;
import com.galbenex.opensource.utils.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * This path must stay identical to the one built in OpenSourceServiceHandler, or the lookup there
 * will not find this class. All state is held in static DataSetConstant fields, so every instance
 * sees the same values.
 */
@Route(path = "/opensource/DataSetService")
public class DataSetServiceImpl implements DataSetService{

    public static final String TAG = "DataSetServiceImpl";

    @Override
    public String getNetworkState() {
        return DataSetConstant.LAST_ERROR;
    }

    @Override
    public void setNetworkState(String networkState) {
        DataSetConstant.LAST_ERROR = networkState;
    }

    @Override
    public boolean isLogin() {
        return DataSetConstant.IS_FIRST_LAUNCH;
    }

    @Override
    public void setLogin(boolean login) {
        DataSetConstant.IS_FIRST_LAUNCH = login;
    }

    @Override
    public String getDefaultChannel() {
        return DataSetConstant.CHANNEL_NAME;
    }

    @Override
    public void setDefaultChannel(String defaultChannel) {
        DataSetConstant.CHANNEL_NAME = defaultChannel;
    }

    @Override
    public String getUID() {
        return DataSetConstant.BASE_URL;
    }

    @Override
    public void setUID(String uid) {
        DataSetConstant.BASE_URL = uid;
    }

    @Override
    public String getAToken() {
        return DataSetConstant.H5_URL;
    }

    @Override
    public void setAToken(String aToken) {
        DataSetConstant.H5_URL = aToken;
    }

    @Override
    public String getAppChannel() {
        return DataSetConstant.CACHE_DIR;
    }

    @Override
    public void setAppChannel(String appChannel) {
        DataSetConstant.CACHE_DIR = appChannel;
    }

    @Override
    public String getUserInvestmentType() {
        return DataSetConstant.PUSH_TOKEN;
    }

    @Override
    public void setUserInvestmentType(String userInvestmentType) {
        DataSetConstant.PUSH_TOKEN = userInvestmentType;
    }

    @Override
    public String getGestureSetting() {
        return DataSetConstant.IMAGE_HOST;
    }

    @Override
    public void setGestureSetting(String gestureSetting) {
        DataSetConstant.IMAGE_HOST = gestureSetting;
    }

    @Override
    public String getGesturePwd() {
        return DataSetConstant.USER_AGENT;
    }

    @Override
    public void setGesturePwd(String gesturePwd) {
        DataSetConstant.USER_AGENT = gesturePwd;
    }

    @Override
    public boolean getHasPayPassword() {
        return DataSetConstant.IS_PRIVACY_AGREED;
    }

    @Override
    public void setHasPayPassword(boolean hasPayPassword) {
        DataSetConstant.IS_PRIVACY_AGREED = hasPayPassword;
    }

    @Override
    public boolean getGestureStatus() {

        return DataSetConstant.IS_LOGGED_IN;
    }

    @Override
    public void setGestureStatus(boolean gestureStatus) {
        DataSetConstant.IS_LOGGED_IN = gestureStatus;
    }

    @Override
    public UserInfoGlobal getUserInfoGlobal() {
        return DataSetConstant.USER_INFO;
    }

    @Override
    public void setUserInfoGlobal(UserInfoGlobal userInfoGlobal) {
        DataSetConstant.USER_INFO = userInfoGlobal;
    }

    @Override
    public AppVersionBean getDefaultAppVersion() {
        return DataSetConstant.APP_VERSION_INFO;
    }

    @Override
    public void setDefaultAppVersion(AppVersionBean appVersionBean) {
        DataSetConstant.APP_VERSION_INFO = appVersionBean;
    }

    @Override
    public AppConfigBean getDefaultAppConfig() {
        return DataSetConstant.APP_CONFIG;
    }

    @Override
    public void setDefaultAppConfig(AppConfigBean appConfigBean) {
        DataSetConstant.APP_CONFIG = appConfigBean;
    }

    @Override
    public SuccessResultBean successDisplay() {
        return DataSetConstant.SUCCESS_RESULT;
    }

    @Override
    public void setSuccessDisplay(SuccessResultBean successResultBean) {
        DataSetConstant.SUCCESS_RESULT = successResultBean;
    }

    @Override
    public String getVersionName() {
        return DataSetConstant.DEVICE_ID;
    }

    @Override
    public void setVersionName(String versionName) {
        DataSetConstant.DEVICE_ID = versionName;
    }

    @Override
    public boolean getFingerPrintAuthStatus() {
        return DataSetConstant.IS_UPGRADING;
    }

    @Override
    public void setFingerPrintAuthStatus(boolean fingerPrintAuthStatus) {
        DataSetConstant.IS_UPGRADING = fingerPrintAuthStatus;
    }

    @Override
    public String getUpdateDate() {
        return DataSetConstant.PAY_KEY;
    }

    @Override
    public void setUpdateDate(String updateDate) {
        DataSetConstant.PAY_KEY = updateDate;
    }

    @Override
    public String getServiceVersion() {
        return DataSetConstant.DEVICE_TOKEN;
    }

    @Override
    public void setServiceVersion(String serviceVersion) {
        DataSetConstant.DEVICE_TOKEN = serviceVersion;
    }

    @Override
    public String getLowestVersion() {
        return DataSetConstant.APP_VERSION;
    }

    @Override
    public void setLowestVersion(String lowestVersion) {
        DataSetConstant.APP_VERSION = lowestVersion;
    }

    @Override
    public boolean getMandatoryUpdate() {
        return DataSetConstant.IS_DEBUG;
    }

    @Override
    public void setMandatoryUpdate(boolean mandatoryUpdate) {
        DataSetConstant.IS_DEBUG = mandatoryUpdate;
    }

    @Override
    public String getUserAgent() {
        return DataSetConstant.NOTICE_URL;
    }

    @Override
    public void setUserAgent(String userAgent) {
        DataSetConstant.NOTICE_URL = userAgent;
    }

    @Override
    public ABTestBean getABTestBean() {
        return DataSetConstant.AB_TEST;
    }

    @Override
    public void setABTestBean(ABTestBean abTestBean) {
        DataSetConstant.AB_TEST = abTestBean;
    }

    @Override
    public String getLastUserName() {
        return DataSetConstant.SERVER_TIME;
    }

    @Override
    public void setLastUserName(String lastUserName) {
        DataSetConstant.SERVER_TIME = lastUserName;
    }

    @Override
    public void clearData(Context context) {
        if (context == null) {
            return;
        }
        // Runs first because the alias is the current user name, which is still set at this point.
        // The callback only logs the result, so a failed unbind does not stop the logout.
        PushAgent.getInstance(context).deleteAlias(getUserInfoGlobal().getUserName(), "phone", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.d(TAG, "umeng push deleteAlias=" + isSuccess + ",message=" + message);
            }
        });
        // This goes through the routed service rather than this. Because the state is static, the
        // effect is the same either way.
        OpenSourceServiceHandler.getDataSetService().setLogin(false);
        setUserInvestmentType("");
        SPUtils.setBoolean(context, "kaolalicai_sp", "IS_LOGIN", false);
        SPUtils.setString(context, "kaolalicai_sp", "USER_UID", "");
        SPUtils.setLong(context, "kaolalicai_sp", "IF_SETGESTURE_TIME", 0L);
        // These keys are prefixed with the current user's phone. They must be written while that
        // phone is still set, before UserInfoManager.clearUserInfo runs. With phone "138", the key
        // becomes "138FINGERPRINT_UNLOCK_SWITCH".
        SPUtils.setBoolean(context, "kaolalicai_sp", getUserInfoGlobal().getUserPhone() + "FINGERPRINT_UNLOCK_SWITCH", false);
        SPUtils.setBoolean(context, "kaolalicai_sp", getUserInfoGlobal().getUserPhone() + "GESTURE_STAUTS", false);
        SPUtils.setString(context, "kaolalicai_sp", getUserInfoGlobal().getUserPhone() + "NEW_GESTURE_PWD", "");
        setFingerPrintAuthStatus(false);
        setGestureSetting("");
        setAToken("");
        setUID("");
        setHasPayPassword(false);
        setGestureStatus(false);
        setGesturePwd("");

        SPUtils.setString(context, "kaolalicai_sp", "ATOKEN", "");
        SPUtils.setString(context, "kaolalicai_sp", "ID_CARD_NAME", "");
        SPUtils.setString(context, "kaolalicai_sp", "ID_CARD", "");
        SPUtils.setBoolean(context, "kaolalicai_sp", "HAS_PAYPASSWORD", false);
        // This is reset to an empty JSON object rather than "", so a later parse still yields an
        // object.
        SPUtils.setString(context, "kaolalicai_sp", "ACCOUNT", "{}");
        SPUtils.setInt(context, "kaolalicai_sp", getUserInfoGlobal().getUserName() + "USER_LEVEL", 0);
        //设置用户等级
        SPUtils.setString(context, "kaolalicai_sp", getUserInfoGlobal().getUserName() + "USER_LEVEL_NAME", "");
        // 修改用户绑定手机号状态
        SPUtils.setInt(context, "kaolalicai_sp", getUserInfoGlobal().getUserName() + "MODIFY_PHONE_STATUS", 0);
        SPUtils.setString(context, "kaolalicai_sp", getUserInfoGlobal().getUserName() + "MODIFY_PHONE_MARK", "");
        SPUtils.setInt(context, "kaolalicai_sp", "EYE_STATUS", 0);

        // Runs only after every user-name-prefixed key has been written above.
        UserInfoManager.clearUserInfo(context);
        // Subscribers to "LOGOUT_SUCCESS_RECEIVER" run after all local state has been reset, so
        // they observe the logged-out values.
        RxBus.get().post("LOGOUT_SUCCESS_RECEIVER", "");

        WebStorage webStorage = WebStorage.getInstance();
        // Drops WebView web storage for all origins, so pages cannot read the previous user's
        // data.
        webStorage.deleteAllData();

        // Empty ids detach later crash and analytics reports from the logged-out user.
        CrashReport.setUserId("");
        GaHelper.getInstance().setUserId("");
    }

    @Override
    public void getLocalData(Context context) {
        // Must run first: every later line reads getUserInfoGlobal(), and the per-user keys depend
        // on the name set next.
        UserInfoManager.loadUserInfoGlobal(context);
        String current_num = SPUtils.getString(context, "kaolalicai_sp", "USER_NAME", "");
        // The name prefers USER_PHONE, then falls back to USER_NAME, then to "".
        getUserInfoGlobal().setUserName(SPUtils.getString(context, "kaolalicai_sp", "USER_PHONE", current_num));
        setUID(SPUtils.getString(context, "kaolalicai_sp", "USER_UID", ""));
        // These keys are built from the phone that loadUserInfoGlobal has just set; with no phone
        // they become bare suffixes such as "GESTURE_STAUTS".
        setFingerPrintAuthStatus(SPUtils.getBoolean(context, "kaolalicai_sp", getUserInfoGlobal().getUserPhone() + "FINGERPRINT_UNLOCK_SWITCH", false));
        setGestureStatus(SPUtils.getBoolean(context, "kaolalicai_sp", getUserInfoGlobal().getUserPhone() + "GESTURE_STAUTS", false));
        setGesturePwd(SPUtils.getString(context, "kaolalicai_sp", getUserInfoGlobal().getUserPhone() + "NEW_GESTURE_PWD", ""));
        setLogin(SPUtils.getBoolean(context, "kaolalicai_sp", "IS_LOGIN", false));
        setUpdateDate(SPUtils.getString(context, "kaolalicai_sp", "UPDATE_DATE", ""));
        setAToken(SPUtils.getString(context, "kaolalicai_sp", "ATOKEN", ""));
        setHasPayPassword(SPUtils.getBoolean(context, "kaolalicai_sp", "HAS_PAYPASSWORD", false));
        // The default is the current in-memory value, so a missing key leaves the field unchanged
        // instead of clearing it. The key strings must match exactly wherever they are written.
        setServiceVersion(SPUtils.getString(context, "kaolalicai_sp", "SERIVCE_VERSION", getServiceVersion()));
        setLowestVersion(SPUtils.getString(context, "kaolalicai_sp", "LOWEST_VERSION", getLowestVersion()));
        setMandatoryUpdate(SPUtils.getBoolean(context, "kaolalicai_sp", "MANDATORY_UPDATE", getMandatoryUpdate()));

        // With no stored value, "{}" parses to a bean with default fields rather than null.
        String app_config_json = SPUtils.getString(context, "kaolalicai_sp", "DEFAULT_APP_CONFIG_MSG", "{}");
        setDefaultAppConfig(JSON.parseObject(app_config_json, AppConfigBean.class));

        String app_version_json = SPUtils.getString(context, "kaolalicai_sp", "DEFAULT_APP_VERSION", "{}");
        setDefaultAppVersion(JSON.parseObject(app_version_json, AppVersionBean.class));

        // The A/B group is stored per user, so it is read only after the user name is known. Gson
        // is used here, while the two beans above are parsed with fastjson.
        String ab_test_json = SPUtils.getString(context, "kaolalicai_sp", getUserInfoGlobal().getUserName() + "ab_test_group", "{}");
        setABTestBean(new Gson().fromJson(ab_test_json, ABTestBean.class));
    }

    /**
     * ARouter calls this once when it first creates the provider. Nothing needs setting up here,
     * because state lives in static fields and getLocalData loads it on demand.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public String getRequestKey() {
        return "REQUEST_KEY_PLACEHOLDER";
    }
}
