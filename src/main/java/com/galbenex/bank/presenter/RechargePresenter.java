/*
 * Drives the recharge screen. It asks RechargeModel whether recharge is possible, keeps whatever
 * AssetsTransferBean is passed to showAssetsTransfer() or setAssetsTransfer(), and grades typed
 * amounts against that card's limits with checkQuota(). Before submitting a recharge it validates
 * the input. User info comes from dataSetService, which ARouter fills during construction. Results
 * go to IRechargeView as toasts, STATE_* codes, a success page and loading show/hide, and
 * onComplete() hides the spinner.
 */
package com.galbenex.bank.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.bank.bean.AssetsTransferBean;
import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.bank.model.RechargeModel;
import com.galbenex.bank.view.IRechargeView;
import com.galbenex.opensource.base.BasePresenter;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.NumberUtil;

import javax.inject.Inject;

/**
 * 充值ViewPresenter
 */
public class RechargePresenter extends BasePresenter<IRechargeView, RechargeModel> {

    /**
     * 正常状态				InitialStatus
     * 超单笔限额			OverSingleLimit
     * 禁用					Disabled
     * 临近充值限额			*LowQuota
     * 充值成功				Success
     * 超出单日限额          OverDailyLimit
     * 不支持               unsupported
     *
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_OVER_SINGLE_LIMIT = 2;
    public static final int STATE_DISABLED = 3;
    public static final int STATE_LOW_QUOTA = 4;
    public static final int STATE_SUCCESS = 5;
    public static final int STATE_OVER_DAILY_LIMIT = 6;
    public static final int STATE_UNSUPPORTED = 7;
    /**
     * Filled in the constructor by the ARouter injector from this route; checkRechargeInput()
     * requires it to be non-null.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;
    /**
     * Last transfer details received; checkQuota() reads its card and reports STATE_NORMAL while
     * it or its card is null.
     */
    private AssetsTransferBean assetsTransfer;

    @Inject
    public RechargePresenter(IRechargeView view, RechargeModel model) {
        super(view,model);
        // Fills @Autowired fields such as dataSetService at once, so they are set before any other
        // method runs.
        ARouter.getInstance().inject(this);
    }

    public void checkCanRecharge(boolean isShowLoading) {
        // Calls the model directly with this presenter as the result target, so model must be
        // non-null here.
        model.checkCanRecharge(this,isShowLoading);
    }

