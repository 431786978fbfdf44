/*
 * Holds server base addresses, relative endpoint paths and the helpers that assemble full request
 * URLs. getNetWork chooses the base. The common-parameter helpers append user id, access token, a
 * timestamped signature, app version, OS and network state, all read from Constant at call time,
 * so UID and ATOKEN should be set, as saveLoginData does, before signed URLs are built. getUrl
 * combines these according to an integer type.
 */
package com.galbenex.loan.http;

import android.text.TextUtils;

import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.Encrypt;

/**
 * 共用http接口类
 */

public class MPHttpUrl {


    /**
     * beta环境下后台Ip
     */
    public static final String
            DEV2 =          "http://dev2.sample.example", //dev2服务器
            BETA_URI_NAVY = "http://192.168.1.69",
            BETA_URI_TINA = "http://192.168.1.55",
            BETA_URI_ZACK = "http://192.168.1.67",
            BETA_URI_HANK = "http://192.168.1.169:8001",
            BETA_URI_JUMP = "http://192.168.1.63",
            BETA_URI_CK =   "http://192.168.1.54:8006",
            BETA_URI_9013 = "http://203.0.113.10:9013",
            BETA_URI_9035 = "http://203.0.113.10:9035",
            BETA_URI_NICK = "http://192.168.1.125:8002",
            BETA_URI_NIKO = "http://192.168.1.79:8899",
            BETA_URI_9038 = "http://203.0.113.10:9038",
            BETA_URI_9039 = "http://203.0.113.10:9039",
            BETA_URI_9041 = "http://203.0.113.10:9041",

            BETA_URI_9045 = "http://203.0.113.10:9045";
    // 正式环境URL
    public static final String KLLC_URI = "https://app.sample.example";

    /**
     * Debug-only base override; an empty value falls back to the development server.
     */
    public static String SELF_URL = "";

    //apk热修复下载地址
    public static String APK_PATCH_DOWNLOAD_URL = "http://patch.sample.example/patch_signed_7zip-mix";

    /**
     * Debug builds return the override if set, otherwise the development server; release builds
     * always return the production base.
     */
    public static String getNetWork() {
        if (Constant.IS_DEBUG) {
            if (!TextUtils.isEmpty(SELF_URL)) {
                return SELF_URL;
            } else {
               return DEV2; //dev2服务器
            }
        } else {
            return KLLC_URI;
        }
    }

    /**
     * GET_VERSION URL路劲
     */
    public static String
            VERSION_UPDATE = "/app_version/find",
            VERSION_CHECK = "/app_version/check",
            CONFIG_MSG = "/config/getConfig",
            GET_SPLASH_IMAGE_URL = "/config/getStartBannerPicture",
            ISREGISTER = "/user/isRegister",
            USER_REGISTER = "/user/register",
            USER_LOGIN = "/user/login",
            VERTIFICATION_LOGIN = "/user/loginByMessageCode",
            GET_PAYMENT_CHNL = "/purchase/getPaymentChnl",
            PURCHASE_PAYTO = "/purchase/payto",
            SENDMESSAGE = "/message/sendMessage",
            SENDMESSAGE_NEW = "/message/send",
            GET_SERVER_TIME = "/util/servertime",
            GET_VERIFY_TOKEN = "/token/verifyToken",
            VALIDATECODE = "/message/validateCode",
            BIND_PUSH_MSG = "/push/updateDevice",
            GET_MAIN_ASSET = "/asset/getUserAsset",

            SEND_PAY_MESSAGE = "/purchase/sendPayMessage",
            MESSAGE = "/notification/lastTime",
            VALIDATE_PAYPWD_URL = "/user/validatePayPassword",
            SHARE = "/user_share/share",
            EXCEPTION_STATISTIC_URL = "/exceptionReport/userException",

            BUY_STATISTIC_URL = "/phonelog/saveLogs",
            SAVE_LOG_PURCHASE_URL = "/phonelog/saveLogPurchase",

            GET_WITHDRAW_ASSET = "/withdraw/canWithdrawAsset",
            ACCOUNT_WITHDRAW = "/withdraw/withdraw",

            FIX_TO_CUR_URL = "/product/transTimeProduct",
            GET_CURTFIX_URL = "/product/transProductInfo",
            CURRENT_TO_FIX = "/product/transProduct",

            CURRENT_DETAIL_URL = "/asset/demandAssets",
            FIX_DETAIL = "/asset/productAssetsNew",
            GET_ASSET_DETAIL = "/asset/getAssetDetail",
            UPDATE_REBUY_TYPE = "/asset/updateRebuyType",

