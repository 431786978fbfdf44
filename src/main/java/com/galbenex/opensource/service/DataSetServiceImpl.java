/*
 * Holds the app's session, user and version state in static fields of DataSetConstant, exposed
 * through plain getters and setters, and moves that state to and from SharedPreferences through
 * SPUtils. Every accessor reads or writes a static, so all instances, including each one ARouter
 * hands out for the route, see the same values. getLocalData restores the state from the
 * preference file and calls UserInfoManager.loadUserInfoGlobal before anything else. clearData is
 * the logout path: it resets the same keys and statics, then clears user info, notifies listeners
 * over RxBus, wipes web storage and blanks crash and analytics user ids.
 */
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
 * The route path must match the string that OpenSourceServiceHandler.getDataSetService builds, or
 * that lookup will not reach this class.
 */
@Route(path = "/opensource/DataSetService")
public class DataSetServiceImpl implements DataSetService{

    /**
     * Log tag, used only by the push alias callback in clearData.
     */
    public static final String TAG = "DataSetServiceImpl";

    @Override
    public String getNetworkState() {
        return DataSetConstant.NETWORK_STATE;
    }

    @Override
    public void setNetworkState(String networkState) {
        DataSetConstant.NETWORK_STATE = networkState;
    }

    /**
     * Reflects only the in-memory flag; the persisted IS_LOGIN key is synced separately, by
     * getLocalData on load and by clearData on logout.
     */
    @Override
    public boolean isLogin() {
        return DataSetConstant.IS_LOGIN;
    }

    @Override
    public void setLogin(boolean login) {
        DataSetConstant.IS_LOGIN = login;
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
        return DataSetConstant.UID;
    }

    @Override
    public void setUID(String uid) {
        DataSetConstant.UID = uid;
    }

    @Override
    public String getAToken() {
        return DataSetConstant.A_TOKEN;
    }

    @Override
    public void setAToken(String aToken) {
        DataSetConstant.A_TOKEN = aToken;
    }

    @Override
    public String getAppChannel() {
        return DataSetConstant.APP_CHANNEL;
    }

    @Override
    public void setAppChannel(String appChannel) {
        DataSetConstant.APP_CHANNEL = appChannel;
    }

    @Override
    public String getUserInvestmentType() {
        return DataSetConstant.USER_INVESTMENT_TYPE;
    }

    @Override
    public void setUserInvestmentType(String userInvestmentType) {
        DataSetConstant.USER_INVESTMENT_TYPE = userInvestmentType;
    }

    @Override
    public String getGestureSetting() {
        return DataSetConstant.GESTURE_SETTING;
    }

    @Override
    public void setGestureSetting(String gestureSetting) {
        DataSetConstant.GESTURE_SETTING = gestureSetting;
    }

    @Override
    public String getGesturePwd() {
        return DataSetConstant.GESTURE_PWD;
    }

    @Override
    public void setGesturePwd(String gesturePwd) {
        DataSetConstant.GESTURE_PWD = gesturePwd;
    }

    @Override
    public boolean getHasPayPassword() {
        return DataSetConstant.HAS_PAY_PASSWORD;
    }

    @Override
    public void setHasPayPassword(boolean hasPayPassword) {
        DataSetConstant.HAS_PAY_PASSWORD = hasPayPassword;
    }

    @Override
    public boolean getGestureStatus() {

        return DataSetConstant.GESTURE_STATUS;
    }

    @Override
    public void setGestureStatus(boolean gestureStatus) {
        DataSetConstant.GESTURE_STATUS = gestureStatus;
    }

