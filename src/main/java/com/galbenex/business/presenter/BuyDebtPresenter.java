/*
 * Presenter for buying a debt product. It loads the purchase configuration through BuyDebtModel,
 * checks the user's state before payment, and then either submits an order directly or recharges
 * and buys. Success is sent to the view or to a web page. The cached BuyConfigBean drives every
 * later step, so showBuyConfig() or setBuyConfig() must run before checkAndBuy() or
 * handleBuyConfirm(). ARouter fills dataSetService inside the constructor, and Dagger field
 * injection sets context afterwards. No view call is null-checked, so the view must be attached
 * whenever these methods run.
 */
package com.galbenex.business.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.R;
import com.galbenex.business.bean.BuyConfigBean;
import com.galbenex.business.bean.BuySuccessBean;
import com.galbenex.business.bean.ProductInfoBean;
import com.galbenex.business.model.BuyDebtModel;
import com.galbenex.business.view.IBuyDebtView;
import com.galbenex.opensource.base.BasePresenter;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.bean.TipsBean;
import com.galbenex.opensource.manager.UserInfoManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.CommonUtil;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.ResourcesUtil;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BuyDebtPresenter extends BasePresenter<IBuyDebtView, BuyDebtModel> {

    /**
     * Latest purchase configuration. It is null until loaded, and every gate and amount in
     * checkAndBuy() reads from it.
     */
    private BuyConfigBean buyConfig;
    private String ticketId;
    private String paymentType;
    @Inject
    Context context;
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;
    /**
     * Amount of the last recharge-and-buy attempt, copied from getProductAmount() in
     * handleBuyConfirm().
     */
    private double amount;

    @Inject
    public BuyDebtPresenter(IBuyDebtView view, BuyDebtModel model) {
        super(view, model);
        // Fills dataSetService now; context is set later by the members injector, so the
        // constructor must not use context.
        ARouter.getInstance().inject(this);
    }

    public void loadConfig(boolean isShow, String assignmentId, String channel) {
        model.loadCanInvest(this, assignmentId, channel, isShow);
    }

    //进行订单
    public void submitBuy(Map<String, Object> saveCardParams) {
        // Orders are always submitted with the model's loading flag set to true.
        model.loadAssetInvest(this, saveCardParams, true);
    }

    //充值并进行购买
    public void buyWithProduct(double amount, String chosenCardName, ProductInfoBean product) {
        model.rechargeAndBuy(this, amount, chosenCardName, product, true);

    }

    public void showBuyConfig(BuyConfigBean buyConfig) {
        this.buyConfig = buyConfig;
        if (null != buyConfig) {
            // Copies the config's isExpand and isHasBankcard flags into UserInfoManager. A null
            // config skips this step but is still passed to the view below.
            UserInfoManager.setExpand(context, buyConfig.isExpand());
            UserInfoManager.setHasBankcard(context, buyConfig.isHasBankcard());
        }
        view.dismissLoading();
        view.showConfig(buyConfig);
    }

    public void showError(String bError) {
        view.showToast(bError);
    }

    public void showBuySuccess(BuySuccessBean buySuccessBean) {
        Intent intent = new Intent();
        intent.putExtra("ProductBuyType", "debt");
        // The success-display extra is added only when present, so the receiving screen gets no
        // such extra otherwise; ProductBuyType is always debt.
        if (buySuccessBean.getSuccessDisplay() != null) {
            intent.putExtra("successResultBean", buySuccessBean.getSuccessDisplay());
        }
        view.navigateToInvestSuccess(intent);
    }

    public void showMessage(String bError) {
        view.showToast(bError);
    }

    public void openSuccessPage(SuccessHtmlBean successLinkBean) {
        if (successLinkBean != null) {
            // The success display goes into the shared DataSetService. A missing bean or HTML body
            // leaves htmlData empty, so the web page still opens.
            dataSetService.setSuccessDisplay(successLinkBean.getSuccessDisplay());
        }
        String htmlData = "";
        if (successLinkBean != null && successLinkBean.getHtml() != null) {
            htmlData = successLinkBean.getHtml();
        }

        ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "rechargeAndBuyHtml").withString("htmlData", htmlData).navigation();
    }

    public void showWarning(String bError) {
        view.showToast(bError);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        view.finishRefresh();
    }

    /**
     * 是否用活期宝支付
     */
    public boolean isDemandPayment() {
        // True only for the exact string demand; a null or empty paymentType gives false.
        return !TextUtils.isEmpty(paymentType) && "demand".equals(paymentType);
    }

    public void checkAndBuy(boolean isChecked) {
        // Checks run in a fixed order and stop at the first failure: config loaded, user logged
        // in, the global user's isExpand flag, questionnaire finished, amount positive, protocol
        // ticked. Only after all of them pass is the tips popup or the pay dialog shown.
        if (null == buyConfig) {
            view.showToast(context.getString(R.string.net_error_refresh));
            return;
        }
        //判断是否登录
        if (!Utils.isLogin()) {
            view.navigateToLogin();
            return;
        }
        //开通存管户
        if (!dataSetService.getUserInfoGlobal().isExpand()) {
            view.showOpenAccountDialog();
            return;
        }
        //判断是否跳转到测评
        if (!buyConfig.isFinishQuestionnaire()) {
            view.showRiskQuestionnaire();
            return;
        }
        // getProductAmount() returns 0 when the config or product is missing, so that case ends in
        // the zero branch.
        if (getProductAmount() < 0) {
            view.showToast("购买金额不能为负");
            return;
        } else if (getProductAmount() == 0) {
            view.showToast("购买金额不能为0");
            return;
        }

        //勾选协议
        if (!isChecked) {
            view.showToast(context.getString(R.string.tips_check_protocal));
            return;
        }
        // When the config asks for a popup, its tips are shown instead of the pay dialog.
        if (buyConfig.isShowPopup()) {
            TipsBean tips = buyConfig.getPopupInfo();
            view.showTips(tips);
        } else {
            view.showPayDialog(getBuyConfig());
        }
    }

    public void updateEarnings(double earnings) {
        showExpectedEarn(NumberUtil.formatWithCommaAndHoldDecimal(earnings), earnings);
    }

    private void showExpectedEarn(String expectedEarn, double earnings) {
        String expectEarnText = String.format(ResourcesUtil.getString(context, R.string.expected_to_earn_text), expectedEarn);
        SpannableStringBuilder spanStr = new SpannableStringBuilder(expectEarnText);
        // The orange highlight starts right after the two characters 可赚 and runs to the end of the
        // text. If 可赚 is absent, indexOf gives -1 and the span starts at index 1.
        int start = expectEarnText.indexOf("可赚") + 2;
        int end = expectEarnText.length();
        ForegroundColorSpan styleSpan =
                new ForegroundColorSpan(Color.parseColor("#f1973c"));
        spanStr.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the first ~ gets the grey span.
        if (expectEarnText.contains("~")) {
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#a1a0a0")), expectEarnText.indexOf("~"), expectEarnText.indexOf("~") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setExpectedEarning(spanStr);
        // Earnings below 0.01, including 0 and negative values, hide the amount: 0.009 hides it
        // and 0.01 shows it.
        if (earnings < 0.01) {
            view.hideExpectMoney();
        } else {
            view.showExpectMoney();
        }
    }

    public void handleBuyConfirm(Map<String, Object> payInfo, String assignmentId, String chosenCardName, String productName) {
        final Map<String, Object> saveCardParams = new HashMap<>();
        //选择当前银行卡支付
        if (null != payInfo && null != payInfo.get("type")
                && payInfo.get("type").equals("payment")) {
            StatisticsUtils.statisticsEvent(context, "购买页支付popup_点击_确认支付", "productName", productName);
            saveCardParams.put("productId", buyConfig.getProduct().getProductId());
            // A null assignmentId is sent as an empty string.
            saveCardParams.put("assignmentId", TextUtils.isEmpty(assignmentId) ? "" : assignmentId);
            saveCardParams.put("channel", CommonUtil.handleNullChannel(chosenCardName));
            saveCardParams.put("amount", getProductAmount());
            saveCardParams.put("payment", payInfo.get("payment"));
            submitBuy(saveCardParams);
            return;
        }
        //判断是否绑定了银行卡
        if (!dataSetService.getUserInfoGlobal().isBankBound()) {
            view.showBindBankcardDialog();
            return;
        }
        // rechargeAmount must be a Double in payInfo; the cast unboxes it.
        final double cardBalance = (double) payInfo.get("rechargeAmount");
        // A missing config, product or product id gives an empty productId instead of throwing.
        String productId = buyConfig == null || buyConfig.getProduct() == null || buyConfig.getProduct().getProductId() == null ? "" : buyConfig.getProduct().getProductId();
        amount = getProductAmount();
        ProductInfoBean product = new ProductInfoBean(productId, amount);
        product.setAssignmentId(assignmentId);
        buyWithProduct(cardBalance, chosenCardName, product);


    }

    public double getProductAmount() {
        // Returns 0 when no config or product has been loaded.
        return buyConfig == null || buyConfig.getProduct() == null ? 0 : buyConfig.getProduct().getAmount();
    }



    public BuyConfigBean getBuyConfig() {
        return buyConfig;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setBuyConfig(BuyConfigBean buyConfig) {
        this.buyConfig = buyConfig;
    }


}
