/*
 * Purchase success page. The ProductBuyType extra picks the title and message wording. After each
 * base refresh, it may show a share dialog from the result's popup info. Both buttons first close
 * the buy pages and then run the base button handling.
 */
package com.galbenex.business.activity.success

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.galbenex.business.activity.BuyDebtActivity
import com.galbenex.business.activity.BuySmartActivity
import com.galbenex.business.utils.DialogUtils
import com.galbenex.opensource.manager.ActivityMapManager

/**
 * 购买成功页面
 */
@Route(path = "/app/InvestSuccessActivity")
class InvestSuccessActivity : CommonSuccessActivity() {

    private var productBuyType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is read before super.onCreate, so the title and message getters already see it
        // if the base calls them during setup.
        productBuyType = intent?.getStringExtra("ProductBuyType")
        super.onCreate(savedInstanceState)
    }

    override fun refreshViews() {
        super.refreshViews()
        // The dialog shows only when there is a result and its popup exists and is enabled.
        getSuccessResult()?.run {
            val successPopupInfo = successPopup
            if (successPopupInfo != null && successPopupInfo.isEnabled) {
                DialogUtils.showBuyShareDialog(this@InvestSuccessActivity, successPopupInfo)
            }
        }
    }

    /**
     * The buy pages are closed first, so whatever the base click does, they are no longer left
     * behind.
     */
    override fun onTopButtonClicked() {
        initSuccessHeader()
        super.onTopButtonClicked()
    }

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

    /**
     * Only "normal" gives 申购成功. Any other value, including a missing extra (null), gives 授权成功.
     */
    override fun getTitleText(): String? = if (productBuyType == "normal") "申购成功" else "授权成功"

    override fun getSuccessMessage(): String? = if (productBuyType == "normal") "申购成功" else "授权成功"

    override fun getStatisticsName(): String? = "购买成功页"

}
