/*
 * Holds path constants for web pages and API calls, and builds request URLs whose query strings
 * carry a user id, an access token, a timestamp, a signature and device fields. getUrl joins the
 * host from getNetWork, a path, and one of several parameter sets chosen by an int type.
 * getCommonParamsMap returns the same fields as a map. Signing takes one millisecond timestamp and
 * hashes the request key plus that timestamp with Encrypt.getMD5Str. It appends that hash to a
 * uid/aToken/ts string and hashes the result again. User fields come through the static
 * dataSetService, while createCommonParam looks up version and network state through ARouter on
 * every call.
 */
package com.galbenex.opensource.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.service.OpenSourceServiceHandler;
import com.galbenex.loan.utils.Encrypt;

import java.util.HashMap;
import java.util.Map;

public class HttpUrl {
    public static final String DEBUG = "http://sapp.lender.example";
    /**
     * This is the host that getNetWork returns, and getUrl types 0 to 4 put it in front of the
     * relative paths below. Constants that are already absolute URLs only make sense with type 5
     * or higher, which add no host.
     */
    public static final String KLLC_URI = "https://app.lender.example";

    /**
     * Resolved once, during class initialization. Every user id, token, request key and channel
     * read below goes through this instance. The exceptions are the version and network-state
     * lookups, which createCommonParam and getUrl type 0 route through ARouter.
     */
    public static DataSetService dataSetService = OpenSourceServiceHandler.getDataSetService();

    public static String SELF_URL = "";

    /**第 1 类接口 第 1 类页面**/
    //!!!!!URl地址统一使用相对路径，也就是以"/"开头
    // 年货节活动
    public static String FESTIVAL = "/act_site/spring_activity_2018";
    public static String EDU_REINVEST = "/act_site/edu_reinvest";
    public static String EXPAND_REWARD = "/act_site/expandReward";
    // 微信关注页面
    public static String ATTENTION_WEIXIN = "/msite/follow_wechat";
    // 规范化新人模式
    public static String NEW_USER_TASK = "/act_site/new_user_task_v2";
    // 答题领红包结果展示
    public static String NEW_USER_TASK_ANSWER = "/act_site/answer";
    public static String NEW_USER_PACK = "/act_views/new_user_pack";
    // 活期
    public static String TREASURE = "/msite/wabao";
    // 月初投资
    public static String INVEST_12MONTH = "/act_site/invest_12month";
    // 充值
    public static String MSITE_RECHARGE = "/msite/recharge";
    // 转账充值
    public static String MSITE_TRANSFER_RECHARGE = "/msite/transfer_recharge";
    public static String GUANWANG_RECHARGE_TEACH = "/msite/guanwang_recharge_teach";
    // 充值等待页面
    public static String RECHARGE_WAIT_CALLBACK = "/msite/invest_wait";
    // 常见问题
    public static String QUESTION = "/msite/questions";
    //提现结果展示
    public static String WITHDRAW_CALLBACK = "/msite/withdraw_callback";
    //绑卡本地分页式转跳
    public static String BIND_BANKCARD_CALLBACK = "/msite/tied_card_callback";
    //换绑本地分页式转跳
    public static String MODIFY_MOBILE_CALLBACK = "/user/modify_mobile_callback";
    //解绑本地分页式转跳
    public static String UNBIND_BANKCARD_CALLBACK = "/msite/unbind_bankcard_callback";
    //升级 VIP 本地分页式转跳
    public static String USER_ACTIVE_CALLBACK = "/msite/user_active_callback";
    //授权本地分页式转跳
    public static String USER_AUTH_CALLBACK = "/msite/user_authorization_callback";
    //充值结果展示
    public static String INVEST_CALLBACK = "/msite/invest_callback";

