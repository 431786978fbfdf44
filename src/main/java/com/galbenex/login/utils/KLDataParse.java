/*
 * Saves a newly logged-in user's profile to three places: UserInfoManager, the DataSetService
 * found through ARouter, and one SPUtils preferences file. The phone number goes from the bean
 * into the service first and is then read back from the service to build the preference values and
 * keys, so the service setters must run before the preference writes that read them.
 */
package com.galbenex.login.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.opensource.base.GaHelper;
import com.galbenex.opensource.manager.UserInfoManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 个人的数据管理
 */
public class KLDataParse {
    /**
     * 保存登录后的用户信息
     */
    public static void saveLoginData(Context context, UserinfoBean login) {
        UserInfoManager.setUserPhone(context, login.getPhone());     //个人信息-手机号
        UserInfoManager.setExpand(context, login.isExpand());    //个人信息-用户级别,是否展期
        UserInfoManager.setNewUser(context, login.getIsNewUser());   //个人信息-用户级别,是否新用户
        UserInfoManager.setIdCard(context, login.getId_card());    //个人信息-用户级别,身份证号码

        DataSetService global = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        global.setLogin(true);
        global.getUserInfoGlobal().setUserPhone(login.getPhone()); //存入正在登陆的用户手机号
        SPUtils.setBoolean(context, "kaolalicai_sp", "IS_LOGIN", true);
        SPUtils.setString(context, "kaolalicai_sp", "USER_PHONE", global.getUserInfoGlobal().getUserPhone());
        // This must run before the next line. It copies the previous login's phone into the
        // service before that key is overwritten with the current phone. On a first login the
        // default gives an empty string.
        global.setLastUserName(SPUtils.getString(context, "kaolalicai_sp", "LASTEST_LOGIN_USERT", "")); //记录上次登录的手机号
        SPUtils.setString(context, "kaolalicai_sp", "LASTEST_LOGIN_USERT", global.getUserInfoGlobal().getUserPhone()); //记录本次上次登录的手机号
        login.getCreatedAt();
        global.setUID(login.getUid());
        global.setHasPayPassword(login.isHasPayPassword());
        global.setAToken(login.getToken());
        SPUtils.setString(context, "kaolalicai_sp", "USER_UID", global.getUID());
        // This runs after setUID above, so crash reports and analytics are tagged with the new
        // UID. GaHelper needs initTracker to have run before this call.
        CrashReport.setUserId(global.getUID());
        GaHelper.getInstance().setUserId(global.getUID());
        SPUtils.setBoolean(context, "kaolalicai_sp", "HAS_PAYPASSWORD", global.getHasPayPassword());
        SPUtils.setString(context, "kaolalicai_sp", "ATOKEN", global.getAToken());
        // Level keys are prefixed with the phone, so each account on the device keeps its own
        // level; for example, phone 123 gives the key 123USER_LEVEL.
        SPUtils.setInt(context, "kaolalicai_sp", global.getUserInfoGlobal().getUserPhone() + "USER_LEVEL", login.getUserLevel());//个人信息-用户级别
        SPUtils.setString(context, "kaolalicai_sp", global.getUserInfoGlobal().getUserPhone() + "USER_LEVEL_NAME", login.getUserLevelName());//个人信息-用户级别文字说明
    }
}
