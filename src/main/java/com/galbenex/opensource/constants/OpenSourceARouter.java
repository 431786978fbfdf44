/*
 * Collects the route path strings used to open pages by path rather than by direct class
 * reference. The first path segment groups the routes: /app for application pages, /opensource for
 * this layer, and /module_bank and /module_login for those modules. Every value is a compile-time
 * string constant, and nothing here checks that a page exists at a given path. A caller passes one
 * of these constants to the router, so changing a value changes which page that route reaches for
 * every caller at once.
 */
package com.galbenex.opensource.constants;

/**
 * 文件描述：base layer 页面路由
 */
public class OpenSourceARouter {
    // app 的页面路由标识
    /**
     * 关于页面的路由
     */
    public static final String ABOUT_PAGE_PATH = "/app/AboutKaolaActivity";
    /**
     * Success result pages, grouped by flow; SIGN_UP and RECHARGE_AND_BUY have a success path here
     * but no matching failure path below.
     */
    public static final String BIND_BANKCARD_SUCCESS_PATH = "/app/BindBankcardSuccessActivity";
    public static final String WITHDRAW_SUCCESS_PATH = "/app/WithdrawSuccessActivity";
    public static final String UNBIND_BANKCARD_SUCCESS_PATH = "/app/UnbindBankcardSuccessActivity";
    public static final String SIGN_UP_SUCCESS_PATH = "/app/SignUpSuccessActivity";
    public static final String RECHARGE_SUCCESS_PATH = "/app/RechargeSuccessActivity";
    public static final String RECHARGE_AND_BUY_SUCCESS_PATH = "/app/RechargeAndBuySuccessActivity";
    public static final String OPEN_ACCOUNT_SUCCESS_PATH = "/app/OpenAccountSuccessActivity";
    public static final String INVEST_SUCCESS_PATH = "/app/InvestSuccessActivity";

    /**
     * Failure result pages for six flows: bank card binding, unbinding, withdrawal, recharge,
     * account opening and investment, each matching one of the eight success paths above.
     */
    public static final String BIND_BANKCARD_FAILURE_PATH = "/app/BindBankcardFailureActivity";
    public static final String UNBIND_BANKCARD_FAILURE_PATH = "/app/UnbindBankcardFailureActivity";
    public static final String WITHDRAW_FAILURE_PATH = "/app/WithdrawFailureActivity";
    public static final String RECHARGE_FAILURE_PATH = "/app/RechargeFailureActivity";
    public static final String OPEN_ACCOUNT_FAILURE_PATH = "/app/OpenAccountFailureActivity";
    public static final String INVEST_FAILURE_PATH = "/app/InvestFailureActivity";

    // base layer 的页面路由标识
    /**
     *  base layer 数据设置变量的 url 路由
     */
    public static final String DATA_SET_SERVICE_PATH="/opensource/DataSetService";
    /**
     * base layer 加载 web 的页面路由
     */
    public static final String SIMPLE_WEB_PATH = "/opensource/SimpleWebActivity";
    /**
     * bank layer 充值模块的路由
     */
    public static final String BANK_RECHARGE_PATH = "/module_bank/RechargeActivity";
    /**
     * bank layer withdraw balance 模块的路由
     */
    public static final String WITHDRAW_BALANCE_PATH = "/module_bank/WithdrawBalanceActivity";
    /**
     * bank layer bank list 模块的路由
     */
    public static final String BANK_LIST_PATH = "/module_bank/BankListActivity";
    /**
     * bank layer bank other 模块的路由
     */
    public static final String BANK_OTHER_PATH = "/module_bank/BankOtherActivity";
    /**
     * login 模块 activity 的跳转路由
     */
    public static final String LOGIN_PATH = "/module_login/activity/LoginActivity";
    /**
     * Like LOGIN_PATH, this keeps the extra /activity segment that only the /module_login routes
     * use, so it cannot be built by swapping the class name into the /module_bank pattern.
     */
    public static final String LOGIN_OR_SIGN_UP_PATH = "/module_login/activity/LoginOrSignUpActivity";
    /**
     * 注册页面
     */
    public static final String SIGN_UP_PATH = "/module_login/activity/SignUpActivity";
    /**
     * 验证码登录页面
     */
    public static final String LOGIN_WITH_CODE_PATH = "/module_login/activity/LoginWithCodeActivity";
    /**
     * 忘记密码重设密码页面
     */
    public static final String RESET_LOGIN_PWD_PATH = "/module_login/activity/ResetLoginPwdActivity";


    /**
     * Further /app pages, with no doc comments, sharing the /app group with the result pages
     * above; each value is distinct from every other route in this class.
     */
    public static final String ASSET_CALCULATOR_PATH = "/app/AssetCalculatorActivity";
    public static final String BUY_SMART_PATH = "/app/BuySmartActivity";
    public static final String BUY_DEBT_PATH = "/app/BuyDebtActivity";
    public static final String BUY_FIXED_PATH = "/app/BuyFixedActivity";
    public static final String FINGERPRINT_SETTING_PATH = "/app/FingerprintSettingActivity";
    public static final String GESTURE_MODIFY_PATH = "/app/GestureModifyActivity";
    public static final String GESTURE_SETTING_PATH = "/app/GestureSettingActivity";
    public static final String GESTURE_VERIFY_PATH = "/app/GestureVerifyActivity";
    public static final String GUIDE_PATH = "/app/GuideActivity";
    public static final String LAZY_INVEST_PATH = "/app/LazyInvestActivity";
    public static final String MAIN_PATH = "/app/MainActivity";
    public static final String RECEIVED_PAYMENT_DATE_PATH = "/app/ReceivedPaymentDateActivity";
    public static final String SETTING_PATH = "/app/SettingActivity";
    public static final String SPLASH_PATH = "/app/SplashActivity";
    public static final String URL_OPTIONS_PATH = "/app/URLOptionsActivity";
}
