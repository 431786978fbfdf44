/*
 * Integer ids naming kinds of request; all values are distinct, with -1 for failure and 1 to 42
 * for requests, 28 left unassigned.
 */
package com.galbenex.loan.http;

/**
 * The fields are compile-time constants, so their values are copied into the code that uses them,
 * and changing one needs that code recompiled; they also work as switch case labels.
 */
public class RequestAction {
	/**
	 * Negative, so it cannot collide with any request id, all of which are positive.
	 */
	public static final int FAILURE_ACTION = -1;

	/**
	 * Ids 1 to 19 carry no note here, so only their names describe them.
	 */
	public static final int GET_PAYMENT_CHNL_ACTION = 1;
	public static final int PURCHASE_PAYTO_ACTION = 2;
	public static final int SAVE_LOG_PURCHASE_URL_ACTION = 3;
	public static final int REQUEST_TASK_SEND_PAY_MESSAGE = 4;

	public static final int GET_BUY_CONFIG_ACTION = 5;
	public static final int COLLECT_PHONE_ACTION = 6;
	public static final int BANK_CARD_MSG_ACTION = 7;
	public static final int VALIDATE_PAYPWD_URL_ACTION = 8;
	public static final int GET_BANK_CARD_LIST_ACTION = 9;
	public static final int EDIT_BANK_URL_ACTION = 10;
	public static final int VERTIFICATION_YIBAO_ACTION = 11;
	public static final int MESSAGE_ACTION = 12;
	public static final int GET_ALL_ASSETS_ACTION = 13;
	public static final int GET_ALL_ASSET_OVERVIEW_ACTION = 14;
	public static final int FIX_DETAIL_ACTION = 15;
	public static final int GET_ASSET_DETAIL_ACTION = 16;
	public static final int UPDATE_REBUY_TYPE_ACTION = 17;
	public static final int GET_USER_ASSET_ACTION = 18;
	public static final int LOAN_MESSAGE_ACTION = 19;
	
	public static final int USER_LOGIN_ACTION = 20; // 登陆
	public static final int VERTIFICATION_LOGIN_ACTION = 21; // 获取验证码
	public static final int CURRENT_DETAIL_URL_ACTION = 22; // 用户活期资产
	public static final int GET_CURTFIX_URL_ACTION = 23; // 根据用户id，获取活期定期资产
	public static final int CURRENT_TO_FIX_ACTION = 24; // 活期转定期
	public static final int GET_WITHDRAW_ASSET_ACTION = 25; // 获取最多可赎回资产
	
	public static final int BIND_PUSH_MSG_ACTION = 26; // 绑定push
	public static final int CONFIG_MSG_ACTION = 27; // 更新配置信息

	/**
	 * The jump from 27 to 29 leaves 28 free; a new id must still be checked against every value
	 * here to stay unique.
	 */
	public static final int GET_SPLASH_IMAGE_URL_ACTION = 29; // 获取开机广告图片url
	public static final int SUPPORT_BANK_LIST_ACTION = 30; // 获取支持的银行列表
	public static final int DELAY_BLOCK_DAY_URL_ACTION = 31; // 获取用户延迟时间
	public static final int VERSION_CHECK_ACTION = 32; // 检查版本更新
	public static final int SMART_CONFIG_ACTION = 33; // 设置智能配置等级
	public static final int RESETPASSWORD_ACTION = 34; // 修改密码
	public static final int EXCEPTION_STATISTIC_URL_ACTION = 35; // 异常统计
	public static final int BUY_STATISTIC_URL_ACTION = 36; // 购买统计
	public static final int ORDER_TIME_ACTION = 37; // 预约时间获取
	public static final int CASHFLOW_TIME_ACTION = 38; // 资金流向预约时间获取
	public static final int NOTIFICATION_GET_CONFIG = 39; // 获取是否接受推送的信息
	public static final int NOTIFICATION_SET_CONFIG = 40; // 设置接受推送
	public static final int ACCOUNT_WITHDRAW_ACTION = 41; // 获取提现信息
	public static final int FIX_TO_CUR_URL_ACTION = 42; // 定期转活期
	
	
}