    /**
     * Validation runs first and returns early after showing its own prompt. The submission sends
     * only the parsed amount and marketCode; the assetsTransfer argument feeds validation and the
     * popup check.
     */
    public void submitRecharge(final String amount, final String marketCode, final AssetsTransferBean assetsTransfer) {
        if(!checkRechargeInput(amount,assetsTransfer))
            return;
        // The event name passed to trackEvent is a fixed label, not user input.
        view.trackEvent("充值页_点击_立即充值");
        // When the config carries non-empty popup text, the request is wrapped in a Runnable that
        // the view runs after the user confirms; otherwise it is sent at once.
        if(assetsTransfer.getConfig()!=null && !TextUtils.isEmpty(assetsTransfer.getConfig().getPopupText())){
            view.runAfterConfirm(new Runnable() {
                @Override
                public void run() {
                    // Parsing happens inside the Runnable, using the amount string captured when
                    // submitRecharge was called.
                    double amountValue = NumberUtil.parseStringNumberToDouble(amount);
                    view.showLoading();
                    // RechargePresenter.this is needed because a bare this here would be the
                    // anonymous Runnable.
                    model.submitRecharge(amountValue,marketCode,RechargePresenter.this);
                }
            });
        }else{
            double amountValue = NumberUtil.parseStringNumberToDouble(amount);
            view.showLoading();
            model.submitRecharge(amountValue,marketCode,this);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own prompt:
     * account opened, card bound, card supported, amount present, non-zero, non-negative, within
     * the per-transaction quota and within the per-day quota. For example, with quotas of 5000 per
     * transaction and 20000 per day, "6000" passes the first six checks and fails the
     * per-transaction one.
     */
    public boolean checkRechargeInput(String amount,AssetsTransferBean assetsTransfer) {
        if (!dataSetService.getUserInfoGlobal().isExpand()) {
            view.showOpenAccountTips();
            return false;
        }
        if (!dataSetService.getUserInfoGlobal().isBankBound()) {
            view.showBindBankcardTips();
            return false;
        }

        // the support check uses the card from the argument
        if(assetsTransfer.getBankcard()!=null && (assetsTransfer.getBankcard().getQuotaPerTransaction()==0 || assetsTransfer.getBankcard().getQuotaPerDayLimit()==0)){
            view.showToast("暂不支持该卡充值，请更换银行卡");
            return false;
        }

        // Empty input is caught before parsing; callers must pass a non-null string.
        if (amount.length() <= 0) {
            view.showToast("请输入充值金额");
            return false;
        }

        double amountValue = NumberUtil.parseStringNumberToDouble(amount);

        if (amountValue == 0) {
            view.showToast("充值金额不能为0,请重新输入");
            return false;
        }
        if (amountValue < 0) {
            view.showToast("您输入的金额格式不正确,请重新输入");
            return false;
        }
        BankcardInfoBean bankcard = assetsTransfer.getBankcard();
        // A null card fails here with the per-transaction message, since the earlier support check
        // skipped it.
        if(bankcard==null || amountValue > bankcard.getQuotaPerTransaction()){
            view.showToast("超过单笔充值限额，请修改");
            return false;
        }
        // Compared with getQuotaPerDay(), a different getter from the getQuotaPerDayLimit() used
        // in the support check.
        if (amountValue > bankcard.getQuotaPerDay()) {
            view.showToast("超过单日充值限额，请修改");
            return false;
        }
        return true;
    }

    /**
     * Maps the amount to one STATE_* code, and the first match wins. No card gives NORMAL, a zero
     * quota gives UNSUPPORTED, status "disable" gives DISABLED, above the per-transaction quota
     * gives OVER_SINGLE_LIMIT, and above the per-day quota gives OVER_DAILY_LIMIT. A
     * per-transaction quota at or below the low-quota limit gives LOW_QUOTA, a non-zero amount
     * gives SUCCESS, and anything else gives NORMAL. For example, with quotas of 5000 and 20000
     * and a low limit of 1000, 3000 gives SUCCESS and 0 gives NORMAL.
     */
    public void checkQuota(double amountInput) {
        if(assetsTransfer==null || assetsTransfer.getBankcard()==null){
            view.showQuotaState(STATE_NORMAL);
            return;
        }

        if(assetsTransfer.getBankcard().getQuotaPerTransaction()==0 || assetsTransfer.getBankcard().getQuotaPerDayLimit()==0) {
            view.showQuotaState(STATE_UNSUPPORTED);
            return;
        }

        // equals is called on the non-null status, so only the exact string "disable" matches.
        if(assetsTransfer.getBankcard().getBankStatus()!=null && assetsTransfer.getBankcard().getBankStatus().equals("disable")) {
            view.showQuotaState(STATE_DISABLED);
            return;
        }

        if(amountInput>assetsTransfer.getBankcard().getQuotaPerTransaction()) {
            view.showQuotaState(STATE_OVER_SINGLE_LIMIT);
            return;
        }
        if(amountInput>assetsTransfer.getBankcard().getQuotaPerDay()){
            view.showQuotaState(STATE_OVER_DAILY_LIMIT);
            return;
        }
        // This depends only on the card, so a low-quota card shows LOW_QUOTA for every amount
        // within its limits, including zero.
        if(assetsTransfer.getBankcard().getQuotaPerTransaction()<=assetsTransfer.getBankcard().getLowQuotaLimit()){
            view.showQuotaState(STATE_LOW_QUOTA);
            return;
        }
        if(amountInput!=0){
            view.showQuotaState(STATE_SUCCESS);
            return;
        }
        view.showQuotaState(STATE_NORMAL);
    }


    public void showAssetsTransfer(AssetsTransferBean assetsTransfer) {
        // Stored before the view update so later checkQuota() calls grade against this card.
        this.assetsTransfer = assetsTransfer;
        view.showTransferResult(assetsTransfer);
    }

    public void showSuccess(SuccessHtmlBean successHtmlBean) {
        view.showSuccessPage(successHtmlBean);
    }

    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void onComplete() {
        // Keeps the base completion handling, then hides the loading that submitRecharge() showed.
        super.onComplete();
        view.hideLoading();
    }

    public AssetsTransferBean getAssetsTransfer() {
        return assetsTransfer;
    }

    public void setAssetsTransfer(AssetsTransferBean assetsTransfer) {
        this.assetsTransfer = assetsTransfer;
    }
}