            GET_BUY_CONFIG = "/user/getPurchaseConfigNew",

            DELAY_BLOCK_DAY_URL = "/asset/delayBlockDay",
            EDIT_BANK_URL = "/user_account/modifyBankcard",

            ACCESS_TOKEN = "/token/accessToken",
            BANK_CARD_MSG = "/util/getBankcardBin",
            VERTIFICATION_YIBAO = "/user/certifyAddBankcard",//易宝四要素认证
            SUPPORT_BANK_LIST = "/user/certifyPre",//易宝获取银行列表
            GET_ALL_ASSET = "/asset/overview",
            GET_ALL_ASSET_OVERVIEW = "/asset/guestOverview",
            UPDATEPAYPASSWORD = "/user/updatePayPassword",
            RESETPAYPASSWORD = "/user/resetPayPassword",
            RESETPASSWORD = "/user/resetPassword",
            ORDER_TIME = "/order/getOrderTime",                                  //获取订单时间
            CASHFLOW_TIME = "/User_account_cashflow/getCashflowTime",           //获取流水时间
            SMART_CONFIG = "/Theme/getThemeData",                                //获取主题配置
            COLLECT_PHONE = "/activity/collect_phone",
            NOTIFICATION_GET_CONFIG = "/user/getConfig",
            NOTIFICATION_SET_CONFIG = "/user/setConfig",
            HTML_VERSION = "/cache/version",
            PAY_ERROR = "/koala_app/pay_error",
            FEEDBACK = "/koala_app/feedback",
            ABOUT_US = "/koala_app/about_us",
            AGREEMENT = "/koala_app/agreement",
            SERVICE_AGREEMENT = "/koala_app/service_agreement",
            PRODUCTON_INTRODUCTION = "/koala_app/product_introduction",
            QUESTION = "/koala_app/question",
            TRUST_US = "http://www.sample.example",
            EXPERIENCE_GOLD = "/koala_app/new_user",
            MESSAGE_LIST = "/koala_app/news",
            MESSAGE_PERSONAL = "/koala_app/news_personal",
            WITHDRAW_TIPS = "/koala_app/withdraw_notice",
            CASHFLOW_NOTICE = "/koala_app/cashflow_notice",
            JOIN_US = "http://viewer.maka.im/k/JOINUS01",
            MEDIA_REPORT = "http://www.sample.example/media_reports.html",
            ATTENTION_WEIXIN = "/koala_app/follow_weixin",
            INVITE_USER = "/koala_app/invite_user",
            CASHFLOW = "/koala_app/cashflow",                      //交易记录
            TRADE = "/koala_app/trade",
            RISK_ASSESSMENT = "/koala_app/risk_assessment",
            NOTE_MATCH = "/koala_app/note_match",
            VIEW_INVEST = "/koala_app/invest",                     //特殊类型视图
            VIEW_SECURITY = "/koala_app/security",                 //安全保障
            REPORT = "/koala_app/report",                          //安全报告
            ENTERPRISE_QUALIFICATION = "/koala_app/qualification",
            WEIBO_URI = "http://weibo.com/sampleapp",
            WEIBO_SCHEME = "sinaweibosso://",
            WEIBO_KAOLALICAI_URI = "sinaweibo://userinfo?uid=sampleapp";


    /**
     * 获取token的地址
     *
     * @param tt
     * @return
     */
    public static String getUTOKEN(String tt) {
        // For tt=abc this gives base, the access-token path,
        // ?ud=..&aToken=..&ts=..&sign=..&longTtl=true&version=..&os=android&netWorkState=.., then
        // &tt=abc.
        return getNetWork() + ACCESS_TOKEN + MPHttpUrl.getCommonParams() + "&tt=" + tt;
    }

    /**
     * Encrypt Rtaken
     *
     * @return
     */
    public static String getRtaken() {
        // Encrypts the current time in milliseconds; returns an empty string if encryption throws.
        String rtaken = "";
        try {
            rtaken = Encrypt.encrypt_3des_cbc(
                    String.valueOf(System.currentTimeMillis()),
                    "RTAKEN_3DES_KEY", "RTAKEN_3DES_IV");
        } catch (Exception e) {
        }
        return rtaken;
    }

