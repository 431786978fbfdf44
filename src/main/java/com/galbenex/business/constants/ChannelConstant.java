/*
 * String values sent as a "channel" extra on navigation. InvestDebtFragemnt, for example, passes
 * INVEST_CHANNEL when it opens the debt purchase screen, and the receiver gets only the literal
 * string, so editing a value changes what every caller sends.
 */
package com.galbenex.business.constants;

public class ChannelConstant {

    /**
     * 首页
     */
    public static final  String HOME_CHANNEL = "home";

    /**
     * 资产
     */
    public static final String TOTAL_ASSETS_CHANNEL = "total_assets";
    /**
     * This literal is camel case while the others use underscores, and the literal is what gets
     * passed, not the constant name.
     */
    public static final String USER_CENTER_CHANNEL = "userCenter";

    /**
     * 购买
     */
    public static final String PURCHASE_CHANNEL = "purchase";
    public static final String RECHARGE_RECORD_CHANNEL = "recharge_record";
    public static final String NEW_ACCOUNT_CHANNEL = "new_account";
    public static final String INVEST_CHANNEL = "invest";
    public static final String TRADING_RECORD_CHANNEL = "trading_record";
    public static final String EARNINGS_RECORD_CHANNEL = "earnings_record";

    /**
     * 投资
     */
    public static final String CURRENT_CHANNEL = "current";
    public static final String FIX_CHANNEL = "fix";
    public static final String AUTO_EXPIRATION_CHANNEL = "auto_expiration";
    public static final String ORIGINAL_ACCOUNT_CHANNEL = "original_account";

}
