/*
 * Card-binding failure page routed by ARouter. It only supplies the page name, title and failure
 * text to CommonFailActivity, so no tip is shown.
 */
package com.galbenex.business.activity.fail

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/BindBankcardFailureActivity")
class BindBankcardFailureActivity : CommonFailActivity() {
    override fun getPageName(): String? {
        return "绑卡失败页"
    }

    override fun getTopBarTitle(): String? {
        return "绑卡失败"
    }

    override fun getFailType(): String? {
        return "绑卡失败，建议您重新尝试"
    }
}
