/*
 * Keeps the signed-in user's profile, bank and quota details in two places: an in-memory user-info
 * object from the routed DataSetService and persistent storage reached through SPUtils. Each
 * setter writes the in-memory field, where one exists, and then the stored value, while each
 * getter reads only storage. Identity, VIP and flag values use keys prefixed with the in-memory
 * phone number, so each phone has its own entries. The phone itself and the bank, quota and
 * main-info entries use fixed keys. loadUserInfoGlobal rebuilds the in-memory object from storage,
 * and clearUserInfo resets both.
 */
package com.galbenex.opensource.manager;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.bean.AuthorizationBean;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;

public class UserInfoManager {
    /**
     * Resolved once through ARouter when the class loads and shared by every method, each of which
     * dereferences it without a null check.
     */
    private static DataSetService dataSetService= (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();

    /**
     * The phone is stored under a fixed key, which lets loadUserInfoGlobal read it back before any
     * per-user key can be built.
     */
    public static void setUserPhone(Context context, String userPhone) {
        dataSetService.getUserInfoGlobal().setUserPhone(userPhone);
        SPUtils.setString(context, "kaolalicai_sp","USER_PHONE", userPhone);
    }

    public static String getUserPhone(Context context) {
        // Returns an empty string when nothing is stored; the other getters likewise fall back to
        // an empty string, false or 0.
        return SPUtils.getString(context, "kaolalicai_sp","USER_PHONE", "");
    }

    public static void setUserRealName(Context context, String userRealName) {
        dataSetService.getUserInfoGlobal().setUserRealName(userRealName);
        // The key is built from the phone currently in memory, e.g. phone "123" gives
        // "123USER_REAL_NAME". With an empty in-memory phone the key is plain "USER_REAL_NAME", so
        // the phone must be set or loaded first to reach this user's entry.
        SPUtils.setString(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone()+"USER_REAL_NAME", userRealName);
    }

    public static String getUserRealName(Context context) {
        return SPUtils.getString(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone()+"USER_REAL_NAME", "");
    }


    public static void setIdCard(Context context, String idCard) {
        dataSetService.getUserInfoGlobal().setIdCardNumber(idCard);
        SPUtils.setString(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone()+"ID_CARD", idCard);
    }

    public static String getIdCard(Context context) {
        return SPUtils.getString(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone()+"ID_CARD", "");
    }

    public static void setNewUser(Context context, boolean newUser) {
        dataSetService.getUserInfoGlobal().setNewUser(newUser);
        SPUtils.setBoolean(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone() + "IS_NEW_USER", newUser);
    }

    public static boolean isNewUser(Context context) {
        return SPUtils.getBoolean(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone() + "IS_NEW_USER", false);
    }

    public static void setExpand(Context context, boolean isExpand) {
        dataSetService.getUserInfoGlobal().setExpand(isExpand);
        SPUtils.setBoolean(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone() + "IS_EXPAND", isExpand);
    }

    public static boolean isExpand(Context context) {
        return SPUtils.getBoolean(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone() + "IS_EXPAND", false);
    }


    public static void setHasBankcard(Context context, boolean hasBankcard) {
        dataSetService.getUserInfoGlobal().setBankBound(hasBankcard);
        SPUtils.setBoolean(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone() + "HAS_BANKCARD", hasBankcard);
    }

    public static boolean isVip(Context context) {
        return SPUtils.getBoolean(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone() + "IS_VIP", false);
    }

    public static void setVip(Context context, boolean isVip) {
        dataSetService.getUserInfoGlobal().setVip(isVip);
        SPUtils.setBoolean(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone() + "IS_VIP", isVip);
    }

    /**
     * 设置等级
     * @param level 当前等级
     */
    public static void setVipLevel(Context context, int level) {
        // -1 means no level has been stored yet for this phone, so the first call never counts as
        // an upgrade.
        int preLevel = SPUtils.getInt(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone() + "VIP_LEVEL", -1);
        SPUtils.setInt(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone() + "VIP_LEVEL", level);
        // Only a rise sets the flag, e.g. stored 2 and then level 3. A drop or an equal level
        // leaves the flag as it was, and this method never clears it or updates the in-memory
        // object.
        if(preLevel != -1 && preLevel < level) {
            SPUtils.setBoolean(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone() + "IS_VIP_UPGRADE", true);
        }
    }

    public static boolean hasBankcard(Context context) {
        return SPUtils.getBoolean(context, "kaolalicai_sp",dataSetService.getUserInfoGlobal().getUserPhone() + "HAS_BANKCARD", false);
    }

    public static void setPhoneBankName(Context context, String name) {
        dataSetService.getUserInfoGlobal().setPhoneBankName(name);
        // The bank and quota entries use fixed keys, so they are not tied to the current phone and
        // stay readable under another phone until overwritten.
        SPUtils.setString(context, "kaolalicai_sp","USER_PHONEBANK_NAME", name);
    }

    public static String getPhoneBankName(Context context) {
        return SPUtils.getString(context, "kaolalicai_sp","USER_PHONEBANK_NAME", "");
    }

    public static void setPhoneBankCardNumber(Context context, String name) {
        dataSetService.getUserInfoGlobal().setPhoneBankCardNumber(name);
        SPUtils.setString(context, "kaolalicai_sp","USER_PHONEBANKCARD_NUMBER", name);
    }

    public static String getPhoneBankCardNumber(Context context) {
        return SPUtils.getString(context, "kaolalicai_sp","USER_PHONEBANKCARD_NUMBER", "");
    }

    public static void setPhoneBankCardNumberShort(Context context, String name) {
        dataSetService.getUserInfoGlobal().setPhoneBankCardNumberShort(name);
        SPUtils.setString(context, "kaolalicai_sp","USER_PHONEBANKCARD_NUMBER_SHORT", name);
    }

    public static String getPhoneBankCardNumberShort(Context context) {
        return SPUtils.getString(context, "kaolalicai_sp","USER_PHONEBANKCARD_NUMBER_SHORT", "");
    }

     public static void setPhoneBankAbbreviation(Context context, String name) {
        dataSetService.getUserInfoGlobal().setPhoneBankAbbreviation(name);
        SPUtils.setString(context, "kaolalicai_sp","USER_PHONEBANK_ABBREVIATION", name);
    }

    public static String getPhoneBankAbbreviation(Context context) {
        return SPUtils.getString(context, "kaolalicai_sp","USER_PHONEBANK_ABBREVIATION", "");
    }

    public static void setPhoneQuotaPerDayLimit(Context context, int count) {
        dataSetService.getUserInfoGlobal().setPhoneQuotaPerDayLimit(count);
        SPUtils.setInt(context, "kaolalicai_sp","USER_PHONEQUOTA_PER_DAY_LIMIT", count);
    }

    public static int getPhoneQuotaPerDayLimit(Context context) {
        return SPUtils.getInt(context, "kaolalicai_sp","USER_PHONEQUOTA_PER_DAY_LIMIT", 0);
    }

    public static String getMainInfoBeanObject(Context context) {
        return SPUtils.getString(context, "kaolalicai_sp","MAIN_INFO_BEAN_OBJECT", "");
    }

    /**
     * This value is only persisted; it has no in-memory counterpart.
     */
    public static void setMainInfoBeanObject(Context context, String bean) {
        SPUtils.setString(context, "kaolalicai_sp","MAIN_INFO_BEAN_OBJECT", bean);
    }

    public static void setPhoneQuotaPerTransaction(Context context, int count) {
        dataSetService.getUserInfoGlobal().setPhoneQuotaPerTransaction(count);
        SPUtils.setInt(context, "kaolalicai_sp","USER_PHONEQUOTA_PER_TRANSACTION", count);
    }

    public static int getPhoneQuotaPerTransaction(Context context) {
        return SPUtils.getInt(context, "kaolalicai_sp","USER_PHONEQUOTA_PER_TRANSACTION", 0);
    }

    public static void setPhoneBankCardMobile(Context context, String name) {
        dataSetService.getUserInfoGlobal().setPhoneBankCardMobile(name);
        SPUtils.setString(context, "kaolalicai_sp","USER_PHONEBANKCARD_MOBILE", name);
    }

    public static String getPhoneBankCardMobile(Context context ) {
        return SPUtils.getString(context, "kaolalicai_sp","USER_PHONEBANKCARD_MOBILE", "");
    }


    public static void clearUserInfo(Context context) {
        // The per-user resets run while the in-memory phone is still set, so they overwrite this
        // phone's prefixed entries; clearing the phone first would send them to unprefixed keys.
        setNewUser(context, false);
        setExpand(context, false);
        setHasBankcard(context, false);
        setPhoneBankName(context,"");
        setPhoneBankCardNumber(context, "");
        setPhoneBankCardNumberShort(context, "");
        setPhoneBankAbbreviation(context, "");
        setUserRealName(context, "");
        setPhoneQuotaPerDayLimit(context, 0);
        setPhoneQuotaPerTransaction(context, 0);
        setPhoneBankCardMobile(context, "");
        setIdCard(context, "");
        //清空单例中的用户数据
        dataSetService.getUserInfoGlobal().setUserPhone("");
        dataSetService.getUserInfoGlobal().setAuthorization((AuthorizationBean) null);
        dataSetService.getUserInfoGlobal().setVip(false);
    }

    //加载单例中的用户数据
    public static void loadUserInfoGlobal(Context context) {
        // The phone must be loaded first, because each getter after it builds its key from the
        // in-memory phone and would otherwise read entries for whatever phone memory held before.
        dataSetService.getUserInfoGlobal().setUserPhone(getUserPhone(context));
        dataSetService.getUserInfoGlobal().setUserRealName(getUserRealName(context));
        dataSetService.getUserInfoGlobal().setIdCardNumber(getIdCard(context));
        dataSetService.getUserInfoGlobal().setNewUser(isNewUser(context));
        dataSetService.getUserInfoGlobal().setExpand(isExpand(context));
        // VIP status and authorization are not restored by this method.
        dataSetService.getUserInfoGlobal().setBankBound(hasBankcard(context));
        dataSetService.getUserInfoGlobal().setPhoneBankName(getPhoneBankName(context));
        dataSetService.getUserInfoGlobal().setPhoneBankCardNumber(getPhoneBankCardNumber(context));
        dataSetService.getUserInfoGlobal().setPhoneBankCardNumberShort(getPhoneBankCardNumberShort(context));
        dataSetService.getUserInfoGlobal().setPhoneBankAbbreviation(getPhoneBankAbbreviation(context));
        dataSetService.getUserInfoGlobal().setPhoneQuotaPerDayLimit(getPhoneQuotaPerDayLimit(context));
        dataSetService.getUserInfoGlobal().setPhoneQuotaPerTransaction(getPhoneQuotaPerTransaction(context));
        dataSetService.getUserInfoGlobal().setPhoneBankCardMobile(getPhoneBankCardMobile(context));
    }
}