    /**
     * Current time in milliseconds as decimal text.
     */
    public static String getTS() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public static String getUD() {
        // The ? form opens a query string; getUD2 is the & form for a query that already has
        // parameters.
        return "?ud=" + Constant.UID;
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public static String getUD2() {
        return "&ud=" + Constant.UID;
    }

    /**
     * 是否长链接
     *
     * @return
     */
    public static String setLongTl(boolean bool) {
        // Gives longTtl=true or longTtl=false with no leading separator; getSIGN adds the &.
        return "longTtl=" + bool;
    }

    /**
     * 获取用户凭证Token
     *
     * @return
     */
    public static String getAToken() {
        // The token is appended without URL encoding; a null token becomes the text null.
        return "&aToken=" + Constant.ATOKEN;
    }

    /**
     * 获取签名
     *
     * @return
     */
    public static String getSIGN() {

        // One timestamp is read and reused, so the ts sent in the URL matches the one inside both
        // hashes.
        String ts = getTS();
        String sign = Encrypt.getMD5Str("SIGN_SALT" + ts);
        // Example: with uid 7, token t and ts 1000, the text hashed is uid=7&aToken=t&ts=1000&
        // followed by the salted hash of 1000.
        String ciphertext = Encrypt.getMD5Str("uid=" + Constant.UID + getAToken()
                + "&ts=" + ts + "&" + sign);

        // Always requests the long token lifetime.
        return "&ts=" + ts + "&sign=" + ciphertext + "&" + setLongTl(true);
    }

    /**
     * 获取公共参数
     *
     * @return
     */
    public static String getCommonParams() {

        // Starts with ? so it must follow a path that has no query; getCommonParams2 is identical
        // except that it starts with &.
        return getUD() + getAToken() + getSIGN() + "&version=" + Constant.VERSION
                + "&os=android" + "&netWorkState=" + Constant.NETWORK_STATE;
    }

    /**
     * 获取公共参数2
     *
     * @return
     */
    public static String getCommonParams2() {

        return getUD2() + getAToken() + getSIGN() + "&version=" + Constant.VERSION
                + "&os=android" + "&netWorkState=" + Constant.NETWORK_STATE;
    }

    /**
     * 获取公共参数，不含token和签名
     *
     * @return
     */
    public static String getCommonParamsUnTS() {
        // Same as getCommonParams without the token and signature.
        return getUD() + "&version=" + Constant.VERSION + "&os=android"
                + "&netWorkState=" + Constant.NETWORK_STATE;
    }

    /**
     * 获取公共参数，无用户信息
     *
     * @return
     */
    public static String getCommonParamUnUserMsg() {
        // Carries no user fields; getUrl type 3 appends plugin version and source after it.
        return "?version=" + Constant.VERSION + "&os=android"

                + "&netWorkState=" + Constant.NETWORK_STATE;
    }


    /**
     * 获取URL
     *
     * @param url
     * @param type
     * @param param
     * @return
     */
    public static String getUrl(String url, int type, String param) {
        // Types 0 to 4 prefix the base from getNetWork; type 5 and any other value expect url to
        // be absolute already. Types 1 to 5 expect param to be empty or to start with &.
        String url2 = url;
        if (type == 0) {
            //默认请求
            url2 = getNetWork() + url + (TextUtils.isEmpty(param) ? "?netWorkState=" + Constant.NETWORK_STATE : param + "&netWorkState=" + Constant.NETWORK_STATE);
        } else if (type == 1) {
            //需TS验证的请求，正常需加TS的都用这个
            url2 = getNetWork() + url + getCommonParams() + param;
        } else if (type == 2) {
            //不需要时间戳验证的请求
            url2 = getNetWork() + url + getCommonParamsUnTS() + param;
        } else if (type == 3) {
            //不需要用户信息的请求
            url2 = getNetWork() + url + getCommonParamUnUserMsg() + "&plugin_version=" + Constant.PLUGIN_VERSION + "&klg_from=kllc" + param;
        } else if (type == 4) {
            // Type 1 plus plugin version and source tag.
            url2 = getNetWork() + url + getCommonParams() + "&plugin_version=" + Constant.PLUGIN_VERSION + "&klg_from=kllc" + param;
        } else if (type == 5) {
                // The same parameters as type 4 but without the base, for absolute addresses.
                url2 =  url + getCommonParams() + "&plugin_version=" + Constant.PLUGIN_VERSION + "&klg_from=kllc" + param;
        } else {
            // Any other type only appends param to url.
            url2 = url + param;
        }
        return url2;
    }
}
