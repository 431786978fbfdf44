/*
 * Recharge success page that only gives CommonSuccessActivity its title, message and statistics
 * name.
 */
package com.galbenex.business.activity.success

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 充值成功页面
 */
@Route(path = "/app/RechargeSuccessActivity")
class RechargeSuccessActivity : CommonSuccessActivity() {

    override fun getTitleText(): String? = "充值成功"

    override fun getSuccessMessage(): String? = "充值成功"

    override fun getStatisticsName(): String? = "充值成功页"

}
