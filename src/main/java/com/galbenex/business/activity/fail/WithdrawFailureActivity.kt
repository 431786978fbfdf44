/*
 * Withdraw failure page: it fills the page name, top bar title and failure message hooks of
 * CommonFailActivity with fixed texts.
 */
package com.galbenex.business.activity.fail

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 提现失败页面
 */
@Route(path = "/app/WithdrawFailureActivity")
class WithdrawFailureActivity : CommonFailActivity() {

	override fun getPageName(): String? = "提现失败页"

	override fun getTopBarTitle(): String? = "提现失败"

	override fun getFailType(): String? = "提现失败，建议您重新尝试"

}
