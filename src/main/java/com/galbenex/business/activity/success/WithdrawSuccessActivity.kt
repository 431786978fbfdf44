/*
 * Withdraw success page that only gives CommonSuccessActivity its message, title and statistics
 * name.
 */
package com.galbenex.business.activity.success

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 提现成功页
 */
@Route(path = "/app/WithdrawSuccessActivity")
class WithdrawSuccessActivity : CommonSuccessActivity() {

	override fun getSuccessMessage(): String? = "提现申请成功"

	override fun getTitleText(): String? = "提现申请成功"

	override fun getStatisticsName(): String? = "提现成功页"

}
