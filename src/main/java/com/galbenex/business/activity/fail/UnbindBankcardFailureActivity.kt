/*
 * Unbind-bankcard failure page: it fills the page name, top bar title and failure message hooks of
 * CommonFailActivity with fixed texts.
 */
package com.galbenex.business.activity.fail

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 解绑银行卡失败页面
 */
@Route(path = "/app/UnbindBankcardFailureActivity")
class UnbindBankcardFailureActivity : CommonFailActivity() {

	override fun getPageName(): String? = "解绑失败页"

	override fun getTopBarTitle(): String? = "解绑失败"

	override fun getFailType(): String? = "解绑失败，建议您重新尝试"

}