    public static String RECHARGE_CALLBACK = "/msite/recharge_callback";
    public static String RECHARGE_RECORD = "/msite/recharge_record";
    public static String ENHANCE_TIANWANG = "/msite/enhance_tianwang";
    public static String ENHANCE_XINWANG = "/msite/depository_knowledge";
    public static String ENHANCE_KONW_KAOLA = "http://v7.rabbitpre.com/m/mj7mVRAmy";
    public static String ENHANCE_YIYUAN = "/msite/enhance_yiyuan";
    public static String COUPON_DESCRIPTION = "/msite/coupon_description";
    //联系我们(帮助中心)
    public static String HELP_CENTRE = "/msite/kefu_center";
    //联系我们(了解我们)
    public static String KNOW_KAOLA = "http://v6.rabbitpre.com/m/mj7mVRAmy";
    //联系我们(加入我们)
    public static String JOIN_US = "http://viewer.maka.im/k/HKXUSER_AUTHORIZATION1KQL5";
    //联系我们(信任我们)
    public static String TRUST_US = "http://www.lender.example";
    //联系我们(WEIBO TITLE)
    public static String WEIBO_URI = "http://weibo.com/lenderapp";
    //联系我们(WEIBO CONTENT)
    public static String WEIBO_KAOLALICAI_URI = "sinaweibo://userinfo?uid=lenderapp";
    public static String WEIBO_SCHEME = "sinaweibosso://";
    //我要投资表单记录
    public static String VIEW_INVEST = "/koala_app/invest";
    //反馈
    public static String FEEDBACK = "/msite/feedback";
    public static String COLLECT_PHONE = "/api/v2/activity/collect_phone";
    //一次性获取用户信息版本
    public static String GET_USER_INFO = "/api/v2/user/center";
    //修改用户手机号
    public static String MODIFY_MOBILE = "/api/v2/user/modifyMobile";
    //获取快速登录token
    public static String VERTIFICATION_LOGIN = "/api/v2/user/loginByMessageCode";
    //获取openSource Token
    public static String GET_VERIFY_TOKEN = "/api/v2/token/verifyToken";
    //获取服务器时间（其他接口传参需要）
    public static String GET_SERVER_TIME = "/api/v2/util/servertime";
    //发送验证码（新）
    public static String SENDMESSAGE_NEW = "/api/v2/message/send";
    //验证验证码（新）
    public static String VALIDATECODE = "/api/v2/message/validateCode";
    //重置密码
    public static String RESETPASSWORD = "/api/v2/user/resetPassword";
    //用户注册
    public static String USER_REGISTER = "/api/v2/user/registerWithCode";
    //用户登录
    public static String USER_LOGIN = "/api/v2/user/login";
    //我的奖励
    public static String MY_REWARD = "/msite/reward";
    //邀请好友
    public static String INVITE_USER = "/koala_app/invite_user";
    //邀请奖励安全保障
    public static String VIEW_SECURITY = "/msite/security";
    //获取支持银行列表
    public static String SUPPORT_BANK = "/msite/banklist";
    //直接返回Html网页式银行卡和充值流水
    public static String TRADE_RECODE = "/msite/trade_record";
    public static String TRADE = "/msite/trade_record";
    public static String CASH_FLOW = "/msite/cash_flow";
    public static String CASH_FLOW_RECORD = "/msite/cash_flow_record";
    //产品列表网页
    public static String PRODUCT_INTRODUCTION = "/koala_app/product_introduction";
    //风险揭示书2
    public static String RISK_REVEAL = "/msite/risk_and_notallowedItro";
    public static String RISK_ASSESSMENT = "/msite/risk_questionnaire";
    //半年期提现费
    public static String WITHDRAW_TIPS = "/koala_app/withdraw_notice";
    //报告
    public static String REPORT = "/koala_app/report";
    //支付异常
    public static String PAY_ERROR = "/koala_app/pay_error";
    //媒体报道
    public static String MEDIA_REPORT = "http://www.lender.example/media_reports.html";

    /**第 2 类接口 第 1 类页面**/
    //个推统计
    public static String BIND_PUSH_MSG = "/api/v2/push/updateDevice";
    //!!!!!URl地址统一使用相对路径，也就是以"/"开头
    //用户绑定银行卡
    public static String BIND_BANKCARD = "/api/v2/user/bindBankcard";
    public static String BIND_CARD_FOUR_INFORMATION = "/msite/four_information";
    public static String EXPAND_FOUR_INFORMATION = "/msite/four_information";
    //用户解绑银行卡
    public static String UNBIND_BANKCARD = "/api/v2/user/unbindBankcard";
    //用户资产托管平台授权
    public static String USER_AUTHORIZATION = "/api/v2/user/authorization";
    //用户资产托管平台解除授权
    public static String USER_CANCEL_AUTHORIZATION = "/api/v2/user/cancelAuthorization";
    //通知设置
    public static String CONFIG_MSG = "/api/v2/config/getConfig";
    //获取提现信息
    public static String GET_WITHDRAW_ASSET = "/api/v2/withdraw/canWithdrawAsset";
    //版本升级数据
    public static String VERSION_CHECK = "/api/v2/app_version/check";

