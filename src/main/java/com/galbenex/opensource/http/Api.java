package com.galbenex.opensource.http;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

/**
 *
 * 描述: 抽取所有接口地址公用
 *
 */

public class Api {

    /**
     * Every endpoint below is a relative path joined onto BASE_URL and VERSION by the Retrofit
     * builder in HttpHelper, so changing either field only takes effect on the next reCreate.
     */
    public static String BASE_URL = "https://app.lending-service.example/";
    public static String VERSION = "api/v2/";

    public static String ISREGISTER = "user/isRegister";
    public static String VERTIFICATION_LOGIN = "user/loginByMessageCode";  //验证码登录
    public static String USER_LOGIN = "user/login"; //普通密码登录
    public static String USER_REGISTER = "user/registerWithCode";
    public static String RESETPASSWORD = "user/resetPassword";  //重置密码
    public static String SENDMESSAGE_NEW = "message/send";  //短信验证码
    public static String GET_BANK_INFO = "user/getBankInfo";
    public static String BIND_BANKCARD = "user/bindBankcard";
    public static String BANK_CARD_PREDICT = "user/bankcardPredict";
    public static String USER_EXPAND = "user/expand";
    public static String GET_USER_INFO = "user/center";
    public static String GET_DEBT_LIST = "product/listDebtNew";
    public static String GET_SMART_LIST = "product/listSmart";   //天天赚
    public static String GET_EARNING_LIST = "user/getEarningList";   //赚钱列表
    public static String GET_PRODUCT_LIST_OLD = "product/listNormal";  //新手专享
    public static String GET_PRODUCT_LIST = "product/listGroup";       //超级赚钱
    public static String CONFIG_MSG = "config/getConfig";
    public static String INVESTING_DETAIL = "user_account/portfolios";  //在投明细
    public static String GET_INVESTMENT_TABS = "product/tabs";
    public static String GET_QINIU_TOKEN = "qiniu/getToken";
    public static String USER_AUTHORIZATION = "user/authorization";
    public static String USER_CANCEL_AUTHORIZATION = "user/cancelAuthorization";
    public static String UNBIND_BANKCARD = "user/unbindBankcard";
    /**
     * Same path as BIND_BANKCARD; binding and updating a card call the same endpoint.
     */
    public static String UPDATE_BANKCARD = "user/bindBankcard";
    public static String GET_MAIN_ASSET = "overview/home";
    public static String REPAYMENT_PLAN_LIST = "asset/repaymentPlanList";
    public static String REPAYMENT_FUTURE_CLASSIFY = "asset/repaymentFutureClassify";
    public static String MESSAGE = "notification/lastTime";
    public static String GET_TOTAL_ASSET_AND_BALANCE_LIST = "user/getTotalAssetAndBalanceList";
    public static String DEL_BANK_CARD_HISTORY = "user/delBankcardHistory";
    public static String GET_BANK_CARD_HISTORY_LIST = "user/bankcardHistoryList";
    public static String MODIFY_MOBILE = "user/modifyMobile";
    public static String USER_ACCOUNT_CAN_RECHARGE = "user_account/canRecharge";
    public static String USER_ACCOUNT_RECHARGE = "user_account/recharge";
    public static String USER_ACCOUNT_CAN_WITHDRAW = "user_account/canWithdraw";
    public static String USER_ACCOUNT_WITHDRAW = "user_account/withdrawNew";
    /**
     * 我要提现
     */
    public static String GET_WITHDRAW_ASSET = "withdraw/canWithdrawAsset";
    /**推送绑定*/
    public static String BIND_PUSH_MSG = "push/updateDevice";

    public static String GET_VERIFY_TOKEN = "token/verifyToken";

    //VIP中心
    public static String VIP_CENTER = "account/vipCenter";
    //VIP兑换
    public static String VIP_EXCHANGE = "account/exchange";
    //会员列表
    public static String MEMBERSHIP_LIST = "user/vipList";
    public static String VERSION_CHECK = "app_version/check";

    // 消息设置 获取
    public static String NOTIFICATION_GET_CONFIG = "user/getConfig";
    // 消息设置 保存
    public static String NOTIFICATION_SET_CONFIG = "user/setConfig";
    //服务器时间
    public static String GET_SERVER_TIME = "util/servertime";
    public static String LAZY_CONFIG_DETAIL = "lazyConfig/detail";
    //保存快省配置
    public static String LAZY_CONFIG_SAVE = "lazyConfig/save";

    public static String ASSET_LIST = "asset/list";
    /**获取可投资产*/
    public static String ASSET_CAN_INVEST = "asset/canInvest";
    /**投资计算器*/
    public static String ASSET_CALCULATOR_URL = "asset/calculator";
    /**投资*/
    public static String ASSET_INVEST = "asset/invest";
    /**
     * 资产详情
     */
    public static String ASSET_DETAIL = "asset/assetDetail";

    /**
     * 查看列表上组合债权
     */
    public static String COMBINE_LIST_URL = "asset/combineList";

    /**
     * 查看组合债权下的散标列表
     */
    public static String ASSET_COMBINE_DETAIL = "asset/combineAssetDetail";

    /**
     * 获取A/B 实验结果
     */
    public static String ABTEST_GROUP = "account/abtestGroup";

    public static String COLLECT_PHONE = "activity/collect_phone";

    public static String EXIT_REBUY_MODE = "asset/exitRebuyMode";

    public static String ORDER_REBUY_CONFIG = "asset/saveRebuyConfig";

    /**
     * These two paths start with a slash, which makes Retrofit resolve them against the host root
     * rather than under VERSION.
     */
    public static String DAILY_CREDIT_GOODS = "/activity/api/dailyCredit/goods";
    /**
     * The leading space is part of the path value; any code that joins or compares this path
     * receives it unchanged.
     */
    public static String DAILY_CREDIT_BUY_GOODS = " /activity/api/dailyCredit/buyGoods";

    /**
     * 拼装Url
     *
     * @param requestType 请求方式标识
     * @param params      url请求参数
     */
    public static String getUrl(String url, int requestType, String params) {
        // Type 0 looks up the service by route on every call and appends only the network state; a
        // null or empty params value starts a fresh query with "?", otherwise params is expected
        // to already hold its own "?".
        if (requestType == 0) {
            DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
            String netWorkState = dataSetService.getNetworkState();
            return url + (TextUtils.isEmpty(params) ?
                    "?" + "netWorkState=" + netWorkState
                    : params + "&" + "netWorkState=" + netWorkState);
        }else if (requestType == 1) {
            // Types 1, 4 and 5 build identical URLs; params is appended after the common query, so
            // it has to begin with "&" when not empty.
            return url + HttpUrl.getCommonParams() + params;
        } else if (requestType == 2) {
            // Same shape as type 1 but uses the common parameter set from getCommonParamsUnTS.
            return url + HttpUrl.getCommonParamsUnTS() + params;
        } else if (requestType == 3){
            // Same shape as type 1 but uses the common parameter set from getCommonParamNoUserMsg.
            return url + HttpUrl.getCommonParamNoUserMsg() + params;
        } else if (requestType == 4) {
            return url + HttpUrl.getCommonParams() + params;
        } else if (requestType == 5) {
            return url + HttpUrl.getCommonParams() + params;
        } else {
            // Any other type adds no common parameters at all.
            return url + params;
        }
    }
}
