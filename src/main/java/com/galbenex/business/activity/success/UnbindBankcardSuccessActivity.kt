/*
 * Unbind-bankcard success page that only gives CommonSuccessActivity its message, title and
 * statistics name.
 */
package com.galbenex.business.activity.success

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 解绑银行卡成功页面
 */
@Route(path = "/app/UnbindBankcardSuccessActivity")
class UnbindBankcardSuccessActivity : CommonSuccessActivity() {

	override fun getSuccessMessage(): String? = "解绑成功"

	override fun getTitleText(): String? = "解绑成功"

	override fun getStatisticsName(): String? = "解绑成功页"

}
