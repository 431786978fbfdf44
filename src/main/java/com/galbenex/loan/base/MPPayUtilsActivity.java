/*
 * Base activity for the buy screens that runs a deposit order from request to result.
 * excuteBuyTast stores the amounts and builds productArray, then asks the presenter for a payment
 * channel. getPaymentChannelTaskSuccess fills the shared paytoPostMap and submits the pay-to
 * request, either at once or after an SMS code is entered through ApiPay. paytoTaskSuccess keeps
 * the order data and either settles the order from an API pay result or calls payData, which
 * starts LLpay or a PayWebActivity. Every outcome ends in successDo or failDo. Payment details are
 * also written to static ConstantPAY fields, and log entries pile up in statisticArray until
 * onDestroy posts them.
 */
package com.galbenex.loan.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.galbenex.loan.R;
import com.galbenex.loan.activity.CommonSuccessActivity;
import com.galbenex.loan.activity.MPBuyActivity;
import com.galbenex.loan.activity.MPSettingActivity;
import com.galbenex.loan.activity.MPSimpleWebActivity;
import com.galbenex.loan.activity.PayForH5Activity;
import com.galbenex.loan.activity.PayWebActivity;
import com.galbenex.loan.bean.ActivityActionBean;
import com.galbenex.loan.bean.ActivityBean;
import com.galbenex.loan.bean.ApiPayResultBean;
import com.galbenex.loan.bean.MPBuyConfigBean;
import com.galbenex.loan.bean.MPProductsBean;
import com.galbenex.loan.bean.PayTipsBean;
import com.galbenex.loan.bean.PayTypeBean;
import com.galbenex.loan.bean.RandomRewardBean;
import com.galbenex.loan.bean.SuccessResultBean;
import com.galbenex.loan.callback.DoCallback;
import com.galbenex.loan.callback.PayResultCallback;
import com.galbenex.loan.callback.PaySmsCodeCallback;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.model.PaymentChannelModel;
import com.galbenex.loan.http.model.PaytoModel;
import com.galbenex.loan.manager.LogsManager;
import com.galbenex.loan.manager.UserInfoManager;
import com.galbenex.loan.pay.ApiPay;
import com.galbenex.loan.pay.ConstantPAY;
import com.galbenex.loan.pay.LLpay;
import com.galbenex.loan.presenter.BuyPresenter;
import com.galbenex.loan.utils.ActivityMapManager;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.GsonUtil;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.SecurityUtil;
import com.galbenex.loan.utils.StatisticsUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.view.IBuyView;
import com.galbenex.loan.widget.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * channel, curProductBean, fixProductBean, buyPageType, creditorRightType and isFromSignUpSuccess
 * are read here but never set, so they must be set before excuteBuyTast or a success screen is
 * built.
 */