    //获取通知设置
    public static String NOTIFICATION_GET_CONFIG = "/api/v2/user/getConfig";
    //设置通知设置
    public static String NOTIFICATION_SET_CONFIG = "/api/v2/user/setConfig";
    //获取账户余额
    public static String USER_ACCOUNT_DETAIL = "/api/v2/user_account/totalAsset";
    // 获取是否是会员的接口
    public static String MEMBERSHIP_LIST = "/api/v2/user/vipList";
    //当前账户可充值
    public static String USER_ACCOUNT_CAN_RECHARGE = "/api/v2/user_account/canRecharge";
    //充值
    public static String USER_ACCOUNT_RECHARGE = "/api/v2/user_account/recharge";
    //扩展注册闪屏
    public static String USER_EXPAND = "/api/v2/user/expand";
    //调整手机号第一步
    public static String APPLY_CHANGE_PHONE = "/api/v2/user/applyChangePhone";
    //调整手机号第二步
    public static String APPLY_CHANGE_PHONE_NEW_FRONT = "/api/v2/user/applyChangePhoneNewFront";
    //调整手机号第三步
    public static String APPLY_CHANGE_PHONE_NEW_BACK = "/api/v2/user/applyChangePhoneNewBack";
    //活动成功分享获得奖励
    public static String SHARE_TO_GET_AWARD = "/api/v2/act_api/PurchaseShare/rewardTimeCash";
    //拿取七牛token验证
    public static String GET_QINIU_TOKEN = "/api/v2/qiniu/getToken";
    //当前账户可提现
    public static String USER_ACCOUNT_WITHDRAW = "/api/v2/user_account/withdrawNew";
    public static String USER_ACCOUNT_CAN_WITHDRAW = "/api/v2/user_account/canWithdraw";
    //手机号注册查询
    public static String ISREGISTER = "/api/v2/user/isRegister";
    //获取产品列表
    public static String GET_PRODUCT_LIST = "/api/v2/product/list";
    //资产明细
    public static String ASSET_LIST = "/api/v2/asset/list";
    //获取主页资产
    public static String GET_MAIN_ASSET = "/api/v2/overview/home";
    //获取还款计划
    public static String REPAYMENT_PLAN_LIST = "/api/v2/asset/repaymentPlanList";
    //还款类型
    public static String REPAYMENT_FUTURE_CLASSIFY = "/api/v2/asset/repaymentFutureClassify";
    //指定的某个资产的详情
    public static String ASSET_DETAIL = "/api/v2/asset/assetDetail";
    public static String ASSET_CALCULATOR_URL = "/api/v2/asset/calculator";
    //投资页面
    public static String ASSET_INVEST = "/api/v2/asset/invest";
    //组合列表
    public static String COMBINE_LIST_URL = "/api/v2/asset/combineList";
    //查看资产页面
    public static String ASSET_CAN_INVEST = "/api/v2/asset/canInvest";
    //退出锁仓模式
    public static String EXIT_REBUY_MODE = "/api/v2/asset/exitRebuyMode";
    //组合资产详情
    public static String ASSET_COMBINE_DETAIL = "/api/v2/asset/combineAssetDetail";
    //专享项目介绍
    public static String PRODUCTON_INTRODUCTION = "/msite/production_introduction";
    //投资记录，回款日历，投资中，已结清
    public static String INVESTING_DETAIL = "/api/v2/user_account/portfolios";
    public static String USER_PRODUCTS = "/msite/user_products";
    public static String USER_PRODUCTS_SETTLED = "/msite/user_products_settled";


    //第一版中转计划的保存
    public static String LAZY_CONFIG_SAVE = "/api/v2/lazyConfig/save";
    //第一版中转计划内容更新
    public static String LAZY_CONFIG_DETAIL = "/api/v2/lazyConfig/detail";
    //懒人规则
    public static String LAZY_RULE = "/msite/autoinvest_rules";

    //我要投资
    public static String INFO_PUBLISH = "/msite/info_publish";

    //需求详情
    public static String DEMAND_DETAIL = "/msite/demand_detail";

    public static String KAOLA_SCHOOL = "/msite/koala_school";

    //  债权协议书
    public static String PROTOCAL_DEBT = "/msite/debt_contract";

    // 存管知识
    public static String DEPOSITORY_KNOWLEDGE = "/msite/depository_knowledge";

    //获取债权列表
    public static String GET_DEBT_LIST = "/api/v2/product/listDebtNew";

    //账单
    public static String TOTAL_BILL = "/msite/totalL_bill";

