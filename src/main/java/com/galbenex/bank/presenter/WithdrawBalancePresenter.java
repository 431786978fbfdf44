/*
 * Drives the balance-withdrawal screen: it asks the model to load withdraw data and to submit a
 * withdrawal, and the show* methods turn results into a tracking event, a dismissed loading state
 * and a view update, doing nothing when view is null. submitWithdraw validates first, then either
 * submits at once or hands the submit to the view to run after a pre-withdraw popup or a confirm
 * dialog. The AssetsTransferBean stored by showTransferData is what reportAmountStatus checks live
 * amounts against, so it reports an invalid state until data has loaded. dataSetService is filled
 * by ARouter injection in the constructor and is needed by the login checks in validateAmount.
 */
package com.galbenex.bank.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.bank.bean.AssetsTransferBean;
import com.galbenex.bank.model.WithdrawBalanceModel;
import com.galbenex.bank.view.IWithdrawBalanceView;
import com.galbenex.opensource.base.BasePresenter;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.NumberUtil;

import javax.inject.Inject;

/**
 * 资产提现 数据处理
 */
public class WithdrawBalancePresenter extends BasePresenter<IWithdrawBalanceView, WithdrawBalanceModel> {
    /**
     * Resolved by path when the constructor calls ARouter inject; validateAmount dereferences it,
     * so it must be set before any submit.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;
    /**
     * Last bean passed to showTransferData; reportAmountStatus reads balance and quota from it,
     * while submitWithdraw uses the bean it is given, whose parameter shadows this field.
     */
    private AssetsTransferBean transferBean;

    /**
     * Codes sent to view.showWithdrawLimit by reportAmountStatus; 1 covers both "no data yet" and
     * a zero amount.
     */
    public static final int STATE_INVALID_AMOUNT = 1;
    public static final int STATE_EXCEEDS_BALANCE = 2;
    public static final int STATE_EXCEEDS_QUOTA = 3;
    public static final int STATE_VALID = 4;

    @Inject
    public WithdrawBalancePresenter(IWithdrawBalanceView view, @NonNull WithdrawBalanceModel model) {
        super(view, model);
        // Runs the ARouter injector for this class so dataSetService is set before the constructor
        // returns.
        ARouter.getInstance().inject(this);
    }

    public void loadWithdrawAsset(boolean isShowProgress) {
        model.loadWithdrawAsset(this, isShowProgress);
    }

    public void submitWithdraw(String withdrawAmountStr, final double balance,
                               final AssetsTransferBean transferBean, final String channel) {
        // A failed check has already shown a toast or the open-account tips, so this only stops;
        // transferBean must not be null or getWithdrawQuota throws.
        if (!validateAmount(withdrawAmountStr, balance, transferBean.getWithdrawQuota())) {
            return;
        }
        view.trackEvent("提现页_点击_确定提现", null);
        // The string is parsed again after validation; this captured double is what the deferred
        // runnables submit.
        final double amount = NumberUtil.parseStringNumberToDouble(withdrawAmountStr);
        // The pre-withdraw popup wins over confirm text: when both are configured only the popup
        // runs before submitting.
        if (transferBean.getPreWithdrawPopup() != null && transferBean.getPreWithdrawPopup().isEnable()) {
            view.runAfterPreWithdrawPopup(new Runnable() {
                @Override
                public void run() {
                    model.submitWithdraw(amount, channel, WithdrawBalancePresenter.this);
                }
            });
            return;
        } else if (transferBean.getConfig() != null && !TextUtils.isEmpty(transferBean.getConfig().getPopupText())) {
            // Non-empty popup text means the user confirms first; the submit happens only when the
            // view runs this runnable.
            view.runAfterConfirm(new Runnable() {
                @Override
                public void run() {
                    model.submitWithdraw(amount, channel, WithdrawBalancePresenter.this);
                }
            });
        } else {
            // Nothing to show first, so the request goes straight to the model.
            model.submitWithdraw(amount, channel, this);
        }
    }