public class MPPayUtilsActivity extends MPBaseActivity implements DoCallback,
        PayResultCallback, IBuyView {

    public static final String STA_KEY1 = "存入智能页面_配置确定popup";
    /**
     * successDo and failDo pick one of these three keys by buyPageType, and STA_KEY6 records
     * whether the buy config loaded.
     */
    public static final String STA_KEY2 = "存入智能页面_存入成功率";
    public static final String STA_KEY3 = "加入快转页面_存入成功率";
    public static final String STA_KEY4 = "存入定期页面_存入成功率";
    public static final String STA_KEY5 = "存入成功页面";
    public static final String STA_KEY6 = "存入页面_获取数据成功率";
    protected BuyPresenter buyPresenter;
    public LoadingDialog loadingDialog;
    /**
     * One map is reused for every order: it is cleared on each channel callback, and the SMS
     * callback adds sms_code to it before resubmitting.
     */
    private HashMap<String, Object> paytoPostMap = new HashMap<>();
    /**
     * Built in excuteBuyTast and sent again unchanged as "products" in the pay-to request, so both
     * requests carry the same entries.
     */
    private JSONArray productArray;
    protected String channel;
    protected String cardNumber;
    protected MPProductsBean curProductBean;
    protected MPProductsBean fixProductBean;
    /**
     * Whole-unit amounts: payData multiplies totalMoney by 100 for the llpay amount string, and
     * createSuccessDialog uses currentMoney and fixMoney to pick the success type.
     */
    private long totalMoney;
    private long currentMoney;
    private long fixMoney;
    public double userAsset;
    public double demandAsset;
    public double timeAsset;

    private ApiPay apiPay;
    private String cardPhone;
    private List<ActivityBean> activityList;
    private SuccessResultBean successResultBean;
    private RandomRewardBean randomRewardBean;
    protected String appChannel;
    public String productId;
    private long experienceAmount = 0;
    private String activity_note;
    private String order_id = "";
    private String returnUrl = "";
    private String no_agree = "";
    private String payInterest = "";
    /**
     * Defaults to "llpay" and is replaced by the server's value in paytoTaskSuccess; payData falls
     * back to doLLpay for any value it does not match.
     */
    private String payment = "llpay";
    private String fixName;
    private String redirectUrl = "";
    /**
     * Each savePayLogs call appends one record here, and the whole array is posted in onDestroy.
     */
    public JSONArray statisticArray = new JSONArray();
    public String page = "";
    public String event = "";
    /**
     * 0, 1 and 2 select the page name and statistic key; any other value keeps STA_KEY2 and leaves
     * page as it was.
     */
    protected int buyPageType = 0;
    /**
     * Sent as rebuyType, but only in the fixed-product entry.
     */
    public int creditorRightType = 1;
    private ActivityActionBean actionBean;
    public boolean isEverBuy = false;
    protected boolean isFromSignUpSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buyPresenter = new BuyPresenter(this, this);
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be missing and give null; savePayLogs leaves out an empty page, and
            // a null event drops the "event" key from the record.
            page = intent.getStringExtra("page");
            event = intent.getStringExtra("event");
        }
        appChannel = Utils.getChannelVaue(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the flag and card details match what is stored whenever
        // the screen comes back to the front.
        isEverBuy = SPUtils.getBoolean(this,
                "kaolalicai_sp", Constant.USER_PHONE + "USER_EVER_BUY",
                false);
        // The stored account number is decrypted here; cardNumber goes into both requests, ApiPay
        // and LLpay.
        cardNumber = SecurityUtil.decrypt_3des(UserInfoManager.getUserBankInfo(this).getAccount_number(),
                "PLACEHOLDER_3DES_KEY_24B", "IV_PLHDR");
        cardPhone = UserInfoManager.getUserBankInfo(this).getPhone();
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Skipping dismiss while finishing avoids touching a dialog whose window is already being
        // torn down.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void showToastMessage(String msg) {
        ToastUtils.showToast(MPPayUtilsActivity.this, msg);
    }

    @Override
    public void updateView(MPBuyConfigBean bean) {
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void getBuyConfigActionSuccess() {
        StatisticsUtils.statisticsEvent(MPPayUtilsActivity.this, STA_KEY6,
                "获取数据成功");
    }

    @Override
    public void getBuyConfigActionFailure() {
        StatisticsUtils.statisticsEvent(MPPayUtilsActivity.this, STA_KEY6,
                "获取数据失败");
    }

    @Override
    public void getPaymentChannelTaskSuccess(PaymentChannelModel bean) {
        // Clearing first keeps keys from an earlier order, such as sms_code, out of the new
        // request.
        paytoPostMap.clear();
        paytoPostMap.put("bankcard", cardNumber);
        paytoPostMap
                .put("t", MPHttpUrl.getRtaken());
        paytoPostMap.put("signinfo", "aaa");
        paytoPostMap.put("pay_type", "15");
        paytoPostMap.put("p", "android");
        paytoPostMap.put("channel", TextUtils.isEmpty(channel) ? "" : channel);
        paytoPostMap.put("chnl", appChannel);
        paytoPostMap.put("version", Constant.VERSION);
        paytoPostMap.put("paypwd", "");
        paytoPostMap.put("products", productArray);
        String senderId = bean.getOrder_id();
        String pamount = bean.getPayment();
        // The static order id is set now for ApiPay; payData later overwrites it with the order_id
        // returned by pay-to.
        ConstantPAY.order = senderId;
        paytoPostMap.put("order_id", senderId);
        paytoPostMap.put("custom_payment", pamount);
        // Only the "api" type with "sms_code" trade waits for user input: the loading dialog is
        // hidden, ApiPay asks for the code, and the request is sent with sms_code added;
        // cancelling counts as a failed deposit. Every other channel submits at once.
        if ("api".equals(bean.getType())
                && "sms_code".equals(bean.getTrade())) {
            hideLoadingDialog();
            apiPay = new ApiPay(this);
            apiPay.startPay(totalMoney, pamount, senderId, cardNumber,
                    new PaySmsCodeCallback() {
                        @Override
                        public void onSmsCode(String smsCode) {
                            showLoadingDialog();
                            paytoPostMap.put("sms_code", smsCode);
                            buyPresenter.purchasePaytoTask(paytoPostMap);
                        }

                        @Override
                        public void onCancelPay() {
                            failDo(MPPayUtilsActivity.this);
                        }
                    });
        } else {
            buyPresenter.purchasePaytoTask(paytoPostMap);
        }
    }

    @Override
    public void getPaymentChannelTaskFailure() {
    }

    @Override
    public void paytoTaskSuccess(PaytoModel item) {
        try {
            hideLoadingDialog();
            // These values are kept for payData and for the success screen built later.
            order_id = item.getOrder_id();
            returnUrl = item.getReturnUrl();
            redirectUrl = item.getRedirectUrl();
            no_agree = item.getNo_agree();
            payment = item.getPayment();
            PayTipsBean payTipsBean = item.getPayTips();
            if (payTipsBean != null) {
                activity_note = payTipsBean.getActivity_note();
                experienceAmount = payTipsBean.getExperienceAmount();
                payInterest = payTipsBean.getInterest();
                if (!TextUtils.isEmpty(payInterest)) {
                    // The interest is reformatted to two decimals; a non-numeric value throws, and
                    // the catch below turns that into an order-failure toast.
                    payInterest = Utils.getMoney(Double.parseDouble(payInterest), 2);
                }
            }
            activityList = item.getActivitys();
            randomRewardBean = item.getRandomReward();
            actionBean = item.getAction();
            // Empty beans replace missing ones so the success screen always receives a non-null
            // successResultBean.
            if (actionBean == null) {
                actionBean = new ActivityActionBean();
            }
            successResultBean = item.getNewTips();
            if (successResultBean == null) {
                successResultBean = new SuccessResultBean();
            }
            ApiPayResultBean apiPayResultBean = item.getApiPayResult();
            // An API pay result means the charge has already been attempted: code 0 closes the SMS
            // dialog and succeeds, and any other code fails. Without it, payData starts the
            // payment channel.
            if (apiPayResultBean != null) {
                if (apiPayResultBean.getCode() == 0) {
                    if (apiPay != null) {
                        apiPay.dismissPayDialog();
                    }
                    successDo(MPPayUtilsActivity.this);
                } else {
                    failDo(this);
                }
            } else {
                payData();
            }
            // The success log is written only after dispatch, so an exception in any step above is
            // logged as a failure and shows a toast, without calling failDo.
            event = "订单生成成功";
            savePayLogs(System.currentTimeMillis(), 0, NBSJSONObjectInstrumentation.init(GsonUtil.modelToJson(item)), "订单生成成功");
        } catch (Exception e) {
            event = "订单生成失败";
            savePayLogs(System.currentTimeMillis(), -1, new JSONObject(), "本地try..catch抛出异常");
            LogsManager.saveOrderStateLogs(currentMoney, fixMoney, curProductBean, fixProductBean,
                    buyPageType, channel, cardNumber, "订单生成失败");
            ToastUtils.showToast(this, "订单生成失败,请重新存入!", Toast.LENGTH_SHORT);
        }
        // page is set after logging, so the first record uses the page from the intent and later
        // records use these names.
        if (buyPageType == 0) {
            page = "智能存入页面";
        } else if (buyPageType == 1) {
            page = "快转存入页面";
        } else if (buyPageType == 2) {
            page = "定期存入页面";
        }
    }

    @Override
    public void paytoTaskFailure(int errorCode, String msg) {
        LogsManager.saveOrderStateLogs(currentMoney, fixMoney, curProductBean, fixProductBean,
                buyPageType, channel, cardNumber, msg);
        // Error 4000 leaves the SMS dialog open for another try. Otherwise failDo runs only when
        // an ApiPay exists, so a failed direct submit is only logged here.
        if (errorCode != 4000) {
            if (apiPay != null) {
                apiPay.dismissPayDialog();
                failDo(this);
            }
        }
        event = "订单生成失败";
        savePayLogs(System.currentTimeMillis(), -1, null, "订单生成失败");
    }

    /**
     * For example, money1 = 300 and money2 = 200 give totalMoney = 500 and a product array with
     * two entries.
     */
    public void excuteBuyTast(long money1, long money2) {
        this.currentMoney = money1;
        this.fixMoney = money2;
        totalMoney = money1 + money2;
        LogsManager.saveOrderStateLogs(currentMoney, fixMoney, curProductBean, fixProductBean,
                buyPageType, channel, cardNumber, "发起订单请求");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("user_id", Constant.UID);
        paramMap.put("pay_type", "31");
        paramMap.put("p", "android");
        paramMap.put("channel", TextUtils.isEmpty(channel) ? "" : channel);
        paramMap.put("bankcard", cardNumber);
        paramMap.put("signinfo", "aaa");
        paramMap.put("isSmartConfig", buyPageType);
        // The top-level num holds only money1; each product entry carries its own amount.
        paramMap.put("num", money1);

        String curProductId = "";
        if (curProductBean != null) {
            curProductId = curProductBean.getProduct_id();
        }
        String fixProductId = "";
        if (fixProductBean != null) {
            fixProductId = fixProductBean.getProduct_id();
        }
        productArray = new JSONArray();
        // An entry is added only for a positive amount with a known product id, so with both
        // amounts zero an empty array is sent.
        if (money1 > 0 && !TextUtils.isEmpty(curProductId)) {
            JSONObject grpObj = new JSONObject();
            try {
                grpObj.put("product_id", curProductId);
                grpObj.put("num", money1);
            } catch (JSONException e) {
            }
            productArray.put(grpObj);
        }
        if (money2 > 0 && !TextUtils.isEmpty(fixProductId)) {
            JSONObject grpObj = new JSONObject();
            try {
                grpObj.put("product_id", fixProductId);
                grpObj.put("num", money2);
                grpObj.put("rebuyType", creditorRightType);
            } catch (JSONException e) {
            }
            productArray.put(grpObj);
        }
        paramMap.put("products", productArray);
        buyPresenter.getPaymentChannelTask(paramMap);
    }

    /**
     * payAmt first holds totalMoney in hundredths as a string, so 500 becomes "50000". The web
     * branches reset it to "500" and open PayWebActivity on redirectUrl with request code 1001,
     * and its result codes come back through onActivityResult.
     */
    public void payData() {
        ConstantPAY.phone = cardPhone;
        ConstantPAY.order = order_id;
        ConstantPAY.payAmt = totalMoney * 100 + "";
        // The same returnUrl serves as both the notify URL and the response sent back.
        ConstantPAY.notifyUrl = returnUrl;
        ConstantPAY.responseDataToMerchant = returnUrl;
        if ("llpay".equals(payment)) {
            doLLpay();
        } else if ("pp_flashbean".equals(payment)) {
            ConstantPAY.payAmt = totalMoney + "";
            Intent it = new Intent(this, PayWebActivity.class);
            it.putExtra("TYPE", "pp_flashbean");
            it.putExtra("url", redirectUrl);
            startActivityForResult(it, 1001);
        } else if ("yeepay".equals(payment)) {
            ConstantPAY.payAmt = totalMoney + "";
            Intent it = new Intent(this, PayWebActivity.class);
            it.putExtra("TYPE", "yeepay");
            it.putExtra("url", redirectUrl);
            startActivityForResult(it, 1001);
            overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
        } else if (Constant.IS_DEBUG && "test".equals(payment)) {
            ConstantPAY.payAmt = totalMoney + "";
            Intent it = new Intent(this, PayWebActivity.class);
            it.putExtra("TYPE", "test");
            it.putExtra("url", redirectUrl);
            startActivityForResult(it, 1001);
            overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
        } else {
            doLLpay();
        }
    }

    public void doLLpay() {
        // This expects the hundredths string set by payData: "50000" becomes 500.0 and is stored
        // as "500.0". Running it twice would scale the amount again. The string must fit in an
        // int, which holds totalMoney up to 21474836.
        int money = Integer.valueOf(ConstantPAY.payAmt);
        ConstantPAY.payAmt = (money * 0.01) + "";
        ConstantPAY.agree_no = no_agree;
        ConstantPAY.merchantUserId = Constant.UID;
        // A Looper is prepared only when the current thread has none; the main thread already has
        // one.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // The instance is not kept; this activity is passed as the PayResultCallback, whose
        // methods route to successDo and failDo.
        new LLpay(this, cardNumber, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked: 1002 and 1004 mean success and 1003 and 1005 mean failure
        // from the pay web page; 2000 and 2001 come from the success screen.
        if (resultCode == 1002) {
            successDo(MPPayUtilsActivity.this);
        } else if (resultCode == 1003) {
            failDo(MPPayUtilsActivity.this);
        } else if (resultCode == 1004) {
            successDo(MPPayUtilsActivity.this);
        } else if (resultCode == 1005) {
            failDo(MPPayUtilsActivity.this);
        } else if (resultCode == 2000) {
            // "Continue" reloads the buy config and refreshes the screen so the user can deposit
            // again.
            buyPresenter.getBuyConfigTask(false, productId);
            StatisticsUtils.statisticsEvent(MPPayUtilsActivity.this, STA_KEY5, "继续存入_" + activity_note);
            updateUI();
        } else if (resultCode == 2001) {
            buyPresenter.getBuyConfigTask(false, productId);
            StatisticsUtils.statisticsEvent(MPPayUtilsActivity.this, STA_KEY5, "马上查看_" + activity_note);
            // "View now" flags the account view, broadcasts, closes the settings screen and
            // finishes with result 1001.
            Constant.IS_ACCOUNT = true;
            sendBroadcast(new Intent("com.galbenex.frame"));
            ActivityMapManager.finishActivity(MPSettingActivity.class.getSimpleName());
            setResult(1001, new Intent(this, MPBuyActivity.class));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void createSuccessDialog() {

        // Both amounts positive give 0, only currentMoney gives 1, only fixMoney gives 2, and
        // neither gives -1; for example 300 and 0 give type 1.
        int type = -1;
        if (currentMoney > 0 && fixMoney > 0) {
            type = 0;
        } else if (currentMoney > 0 && fixMoney <= 0) {
            type = 1;
        } else if (fixMoney > 0 && currentMoney <= 0) {
            type = 2;
        }
        if (fixProductBean != null) {
            fixName = fixProductBean.getName();
        }
        Intent intent = new Intent(this, CommonSuccessActivity.class);
        intent.putExtra("isFromSignUpSuccess", isFromSignUpSuccess);
        intent.putExtra("successResultBean", successResultBean);
        intent.putExtra("successType", type);
        intent.putExtra("fixName", fixName);
        intent.putExtra("experienceAmount", experienceAmount);
        // The amounts are passed as Float extras, not long.
        intent.putExtra("fixMoney", Float.valueOf(fixMoney));
        intent.putExtra("currentMoney", Float.valueOf(currentMoney));

        if (randomRewardBean != null) {
            intent.putExtra("randomRewardBean", randomRewardBean);
        }
        if (activityList != null && activityList.size() > 0) {
            // The cast requires the list returned by the model to be Serializable, or putExtra
            // fails at runtime.
            intent.putExtra("activityList", (Serializable) activityList);
        }
        // Request code 2000 pairs with the 2000 and 2001 result codes handled in onActivityResult.
        startActivityForResult(intent, 2000);
    }

    /**
     * 刷新UI
     */
    protected void updateUI() {
    }

    public void successDo(Context ctx) {
        String key6 = STA_KEY2;
        if (buyPageType == 0) {
            key6 = STA_KEY2;
        } else if (buyPageType == 1) {
            key6 = STA_KEY3;
        } else if (buyPageType == 2) {
            key6 = STA_KEY4;
        }
        StatisticsUtils.statisticsEvent(MPPayUtilsActivity.this, key6,
                "存入成功");

        // Both refresh broadcasts go out before the success screen opens, and the H5 and simple
        // web screens are then closed through ActivityMapManager.
        sendBroadcast(new Intent("cn.galbenex.refresh.message.center"));
        sendBroadcast(new Intent("cn.galbenex.refresh"));
        createSuccessDialog();
        ActivityMapManager.finishActivity(PayForH5Activity.class.getSimpleName());
        ActivityMapManager.finishActivity(MPSimpleWebActivity.class.getSimpleName());
    }

    public void failDo(final Context ctx) {
        String key6 = STA_KEY2;
        if (buyPageType == 0) {
            key6 = STA_KEY2;
        } else if (buyPageType == 1) {
            key6 = STA_KEY3;
        } else if (buyPageType == 2) {
            key6 = STA_KEY4;
        }
        StatisticsUtils.statisticsEvent(MPPayUtilsActivity.this, key6,
                "存入失败");
        // new Handler() binds to the calling thread's Looper, and the error page opens 200 ms
        // later, while the H5 screen is closed at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ctx, MPSimpleWebActivity.class);
                intent.putExtra("TYPE", "pay_error");
                startActivity(intent);
            }
        }, 200);

        ActivityMapManager.finishActivity(PayForH5Activity.class.getSimpleName());
    }

    /**
     * Each record holds page (when non-empty), flow_id, phone, os, time, event and device_type,
     * plus a nested data object with code, the given JSON and msg. A null jsonObject drops that
     * inner key, and any exception drops the whole record.
     */
    public void savePayLogs(long time, int code, JSONObject jsonObject, String msg) {
        try {
            JSONObject resultObj = new JSONObject();
            JSONObject dataObj = new JSONObject();
            if (!TextUtils.isEmpty(page)) {
                resultObj.put("page", page);
            }
            resultObj.put("flow_id", Constant.FOLLOW_ID);
            resultObj.put("phone", Constant.USER_PHONE);
            resultObj.put("os", "android");
            resultObj.put("time", time);
            resultObj.put("event", event);
            resultObj.put("device_type", Utils.getDeviceInfo());
            dataObj.put("code", code);
            dataObj.put("data", jsonObject);
            dataObj.put("msg", msg);
            resultObj.put("data", dataObj);
            statisticArray.put(resultObj);
        } catch (Exception e) {
        }
    }


    @Override
    public void onPaySuccess(PayTypeBean bean, int errorCode, String msg) {
        successDo(this);
    }

    @Override
    public void onPayFailure(PayTypeBean bean, int errorCode, String msg) {
        failDo(this);
    }

    @Override
    public void doConfirm(int what) {
    }

    @Override
    public void doCancel(int what) {
    }

    /**
     * 修改config
     */
    protected void modifyConfig() {
    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, then both collected log sets are posted, before the
        // base class finishes destroying the activity.
        buyPresenter.onDestroy();
        Utils.postBuyStatistic(this, statisticArray);
        Utils.postPayLogStatistic(this);
        super.onDestroy();
    }
}
