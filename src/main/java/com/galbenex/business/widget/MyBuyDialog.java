/*
 * Builds a full-width payment confirmation dialog at the bottom of the screen. The balance used is
 * oldAccountBalance when payMethod is "demand" and balance otherwise, and the sign of the computed
 * rechargeAmount decides whether confirm pays or recharges. Confirm closes the dialog and hands a
 * data map to the callback; cancel only closes it. The title changes for the smart product types
 * set through setProductType.
 */
package com.galbenex.business.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.opensource.bean.DialogCallbackBean;
import com.galbenex.opensource.callback.DialogCallback;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付确认弹框：余额（活期宝充挂时为快转计划）够用时确认支付，不够时充值差额后购买。
 * 结果以 requestCode 0 回调页面：{type:"payment", payment} 或 {type:"recharge", rechargeAmount}
 */
public class MyBuyDialog {

    /**
     * Read only when the dialog is built, so set it before showPayConfirm.
     */
    private String productType;

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void showPayConfirm(Activity activity, double amount, double balance, double oldAccountBalance,
                               String payMethod, final DialogCallback callback) {
        final boolean demand = "demand".equals(payMethod);
        // Computed once and captured by the click listener, so the branch shown and the branch
        // reported always match.
        final double rechargeAmount = NumberUtil.sub(amount, demand ? oldAccountBalance : balance);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_my_buy, null);
        // Either of the two smart types turns the title into an authorization confirmation.
        boolean smart = "smart".equals(productType) || "smartRatesUp".equals(productType);
        ((TextView) view.findViewById(R.id.tv_pay_title)).setText(smart ? "确认授权" : "确认支付");
        ((TextView) view.findViewById(R.id.tv_pay_amount)).setText(
                String.format("%s元", NumberUtil.formatWithCommaAndHoldDecimal(amount)));
        ((TextView) view.findViewById(R.id.tv_pay_balance)).setText(String.format("%s%s元", demand ? "快转计划：" : "可用余额：",
                NumberUtil.formatWithCommaAndHoldDecimal(demand ? oldAccountBalance : balance)));
        TextView hintView = (TextView) view.findViewById(R.id.tv_pay_hint);
        Button confirmButton = (Button) view.findViewById(R.id.btn_pay_confirm);
        // Zero counts as enough balance; only a positive value shows the shortfall hint and the
        // recharge button.
        if (rechargeAmount > 0) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(String.format("余额不足，需充值%s元", NumberUtil.formatWithCommaAndHoldDecimal(rechargeAmount)));
            confirmButton.setText("充值并支付");
        } else {
            hintView.setVisibility(View.GONE);
            confirmButton.setText("确认支付");
        }

        // Back can cancel the dialog, but a touch outside it does not.
        final Dialog dialog = new Dialog(activity, R.style.loading_frame);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialogWindowAnim);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is widened to the full screen width and sits at the bottom with the slide
        // animation.
        params.width = ScreenUtils.getScreenWidth(activity);
        window.setAttributes(params);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is gone when the page
                // acts on the result.
                dialog.dismiss();
                Map<String, Object> data = new HashMap<>();
                if (rechargeAmount > 0) {
                    data.put("type", "recharge");
                    data.put("rechargeAmount", rechargeAmount);
                } else {
                    data.put("type", "payment");
                    // Reports which balance the dialog showed: "demand" for the old-account
                    // balance, otherwise "balance".
                    data.put("payment", demand ? "demand" : "balance");
                }
                DialogCallbackBean bean = new DialogCallbackBean();
                bean.setData(data);
                // A null callback is allowed; the dialog still closes.
                if (callback != null) {
                    callback.onDialogAction(0, bean);
                }
            }
        });
        view.findViewById(R.id.btn_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel tells the callback nothing.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