    public void showTransferData(AssetsTransferBean assetsTransferBean) {
        // Stored even if the view is gone, so later reportAmountStatus calls still have balance
        // and quota.
        this.transferBean = assetsTransferBean;
        if (view != null) {
            view.trackEvent("提现页面_获取数据成功率", "获取数据成功");
            view.dismissLoading();
            view.onRequestFinished();
            view.showWithdrawResult(assetsTransferBean);
        }
    }

    public void showTransferDataError(String message) {
        if (view != null) {
            view.trackEvent("提现页面_获取数据成功率", "获取数据失败");
            view.dismissLoading();
            view.onRequestFinished();
            view.showToast(message);
        }
    }

    public void showWithdrawSuccess(SuccessHtmlBean successHtmlBean) {
        if (view != null) {
            view.trackEvent("提现页面_提现成功率", "提现成功");
            view.dismissLoading();
            // Unlike the load handlers, the withdraw handlers do not call onRequestFinished.
            view.showWithdrawSuccess(successHtmlBean);
        }
    }

    public void showWithdrawFailure(String message) {
        if (view != null) {
            view.trackEvent("提现页面_提现成功率", "提现失败");
            view.dismissLoading();
            view.showToast(message);
        }
    }

    /**
     * Checks run in a fixed order and only the first failing one is reported. Login and
     * open-account come before any amount check, so a logged-out user gets the open-account tips
     * rather than an amount message.
     */
    public boolean validateAmount(String amountStr, double balance, double quota) {
        if (!dataSetService.isLogin()) {
            view.showOpenAccountTips();
            return false;
        }
        // A logged-in user whose global user info is not expanded also gets the open-account tips;
        // getUserInfoGlobal must not return null here.
        if (!dataSetService.getUserInfoGlobal().isExpand()) {
            view.showOpenAccountTips();
            return false;
        }
        if (TextUtils.isEmpty(amountStr)) {
            view.showToast("请输入提现金额");
            return false;
        }
        double amount = NumberUtil.parseStringNumberToDouble(amountStr);
        // An amount parsing to exactly 0 gets its own message before the minimum check.
        if (amount == 0) {
            view.showToast("提现金额不能为0,请重新输入");
            return false;
        }
        // Amounts up to and including 2 are rejected, so 2 fails while 2.01 moves on to the
        // balance check.
        if (amount <= 2) {
            view.showToast("提现金额必须大于2元哦");
            return false;
        }
        if (amount > balance) {
            view.showToast("提现金额不能大于可用余额哦");
            return false;
        }
        // With balance 100 and quota 50, entering 80 passes the balance check and fails here,
        // showing the quota through NumberUtil.formatDecimal.
        if (amount > quota) {
            view.showToast(String.format("单日累计还可提现限额%s元哦", NumberUtil.formatDecimal(quota)));
            return false;
        }
        return true;
    }

    /**
     * Maps a live amount to a STATE_ code using the stored bean; it has no login or minimum
     * checks, so 1.5 reports STATE_VALID when within balance and quota.
     */
    public void reportAmountStatus(double amount) {
        if (transferBean == null) {
            view.showWithdrawLimit(STATE_INVALID_AMOUNT);
            return;
        }
        if (amount == 0) {
            view.showWithdrawLimit(STATE_INVALID_AMOUNT);
            return;
        }
        // Balance is tested before quota, so an amount over both reports STATE_EXCEEDS_BALANCE.
        if (amount > transferBean.getBalance()) {
            view.showWithdrawLimit(STATE_EXCEEDS_BALANCE);
            return;
        }
        if (amount > transferBean.getWithdrawQuota()) {
            view.showWithdrawLimit(STATE_EXCEEDS_QUOTA);
            return;
        }
        view.showWithdrawLimit(STATE_VALID);
    }

}
