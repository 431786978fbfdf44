/*
 * Holds the route path strings passed to ARouter's build(...) to open screens, so each must equal
 * the path registered on its target activity or navigation finds no route. ARouter takes the first
 * path segment as the route group, so the "/app", "/module_login", "/module_bank" and
 * "/opensource" prefixes decide which group table is searched. A route is opened with
 * ARouter.getInstance().build(PATH), optional withString extras, then navigation(), as
 * InvestDebtFragemnt does with BUY_DEBT_ACTIVITY_PATH.
 */
package com.galbenex.business.constants;

public class ARouterPathType {

    // 失败页
    public static final String WITHDRAW_FAILURE_ACTIVITY_PATH = "/app/WithdrawFailureActivity";
    public static final String RECHARGE_FAILURE_ACTIVITY_PATH = "/app/RechargeFailureActivity";
    public static final String OPEN_ACCOUNT_FAILURE_ACTIVITY_PATH = "/app/OpenAccountFailureActivity";
    public static final String INVEST_FAILURE_ACTIVITY_PATH = "/app/InvestFailureActivity";

    // Web
    public static final String SIMPLE_WEB_ACTIVITY_PATH = "/opensource/SimpleWebActivity";

    // 登录
    public static final String LOGIN_ACTIVITY_PATH = "/module_login/activity/LoginActivity";
    /**
     * The login paths have three segments, but the group is still the first one, module_login, and
     * the whole string must match the registration exactly.
     */
    public static final String LOGIN_OR_SIGN_UP_ACTIVITY_PATH = "/module_login/activity/LoginOrSignUpActivity";
    public static final String SIGN_UP_ACTIVITY_PATH = "/module_login/activity/SignUpActivity";
    public static final String LOGIN_WITH_CODE_ACTIVITY_PATH = "/module_login/activity/LoginWithCodeActivity";
    public static final String RESET_LOGIN_PWD_ACTIVITY_PATH = "/module_login/activity/ResetLoginPwdActivity";

    // 银行卡相关
    public static final String BANK_RECHARGE_ACTIVITY_PATH = "/module_bank/RechargeActivity";
    /**
     * Bank screens sit in the module_bank group, apart from the /app group used by most other
     * routes here.
     */
    public static final String BANK_WITHDRAW_BALANCE_ACTIVITY_PATH = "/module_bank/WithdrawBalanceActivity";
    public static final String BANK_LIST_ACTIVITY_PATH = "/module_bank/BankListActivity";
    public static final String BANK_OTHER_ACTIVITY_PATH = "/module_bank/BankOtherActivity";

    // 资产计算器
    public static final String ASSET_CALCULATOR_ACTIVITY_PATH = "/app/AssetCalculatorActivity";

    // 活期
    public static final String BUY_SMART_ACTIVITY_PATH = "/app/BuySmartActivity";

    // 债权
    public static final String BUY_DEBT_ACTIVITY_PATH  = "/app/BuyDebtActivity";

    // 定期
    public static final String BUY_FIXED_ACTIVITY_PATH  = "/app/BuyFixedActivity";

    // 指纹
    public static final String FINGERPRINT_SETTING_ACTIVITY_PATH = "/app/FingerprintSettingActivity";

    // 手势
    public static final String GESTURE_MODIFY_ACTIVITY_PATH = "/app/GestureModifyActivity";
    /**
     * Gesture modify, setting and verify are three separate routes, so choosing the wrong constant
     * opens a different screen instead of failing.
     */
    public static final String GESTURE_SETTING_ACTIVITY_PATH = "/app/GestureSettingActivity";
    public static final String GESTURE_VERIFY_ACTIVITY_PATH = "/app/GestureVerifyActivity";

    // 引导
    public static final String GUIDE_ACTIVITY_PATH = "/app/GuideActivity";

    // 省心投
    public static final String LAZY_INVEST_ACTIVITY_PATH = "/app/LazyInvestActivity";

    // 主页
    public static final String MAIN_ACTIVITY_PATH = "/app/MainActivity";

    // 回款日期
    public static final String RECEIVED_PAYMENT_DATE_ACTIVITY_PATH = "/app/ReceivedPaymentDateActivity";

    // 设置页
    public static final String SETTING_ACTIVITY_PATH = "/app/SettingActivity";

    // 闪屏页
    public static final String SPLASH_ACTIVITY_PATH = "/app/SplashActivity";

    // 接口选择页
    public static final String URL_OPTIONS_ACTIVITY_PATH = "/app/URLOptionsActivity";

    // 其他页面
    public static final String ABOUT_KAOLA_ACTIVITY_PATH = "/app/AboutKaolaActivity";

    // 成功页
    public static final String BIND_BANKCARD_SUCCESS_ACTIVITY_PATH = "/app/BindBankcardSuccessActivity";
    /**
     * Each success outcome has its own route, paired with the failure routes at the top and bottom
     * of this class.
     */
    public static final String WITHDRAW_SUCCESS_ACTIVITY_PATH = "/app/WithdrawSuccessActivity";
    public static final String UNBIND_BANKCARD_SUCCESS_ACTIVITY_PATH = "/app/UnbindBankcardSuccessActivity";
    public static final String SIGN_UP_SUCCESS_ACTIVITY_PATH = "/app/SignUpSuccessActivity";
    public static final String RECHARGE_SUCCESS_ACTIVITY_PATH = "/app/RechargeSuccessActivity";
    public static final String RECHARGE_AND_BUY_SUCCESS_ACTIVITY_PATH = "/app/RechargeAndBuySuccessActivity";
    public static final String OPEN_ACCOUNT_SUCCESS_ACTIVITY_PATH = "/app/OpenAccountSuccessActivity";
    public static final String INVEST_SUCCESS_ACTIVITY_PATH = "/app/InvestSuccessActivity";

    // 失败页
    public static final String BIND_BANKCARD_FAILURE_ACTIVITY_PATH = "/app/BindBankcardFailureActivity";
    /**
     * These bank-card failure routes are declared apart from the failure routes at the top of the
     * class, and all of them resolve in the /app group.
     */
    public static final String UNBIND_BANKCARD_FAILURE_ACTIVITY_PATH = "/app/UnbindBankcardFailureActivity";
}
