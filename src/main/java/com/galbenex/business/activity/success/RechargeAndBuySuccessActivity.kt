/*
 * Recharge-and-buy result page. After each base refresh, it shows the buy hint and may show the
 * share dialog. Both buttons close the smart and debt buy pages before running the base click
 * handling.
 */
package com.galbenex.business.activity.success

import com.alibaba.android.arouter.facade.annotation.Route
import com.galbenex.business.activity.BuyDebtActivity
import com.galbenex.business.activity.BuySmartActivity
import com.galbenex.business.utils.DialogUtils
import com.galbenex.opensource.manager.ActivityMapManager

/**
 * 充值并购买成功页面
 */
@Route(path = "/app/RechargeAndBuySuccessActivity")
class RechargeAndBuySuccessActivity : CommonSuccessActivity() {

    override fun refreshViews() {
        super.refreshViews()
        // This runs after super.refreshViews, so it applies on top of whatever visibility the base
        // refresh set.
        setBuyHintVisible(true)
        // The dialog needs a non-null result, a popup and isEnabled true. Otherwise nothing is
        // shown.
        getSuccessResult()?.run {
            val successPopupInfo = successPopup
            if (successPopupInfo != null && successPopupInfo.isEnabled) {
                DialogUtils.showBuyShareDialog(this@RechargeAndBuySuccessActivity, successPopupInfo)
            }
        }
    }

    override fun onTopButtonClicked() {
        initSuccessHeader()
        super.onTopButtonClicked()
    }

    /**
     * The buy pages are closed before the base handler, as in onTopButtonClicked.
     */
    override fun onBottomButtonClicked() {
        initSuccessHeader()
        super.onBottomButtonClicked()
    }

    /**
     * 购买成功后，关闭买入页
     */
    private fun initSuccessHeader() {
        ActivityMapManager.finishActivity(BuySmartActivity::class.java.simpleName)
        ActivityMapManager.finishActivity(BuyDebtActivity::class.java.simpleName)
    }

    override fun getTitleText(): String? = "购买结果"

    override fun getSuccessMessage(): String? = "申购处理中…"

    override fun getStatisticsName(): String? = "充值并购买成功页"

}
