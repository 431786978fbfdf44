/*
 * Purchase failure page routed by ARouter. It supplies only the page name, title and failure text,
 * so no tip line is shown.
 */
package com.galbenex.business.activity.fail

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/InvestFailureActivity")
class InvestFailureActivity : CommonFailActivity() {
    override fun getPageName(): String? {
        return "申购失败页"
    }

    override fun getTopBarTitle(): String? {
        return "申购失败"
    }

    override fun getFailType(): String? {
        return "申购失败，建议您重新尝试"
    }
}