    //获取用户未读消息
    public static String MESSAGE = "/api/v2/notification/lastTime";
    //获取用户的消息列表转Html
    public static String MESSAGE_LIST = "/koala_app/news";
    //获取用户的消息列表转Html
    public static String MESSAGE_PERSONAL = "/koala_app/news_personal";
    //账户提现
    public static String ACCOUNT_WITHDRAW = "/api/v2/withdraw/withdraw";
    //还款计划
    public static String NOTE_REPAYMENT = "/msite/note_repayment";
    // 借款协议电子版
    public static String CONTRACT_FOR_LEASE = "/msite/contract";
    // 票据线下投资
    public static String BEFORE_INVEST = "/msite/before_invest";
    //VIP等级信息页面
    public static String VIP_LEVEL_INFO = "/msite/vip_info";
    //VIP升级页面
    public static String VIP_CENTER = "/msite/vip_center";

    // 一些其他入口
    //原始债权说明
    public static String ASSETS_NOTES = "/msite/assets_notes";
    public static String ASSETS_TRADE_ORIGINAL = "/msite/assets_trade_original";
    //票据内部转让申请单
    public static String INVEST = "/msite/invest";
    //直投标的订单详情页面
    public static String MSITE_ORDER_DETAIL = "/msite/assets_detail";
    //原始债权订单详情页面
    public static String ORIGINAL_ACCOUNT = "/msite/assets_original";
    //VIP 充值页面
    public static String MSITE_BALANCE_PLUS = "/msite/balance_plus";
    public static String SERVICE_AGREEMENT = "/koala_app/service_agreement";

    /**第 3 类接口 第 1 类页面**/
    // 申请协议
    public static String AGREEMENT = "/msite/agreement";
    // 借款协议
    public static String AGREEMENT_AI = "/msite/agreement_ai";
    public static String AGREEMENT_AI_SECTION = "/msite/static/html/agreement_ai_section.html";
    public static String MSITE_PRIVACY = "/msite/static/html/privacy_instructions.html";


    public static String URL_INVEST_WIKI = "/msite/discover_section?sectionId=11&title=投资百科";
    public static String URL_KAOLA_TEAM = "/msite/discover_section?sectionId=9&title=团队风采";
    public static String URL_USER_STORY = "/msite/discover_section?sectionId=12&title=考粉故事";
    public static String URL_INFO_PLATFORM = "https://www.lenderinfo.example/info/platform?simple=true";

    //平台资质
    public static String ENTERPRISE_QUALIFICATION = "/koala_app/qualification";


    /**
     * Milliseconds since the epoch as a decimal string. Callers that sign must read it once and
     * reuse that value, so that the ts they send equals the ts they hashed.
     */
    public static String getTS() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Opens the query with "?", so it must come first and the path must have no query of its own.
     * A uid of "42" gives "?ud=42". A null or empty uid gives "?s=0", so later "&" parameters
     * still follow a valid "?".
     */
    public static String getUD() {
        String UID = dataSetService.getUID();
        if (UID != null && !UID.equals("")) {
            return "?ud=" + UID;
        } else {
            return "?s=0";
        }
    }

    /**
     * Variant for URLs that already have a query. A uid of "42" gives "&ud=42", and a null or
     * empty uid gives "", so nothing about the user is sent.
     */
    public static String getUD2() {
        String UID = dataSetService.getUID();
        if (UID != null && !UID.equals("")) {
            return "&ud=" + UID;
        } else {
            return "";
        }
    }

    /**
     * Carries no leading separator, so the caller must add "&". For example, true gives
     * "longTtl=true".
     */
    public static String setLongTl(boolean longTl) {
        return "longTtl=" + longTl;
    }

    /**
     * The token is concatenated as-is without URL encoding. A null token becomes the text "null"
     * through Java string concatenation.
     */
    public static String getAToken() {
        return "&aToken=" + dataSetService.getAToken();
    }

    /**
     * Returns "&ts=T&sign=S&longTtl=true". T is read once, so the sent ts and the hashed ts match.
     * With key K, uid U and token A, S is the hash of "uid=U&aToken=A&ts=T&" followed by the hash
     * of K+T.
     */
    public static String getSIGN() {
        String TS = getTS();
        return "&ts=" + TS + "&sign=" + Encrypt.getMD5Str(
                createEntryInfo(TS, Encrypt.getMD5Str(dataSetService.getRequestKey() + TS))) + "&" + setLongTl(true);
    }

    /**
     * Computes the same signature as getSIGN but with its own timestamp, which it does not return.
     * A caller that must send ts alongside the sign should use the overload below with its own
     * timestamp.
     */
    public static String getMD5Sign() {
        String TS = getTS();
        return Encrypt.getMD5Str(
                createEntryInfo(TS, Encrypt.getMD5Str(dataSetService.getRequestKey() + TS)));
    }
    /**
     * Lets the caller sign a timestamp it also sends; getCommonParamsMap uses it this way.
     */
    public static String getMD5Sign(String TS) {
        return Encrypt.getMD5Str(
                createEntryInfo(TS, Encrypt.getMD5Str(dataSetService.getRequestKey() + TS)));
    }