    /**
     * Returns the shared static instance itself; clearData and getLocalData call methods on the
     * result without a null check, so it must be set before either runs.
     */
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
        return DataSetConstant.VERSION_NAME;
    }

    @Override
    public void setVersionName(String versionName) {
        DataSetConstant.VERSION_NAME = versionName;
    }

    @Override
    public boolean getFingerPrintAuthStatus() {
        return DataSetConstant.FINGERPRINT_AUTH_STATUS;
    }

    @Override
    public void setFingerPrintAuthStatus(boolean fingerPrintAuthStatus) {
        DataSetConstant.FINGERPRINT_AUTH_STATUS = fingerPrintAuthStatus;
    }

    @Override
    public String getUpdateDate() {
        return DataSetConstant.UPDATE_DATE;
    }

    @Override
    public void setUpdateDate(String updateDate) {
        DataSetConstant.UPDATE_DATE = updateDate;
    }

    @Override
    public String getServiceVersion() {
        return DataSetConstant.SERVICE_VERSION;
    }

    @Override
    public void setServiceVersion(String serviceVersion) {
        DataSetConstant.SERVICE_VERSION = serviceVersion;
    }

    @Override
    public String getLowestVersion() {
        return DataSetConstant.LOWEST_VERSION;
    }

    @Override
    public void setLowestVersion(String lowestVersion) {
        DataSetConstant.LOWEST_VERSION = lowestVersion;
    }

    @Override
    public boolean getMandatoryUpdate() {
        return DataSetConstant.MANDATORY_UPDATE;
    }

    @Override
    public void setMandatoryUpdate(boolean mandatoryUpdate) {
        DataSetConstant.MANDATORY_UPDATE = mandatoryUpdate;
    }

    @Override
    public String getUserAgent() {
        return DataSetConstant.USER_AGENT;
    }

    @Override
    public void setUserAgent(String userAgent) {
        DataSetConstant.USER_AGENT = userAgent;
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
        return DataSetConstant.LAST_USER_NAME;
    }

    @Override
    public void setLastUserName(String lastUserName) {
        DataSetConstant.LAST_USER_NAME = lastUserName;
    }

    @Override
    public void clearData(Context context) {
        // A null context returns at once, leaving every in-memory and stored value untouched.
        if (context == null) {
            return;
        }
        // Removes the push alias registered under the user name with type "phone". The callback
        // only logs the outcome, so logout carries on whether or not removal succeeds.
        PushAgent.getInstance(context).deleteAlias(getUserInfoGlobal().getUserName(), "phone", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.d(TAG, "umeng push deleteAlias=" + isSuccess + ",message=" + message);
            }
        });
        // Goes through the routed service instead of this instance, but both write the same
        // static, so the effect equals setLogin(false).
        OpenSourceServiceHandler.getDataSetService().setLogin(false);
        setUserInvestmentType("");
        // Persisted counterpart of the in-memory login flag, which getLocalData reads back.
        SPUtils.setBoolean(context, "kaolalicai_sp", "IS_LOGIN", false);
        SPUtils.setString(context, "kaolalicai_sp", "USER_UID", "");
        SPUtils.setLong(context, "kaolalicai_sp", "IF_SETGESTURE_TIME", 0L);
        // These keys are prefixed with the current user's phone. They must be written while that
        // phone is still set, before UserInfoManager.clearUserInfo runs. With phone "138", the key
        // becomes "138FINGERPRINT_UNLOCK_SWITCH".
        SPUtils.setBoolean(context, "kaolalicai_sp", getUserInfoGlobal().getUserPhone() + "FINGERPRINT_UNLOCK_SWITCH", false);
        SPUtils.setBoolean(context, "kaolalicai_sp", getUserInfoGlobal().getUserPhone() + "GESTURE_STAUTS", false);
        SPUtils.setString(context, "kaolalicai_sp", getUserInfoGlobal().getUserPhone() + "NEW_GESTURE_PWD", "");
        // Resets the in-memory copies of the values just cleared on disk, so reads made before the
        // next getLocalData agree with storage.
        setFingerPrintAuthStatus(false);
        setGestureSetting("");
        setAToken("");
        setUID("");
        setHasPayPassword(false);
        setGestureStatus(false);
        setGesturePwd("");

        // ATOKEN and HAS_PAYPASSWORD are among the keys getLocalData loads; writing empty and
        // false here means a later load restores a logged-out state.
        SPUtils.setString(context, "kaolalicai_sp", "ATOKEN", "");
        SPUtils.setString(context, "kaolalicai_sp", "ID_CARD_NAME", "");
        SPUtils.setString(context, "kaolalicai_sp", "ID_CARD", "");
        SPUtils.setBoolean(context, "kaolalicai_sp", "HAS_PAYPASSWORD", false);
        // The account entry is reset to an empty JSON object, not to an empty string.
        SPUtils.setString(context, "kaolalicai_sp", "ACCOUNT", "{}");
        // These keys are prefixed with the user name, so they too rely on clearUserInfo not having
        // run yet; with name "abc" this writes "abcUSER_LEVEL".
        SPUtils.setInt(context, "kaolalicai_sp", getUserInfoGlobal().getUserName() + "USER_LEVEL", 0);
        //设置用户等级
        SPUtils.setString(context, "kaolalicai_sp", getUserInfoGlobal().getUserName() + "USER_LEVEL_NAME", "");
        // 修改用户绑定手机号状态
        SPUtils.setInt(context, "kaolalicai_sp", getUserInfoGlobal().getUserName() + "MODIFY_PHONE_STATUS", 0);
        SPUtils.setString(context, "kaolalicai_sp", getUserInfoGlobal().getUserName() + "MODIFY_PHONE_MARK", "");
        SPUtils.setInt(context, "kaolalicai_sp", "EYE_STATUS", 0);

        UserInfoManager.clearUserInfo(context);
        // Posted only after all local state above is reset, so subscribers to the
        // LOGOUT_SUCCESS_RECEIVER tag receive an empty-string payload and see the logged-out
        // values.
        RxBus.get().post("LOGOUT_SUCCESS_RECEIVER", "");

        // Deletes all storage used by the WebView JavaScript storage APIs across every origin, so
        // pages keep no data from the session that is ending.
        WebStorage webStorage = WebStorage.getInstance();
        webStorage.deleteAllData();

        // Blanks the Bugly user id so that later crash reports are not tied to this user; GaHelper
        // receives the same empty id.
        CrashReport.setUserId("");
        GaHelper.getInstance().setUserId("");
    }

    /**
     * Loads persisted state into the statics. Most missing keys fall back to empty or false, but
     * the three version keys fall back to the current in-memory values, so an absent key leaves
     * those unchanged.
     */
    @Override
    public void getLocalData(Context context) {
        // Any user name this loads is replaced two lines down by the stored USER_PHONE or
        // USER_NAME value.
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
        // The default is the current static, so when there is no SERIVCE_VERSION key the existing
        // service version is kept; the next two lines follow the same pattern.
        setServiceVersion(SPUtils.getString(context, "kaolalicai_sp", "SERIVCE_VERSION", getServiceVersion()));
        setLowestVersion(SPUtils.getString(context, "kaolalicai_sp", "LOWEST_VERSION", getLowestVersion()));
        setMandatoryUpdate(SPUtils.getBoolean(context, "kaolalicai_sp", "MANDATORY_UPDATE", getMandatoryUpdate()));

        // When the key is absent, the default "{}" parses to an object whose fields hold their
        // defaults, so APP_CONFIG is not left null in that case; the version bean below works the
        // same way.
        String app_config_json = SPUtils.getString(context, "kaolalicai_sp", "DEFAULT_APP_CONFIG_MSG", "{}");
        setDefaultAppConfig(JSON.parseObject(app_config_json, AppConfigBean.class));

        String app_version_json = SPUtils.getString(context, "kaolalicai_sp", "DEFAULT_APP_VERSION", "{}");
        setDefaultAppVersion(JSON.parseObject(app_version_json, AppVersionBean.class));

        // The key uses the user name set at the top of this method, so this line must stay after
        // that one; name "abc" reads "abcab_test_group". Gson parses this value instead of
        // fastjson, and "{}" likewise yields an empty bean.
        String ab_test_json = SPUtils.getString(context, "kaolalicai_sp", getUserInfoGlobal().getUserName() + "ab_test_group", "{}");
        setABTestBean(new Gson().fromJson(ab_test_json, ABTestBean.class));
    }

    /**
     * ARouter calls this when it creates the provider. Nothing is set up here because all state is
     * static and is filled by getLocalData.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Returns a fixed string literal, not a value kept in DataSetConstant, and no setter exists
     * for it.
     */
    @Override
    public String getRequestKey() {
        return "REQUEST_KEY_PLACEHOLDER";
    }
}
