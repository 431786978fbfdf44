/*
 * Launches the phone-plus-bank-card payment flow and reacts to its result code. The four-argument
 * constructor builds the user-info map from ConstantPAY and Constant values. It then immediately
 * calls PPInterface.startPPPayment with itself as the listener, so creating the object starts the
 * payment and responseData later receives the outcome.
 */
package com.galbenex.loan.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.alrovan.pppayment.PPInterface;
import cn.alrovan.pppayment.global.ResponseDataToMerchant;

import com.galbenex.base.MPPayUtilsActivity;
import com.galbenex.loan.activity.MPSimpleWebActivity;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * description:
 * 手机+银行卡支付
 */
public class PPpay implements ResponseDataToMerchant {
    private Context ctx;
    private String payTips = "";
    private String payInterest = "";
    private HashMap<String, String> userInfo;

    public PPpay() {}

    public PPpay(Context ctx, String moneySum, String payTips, String payInterest) {
        this.ctx = ctx;
        userInfo = new HashMap<String, String>();
        userInfo.put("phone", ConstantPAY.phone);
        // The cardnum entry carries the moneySum argument as given.
        userInfo.put("cardnum", moneySum);
        // If a lowercase x appears anywhere in the ID number, the last character is dropped and an
        // uppercase X appended, so 1234x becomes 1234X; other numbers pass unchanged.
        if(Constant.ID_CARD.indexOf("x") == -1) {
            userInfo.put("idcard", Constant.ID_CARD);
        } else {
            userInfo.put("idcard", Constant.ID_CARD.substring(0, Constant.ID_CARD.length() - 1) 
                    + "X");
        }
        userInfo.put("ismask", "no");
        userInfo.put("name", Constant.ID_CARD_NAME);
        userInfo.put("creditphone", Constant.USER_PHONE);
        this.payTips = payTips;
        this.payInterest = payInterest;
        userInfo.put("isedit", "no");
        ConstantPAY.reserve = "http://203.0.113.10:8060/platform-sdk/gateway?";
        PPInterface.startPPPayment(ctx, ConstantPAY.order, ConstantPAY.phone, ConstantPAY.merchantId,
                ConstantPAY.merchantUserId, ConstantPAY.payAmt, ConstantPAY.productId, ConstantPAY.payMethod,
                ConstantPAY.notifyUrl, ConstantPAY.orderDesc, userInfo, ConstantPAY.reserve, this);
    }

    /**
     * 支付返回code码
     */
    @Override
    public void responseData(int responseCode, String succinctErrorMsg) {
        Map<String, String> map = new HashMap<String, String>();
        // Only codes -2 and 1 are handled; any other code returns without a toast, analytics event
        // or navigation.
        switch (responseCode) {
            case -2:
                Utils.e("支付失败,请重试");
                ToastUtils.showToast(ctx, "您未完成本次支付,遇到问题了?", 1);
                map.clear();
                map.put("buy_rate", "存入失败");
                MobclickAgent.onEvent(ctx, "buy_rate", map);

                // ctx must be an Activity here, since it is cast to one to open the page with TYPE
                // pay_error.
                Intent intent = new Intent(ctx, MPSimpleWebActivity.class);
                intent.putExtra("TYPE", "pay_error");
                ((Activity) ctx).startActivity(intent);
                break;
            case 1:
                // Code 1 hands success handling to the instance held in
                // MPPayUtilsActivity.thisIntance and is skipped when none is set.
                if (MPPayUtilsActivity.thisIntance != null) {
                    MPPayUtilsActivity.thisIntance.successDo(ctx);
                }
                break;
        }
    }
}