    /**
     * Produces the exact text that is hashed. Changing field order, the "uid" key name or any
     * separator changes every signature. A null uid is written as "null".
     */
    @NonNull
    private static String createEntryInfo(String TS, String md5key) {
        return "uid=" + dataSetService.getUID() + getAToken()
                + "&ts=" + TS + "&" + md5key;
    }

    /**
     * Builds the map form of getCommonParams. One TS is shared by "ts" and "sign", longTtl is a
     * Boolean rather than the text "true", and values are not URL-encoded because they are not put
     * into a query string here.
     */
    public static Map<String, Object> getCommonParamsMap() {
        String TS = getTS();
        Map<String, Object> GTS = new HashMap<>();
        GTS.put("ud", dataSetService.getUID());
        GTS.put("aToken", dataSetService.getAToken());
        GTS.put("ts", TS);
        GTS.put("sign", getMD5Sign(TS));
        GTS.put("longTtl", true);
        GTS.put("version", dataSetService.getVersionName());
        GTS.put("os", "android");
        GTS.put("appChannel", dataSetService.getAppChannel());
        GTS.put("netWorkState", dataSetService.getNetworkState());
        return GTS;
    }

    /**
     * The result looks like
     * "?ud=U&aToken=A&ts=T&sign=S&longTtl=true&version=V&os=android&appChannel=C&netWorkState=N".
     * Because it starts with "?", the path must not already contain a query.
     */
    public static String getCommonParams() {
        return getUD() + getAToken() + getSIGN() + "&" + createCommonParam();
    }

    /**
     * Same fields as getCommonParams but starting with "&" for paths that already have a query.
     * Without a uid, it starts at "&aToken=".
     */
    public static String getCommonParams2() {
        return getUD2() + getAToken() + getSIGN() + "&" + createCommonParam();
    }

    /**
     * Sends only ud (or s=0) plus device fields, with no token, timestamp or signature.
     */
    public static String getCommonParamsUnTS() {
        return getUD() + "&" + createCommonParam();
    }

    /**
     * Sends device fields only, with nothing about the user.
     */
    public static String getCommonParamNoUserMsg() {
        return "?" + createCommonParam();
    }

    /**
     * The result starts with "version=" and has no separator, so callers add "?" or "&" before it.
     * Version and network state come from fresh ARouter lookups, while appChannel comes from the
     * static dataSetService.
     */
    public static String createCommonParam() {
        String versionName = ((DataSetService) ARouter.getInstance().build("/opensource/DataSetService")
                .navigation()).getVersionName();
        String appChannel = "appChannel="+dataSetService.getAppChannel();
        return "version=" + versionName + "&os=android&" + appChannel + "&netWorkState=" +
                ((DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation()).getNetworkState();
    }

    /**
     * Picks the parameter set by type. Types 1 and 4 build identical URLs. In types 1 to 5, param
     * is appended after the common fields, so it should be empty or start with "&". A null param
     * in those types is appended as "null", whereas type 0 treats null like empty.
     */
    public static String getUrl(String httpUrl, int type, String param) {
        if (type == 0) {
            // Type 0 adds only the network state. For example, path "/msite/feedback" with an
            // empty param gives host + "/msite/feedback?netWorkState=N". A non-empty param must
            // already begin with "?", because "&netWorkState=" is appended after it.
            String netWorkState = ((DataSetService)
                    ARouter.getInstance().build("/opensource/DataSetService").navigation()).getNetworkState();
            return getNetWork() + httpUrl + (TextUtils.isEmpty(param) ?
                    "?netWorkState=" + netWorkState : param + "&netWorkState=" + netWorkState);
        } else if (type == 1) {
            return getNetWork() + httpUrl + getCommonParams() + param;
        } else if (type == 2) {
            return getNetWork() + httpUrl + getCommonParamsUnTS() + param;
        } else if (type == 3) {
            return getNetWork() + httpUrl + getCommonParamNoUserMsg() + param;
        } else if (type == 4) {
            return getNetWork() + httpUrl + getCommonParams() + param;
        }else if (type == 5) {
            // No host is added, so httpUrl must already be absolute.
            return httpUrl + getCommonParams() + param;
        } else {
            // Any other type, including negative values, returns httpUrl and param joined
            // verbatim, with no host and no common fields.
            return httpUrl + param;
        }


    }

    /**
     * Always returns KLLC_URI, so changing the target host for getUrl means changing that field.
     */
    public static String getNetWork() {
      return HttpUrl.KLLC_URI;
   }
}
