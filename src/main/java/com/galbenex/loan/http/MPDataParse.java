/*
 * Static helpers that take decoded server payloads and spread them into app-wide Constant fields
 * and a single shared preferences file. saveLoginData is the main path: it records the logged-in
 * user's phone, id, token and flags, stores the bank cards and runs decrypt_bankcard on the first
 * one, and decrypts the identity number. The other helpers store the app configuration and
 * broadcast its arrival, store the cache version of each H5 page, and open the share panel.
 * Several preference keys are prefixed with the user's phone or the card number.
 */
package com.galbenex.loan.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galbenex.bank.utils.BankcardUtil;
import com.galbenex.loan.R;
import com.galbenex.loan.bean.ActivityPopupRuleBean;
import com.galbenex.loan.bean.MPConfigBean;
import com.galbenex.loan.bean.MPHtmlVersionBean;
import com.galbenex.loan.bean.MPUserBankBean;
import com.galbenex.loan.bean.QuestionNaireBean;
import com.galbenex.loan.bean.ShareBean;
import com.galbenex.loan.http.model.UserinfoModel;
import com.galbenex.loan.manager.UserInfoManager;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.Encrypt;
import com.galbenex.loan.utils.GsonUtil;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ShareUtil;
import com.galbenex.loan.utils.Utils;

import java.util.List;

public class MPDataParse {

    /**
     * 解码银行卡号
     *
     * @param context
     * @param scon
     */
    public static void decrypt_bankcard(Context context, MPUserBankBean scon) {
        // Any exception, including one from a null bean, is reported through Utils.postException
        // and stops the remaining steps.
        try {
            String number = scon.getAccount_number();
            try {
                number = Encrypt.decrypt_3des_cbc(number, "BANK_CARD_3DES_KEY", "BANK_CARD_3DES_IV");
            } catch (Exception e) {
                // If decryption fails, the number is kept as received and used as the key prefix
                // below.
                number = scon.getAccount_number();
            }
            SPUtils.setString(context, "kaolalicai_sp", "BANK_NUM", number);
            // The card number itself is the key for the owner's name; the phone, image and quota
            // entries use it as a prefix.
            SPUtils.setString(context, "kaolalicai_sp", number, scon.getName());
            scon.setAccount_number(number);
            SPUtils.setString(context, "kaolalicai_sp", number + "_phone", scon.getPhone());
            SPUtils.setInt(context, "kaolalicai_sp", number + "_img", (BankcardUtil.getBankImageIdByName(scon.getBank())));
            // This reads back the entry just written, so it returns the bank's image id;
            // bank_default is only the lookup default.
            int image_id = SPUtils.getInt(context, "kaolalicai_sp", number + "_img", R.drawable.bank_default);
            // The quota defaults to 50000 when none is stored for this card; nothing in this
            // method writes it.
            scon.setBankQuota(SPUtils.getInt(context, "kaolalicai_sp", number + "_quota", 50000));
            scon.setImgId(image_id);
        } catch (Exception e) {
            Utils.postException(e, context);
        }
    }

    /**
     * App Config Json
     * AppConfig Parse
     *
     * @param context
     * @param jsonConfig
     */
    public static void parseAppConfigData(Context context, String jsonConfig) {
        // Any exception, such as malformed JSON, is swallowed, so neither the cache write nor the
        // broadcast happens.
        try {
            Constant.defaultConfig = JSON.parseObject(jsonConfig, MPConfigBean.class);
            // When parsing yields null, the derived flags keep their old values, but the raw JSON
            // is still cached and the broadcast still sent.
            if (Constant.defaultConfig != null) {
                Constant.IS_SHOW_ONLINE_SERVICE_ENTRA = Constant.defaultConfig.isShow_customer_service();
                QuestionNaireBean qn = Constant.defaultConfig.getQuestionnaire();
                if (qn != null) {
                    Constant.userInvestmentType = qn.getResult();
                }
                ActivityPopupRuleBean activityPopupRuleBean = Constant.defaultConfig.getActivityPopupRule();
                if (activityPopupRuleBean != null) {
                    SPUtils.setInt(context, "kaolalicai_sp", "ACTIVITY_POPUP_SHOW_TYPE", activityPopupRuleBean.getType());
                }
            }
            // The raw string is cached before the success broadcast is sent.
            SPUtils.setString(context, "kaolalicai_sp", "DEFAULT_APP_CONFIG_MSG", jsonConfig);
            context.sendBroadcast(new Intent(
                    "cn.galbenex.getconfig.success"));
        } catch (Exception e) {
        }
    }

