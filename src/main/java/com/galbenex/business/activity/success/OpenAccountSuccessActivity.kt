/*
 * Account-opening success page. It logs a statistics event on every view refresh and supplies
 * fixed texts to CommonSuccessActivity.
 */
package com.galbenex.business.activity.success

import com.alibaba.android.arouter.facade.annotation.Route
import com.galbenex.opensource.utils.StatisticsUtils

/**
 * 开户成功页
 */
@Route(path = "/app/OpenAccountSuccessActivity")
class OpenAccountSuccessActivity : CommonSuccessActivity() {

	override fun refreshViews() {
		// This is logged before super.refreshViews, on each refresh and not just once.
		StatisticsUtils.statisticsEvent(this, "开户成功页")
		super.refreshViews()
	}

	override fun getSuccessMessage(): String? = "开户成功"

	override fun getTitleText(): String? = "开户成功"

	override fun getStatisticsName(): String? = "开户成功页"

}
