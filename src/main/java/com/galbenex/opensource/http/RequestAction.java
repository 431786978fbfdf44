/*
 * Defines integer codes that tag kinds of requests, the same kind of int that RequestCallBack
 * receives as ACTION. Only the numbers matter to a receiver, so each name must keep a distinct
 * value. The values shown are all distinct and run from -1 up to 84, with gaps, and are not
 * declared in numeric order. A new code should be checked against the whole list, not just its
 * neighbours.
 */
package com.galbenex.opensource.http;

public class RequestAction {
    /**
     * The only negative code, so it cannot collide with any request code below.
     */
    public static final int FAILURE_ACTION = -1;

    public static final int SAVE_LOG_PURCHASE_URL_ACTION = 3;

    public static final int COLLECT_PHONE_ACTION = 6;
    public static final int BANK_CARD_MSG_ACTION = 7;
    public static final int UNBIND_BANKCARD_ACTION = 8;
    public static final int BIND_BANKCARD_ACTION = 29;
    public static final int SUPPORT_BANK_LIST_ACTION = 30;
    public static final int VERSION_CHECK_ACTION = 32;
    public static final int RESETPASSWORD_ACTION = 34;
    public static final int NOTIFICATION_GET_CONFIG = 39;
    public static final int NOTIFICATION_SET_CONFIG = 40;
    public static final int ACCOUNT_WITHDRAW_ACTION = 41;
    public static final int GET_SERVER_TIME_ACTION = 43;
    public static final int GET_VERIFY_TOKEN_ACTION = 44;
    public static final int SENDMESSAGE_NEW_ACTION = 45;
    public static final int NOTE_REPAYMENT_PLAN_ACTION = 46;
    /**
     * Declared out of numeric order, with 68 placed between 46 and 47, so the largest value cannot
     * be read off the end of the list.
     */
    public static final int REPAYMENT_PLAN_LIST_ACTION = 68;
    public static final int MEMBERSHIP_LIST_ACTION = 47;
    public static final int VALIDATECODE_ACTION = 69;
    public static final int ISREGISTER_ACTION = 49;
    public static final int GET_QINIU_TOKEN_ACTION = 50;
    public static final int APPLY_CHANGE_PHONE_ACTION = 51;
    public static final int SHARE_TO_GET_AWARD_ACTION = 52;
    public static final int APPLY_CHANGE_PHONE_NEW_FRONT_ACTION = 53;
    public static final int APPLY_CHANGE_PHONE_NEW_BACK_ACTION = 54;
    public static final int USER_EXPAND_ACTION = 55;
    public static final int USER_ACCOUNT_RECHARGE_ACTION = 56;
    public static final int USER_ACCOUNT_CAN_WITHDRAW_ACTION = 57;
    public static final int USER_ACCOUNT_WITHDRAW_ACTION = 58;
    public static final int ASSET_CAN_INVEST_ACTION = 59;
    public static final int ASSET_INVEST_ACTION = 60;
    public static final int USER_ACCOUNT_DETAIL_ACTION = 61;
    public static final int GET_USER_INFO_ACTION = 62;
    public static final int MODIFY_MOBILE_ACTION = 63;
    public static final int USER_ACCOUNT_CAN_RECHARGE_ACTION = 64;
    public static final int GET_PRODUCT_LIST_ACTION = 65;
    public static final int ASSET_LIST_ACTION = 66;
    public static final int ASSET_DETAIL_ACTION = 67;
    /**
     * Despite the URL suffix, this is an int action code like the others, not an address.
     */
    public static final int ASSET_SUGGEST_URL = 79;
    /**
     * Together with 72 and 73 further down, four codes from 72 to 75 share the LAZY_CONFIG_SAVE
     * prefix. They let a receiver tell apart separate uses of the single save path in HttpUrl.
     */
    public static final int LAZY_CONFIG_SAVE_ACTION_SWITCH = 74;
    public static final int LAZY_CONFIG_SAVE_ACTION_SWITCH_UPDATE_DATA = 75;


    /**跑马灯**/
    public static final int LOAN_MESSAGE_ACTION = 19;

    /**注册相关**/
    public static final int USER_LOGIN_ACTION = 20;
    public static final int VERTIFICATION_LOGIN_ACTION = 21;
    public static final int USER_REGISTER_ACTION = 70;

    /**账户相关**/
    public static final int GET_USER_ASSET_ACTION = 18;
    public static final int GET_WITHDRAW_ASSET_ACTION = 25;

    /**消息推送**/
    public static final int BIND_PUSH_MSG_ACTION = 26;
    /**配置消息**/
    public static final int CONFIG_MSG_ACTION = 27;
    public static final int INVESTING_DETAIL_ACTION = 76;

    /*惰性中转计划*/
    public static final int LAZY_CONFIG_DETAIL_ACTION = 71;
    public static final int LAZY_CONFIG_SAVE_ACTION_BACK = 72;
    public static final int LAZY_CONFIG_SAVE_ACTION_BACK_SETTING_UPDATE = 73;


    public static final int COMBINE_LIST_ACTION = 78;
    public static final int EXIT_REBUY_MODE_ACTION = 77;
    public static final int ASSET_COMBINE_DETAIL_ACTION = 80;
    public static final int REPAYMENT_FUTURE_CLASSIFY_ACTION = 81;
    public static final int GET_DEBT_LIST_ACTION = 84;
    /**用户资产托管 授权相关**/
    public static final int USER_AUTHORIZATION = 82; //用户资产托管平台授权
    public static final int USER_CANCEL_AUTHORIZATION = 83; //用户资产托管平台解除授权

}