    /**
     * 保存用户相关数据
     *
     * @param applicationContext
     * @param jsonResult
     * @throws Exception
     */
    public static void saveLoginData(Context applicationContext, String jsonResult) throws Exception {
        // If this throws, the exception reaches the caller before any state has changed.
        UserinfoModel userinfosModel = GsonUtil.jsonToModel(jsonResult, UserinfoModel.class);
        UserInfoManager.saveUserInfo(applicationContext, jsonResult);
        // 手机号
        Constant.USER_PHONE = userinfosModel.getPhone();
        Constant.IS_LOGIN = true;
        SPUtils.setBoolean(applicationContext, "kaolalicai_sp",
                "IS_LOGIN", true);
        SPUtils.setString(applicationContext, "kaolalicai_sp",
                "USER_PHONE", Constant.USER_PHONE);
        // The previous last-login phone is read before being overwritten, so LAST_USER_NAME holds
        // the earlier account after this call.
        Constant.LAST_USER_NAME = SPUtils.getString(applicationContext, "kaolalicai_sp",
                "LASTEST_LOGIN_USERT", "");
        SPUtils.setString(applicationContext, "kaolalicai_sp",
                "LASTEST_LOGIN_USERT", Constant.USER_PHONE);
        // 存款金额
        double deposit_amount = userinfosModel.getDeposit_amount();
        // USER_EVER_BUY is true only for a positive deposit, while the amount is stored for zero
        // or more. For example, 0 gives false and 0.0, and a negative amount leaves the stored
        // amount as it was.
        if (deposit_amount > 0) {
            SPUtils.setBoolean(applicationContext, "kaolalicai_sp",
                    Constant.USER_PHONE + "USER_EVER_BUY", true);
        } else {
            SPUtils.setBoolean(applicationContext, "kaolalicai_sp",
                    Constant.USER_PHONE + "USER_EVER_BUY", false);
        }
        if (deposit_amount >= 0) {
            SPUtils.setFloat(applicationContext, "kaolalicai_sp", Constant.USER_PHONE + "DEPOSIT_AMOUNT", (float) deposit_amount);
        }
        String userInfo_dt_register = userinfosModel.getCreatedAt();
        Constant.UID = userinfosModel.getUid();
        Constant.IS_VERIFY = userinfosModel.is_verify();
        Constant.HAS_PAYPASSWORD = userinfosModel.isHasPayPassword();

        Constant.ATOKEN = userinfosModel.getToken();

        SPUtils.setString(applicationContext,
                "kaolalicai_sp", "USER_UID",
                Constant.UID);
        Constant.user_info_dt_register = userInfo_dt_register;
        // 用户和银行卡关系
        Constant.card = userinfosModel.getBankcards();
        // The list is serialized before decrypt_bankcard runs, so KLG_PATH keeps the card numbers
        // as received. Only the first card supplies BANK_NAME and is decrypted.
        if (Constant.card != null && Constant.card.size() > 0) {
            SPUtils.setString(applicationContext,
                    "kaolalicai_sp", "BANK_NAME",
                    Constant.card.get(0).getName());
            SPUtils.setString(applicationContext,
                    "kaolalicai_sp", "KLG_PATH",
                    GsonUtil.modelToJson(Constant.card));

            decrypt_bankcard(applicationContext, Constant.card.get(0));
        }

        // A failure here is only reported, so the flags and token below are still saved.
        try {
            // 用户名
            Constant.ID_CARD_NAME = userinfosModel.getReal_name();
            SPUtils.setString(applicationContext,
                    "kaolalicai_sp", "ID_CARD_NAME",
                    Constant.ID_CARD_NAME);
            String card = userinfosModel.getId_card();
            // Only values longer than 20 characters are decrypted; shorter or empty ones leave
            // ID_CARD unchanged.
            if (!TextUtils.isEmpty(card) && card.length() > 20) {
                try {
                    Constant.ID_CARD = Encrypt.decrypt_3des_cbc(card,
                            "ID_CARD_3DES_KEY", "ID_CARD_3DES_IV");
                    // Preferences keep the string as received while Constant.ID_CARD holds the
                    // decrypted text; if decryption fails, ID_CARD is cleared and this write is
                    // skipped.
                    SPUtils.setString(applicationContext,
                            "kaolalicai_sp", "ID_CARD",
                            card);
                } catch (Exception e) {
                    Constant.ID_CARD = "";
                }
            }
        } catch (Exception e) {
            Utils.postException(e, applicationContext);
        }

        // Set on every call that gets past the parse at the top.
        Constant.IS_ACCOUNT = true;
        SPUtils.setBoolean(applicationContext,
                "kaolalicai_sp", "HAS_PAYPASSWORD",
                Constant.HAS_PAYPASSWORD);
        SPUtils.setBoolean(applicationContext,
                "kaolalicai_sp", "IS_VERIFY",
                Constant.IS_VERIFY);
        SPUtils.setString(applicationContext,
                "kaolalicai_sp", "ATOKEN",
                Constant.ATOKEN);
    }

    /**
     * 保存各H5页面的缓存版本，打开页面时作为cache_version参数
     */
    public static void parseH5Version(Context context, List<MPHtmlVersionBean> list) {
        // A null or empty list stores nothing; only the first element is used.
        if (list == null || list.isEmpty()) {
            return;
        }
        MPHtmlVersionBean bean = list.get(0);
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_PAY_ERROR_VERSION", bean.getPay_error());
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_NEWS_VERSION", bean.getNews());
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_FEEDBACK_VERSION", bean.getFeedback());
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_QUESTION_VERSION", bean.getQuestion());
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_TRUST_US_VERSION", bean.getTrust_koala());
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_ASK_FRIEND", bean.getInvite_user());
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_AGREEMENT_VERSION", bean.getAgreement());
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_WITHDRAW_TIPS", bean.getWithdraw_notice());
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_PRODUCTION_INTRODUCTION", bean.getProduct_introduction());
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_SERVICE_AGREEMENT_VERSION", bean.getService_agreement());
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_FOLLOW_WEIXIN", bean.getFollow_weixin());
        SPUtils.setLong(context, "kaolalicai_sp", "HTML_MEDIA_REPORT", bean.getMedia_reports());
    }

    /**
     * 解析分享内容并打开分享面板
     */
    public static void parseShareContent(Activity activity, Object result) {
        // The text of result must be share JSON; a null result throws a NullPointerException.
        ShareBean shareBean = JSON.parseObject(result.toString(), ShareBean.class);
        ShareUtil.startShare(activity, shareBean, null);
    }
}
