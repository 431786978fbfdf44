/*
 * Account-opening failure page routed by ARouter. Besides the page name, title and failure text,
 * it overrides getFailTip, so its tip line is visible.
 */
package com.galbenex.business.activity.fail

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/OpenAccountFailureActivity")
class OpenAccountFailureActivity : CommonFailActivity() {

    override fun getPageName(): String? {
        return "开户失败页"
    }

    override fun getTopBarTitle(): String? {
        return "开户失败"
    }

    override fun getFailType(): String? {
        return "开通存管账户失败"
    }

    override fun getFailTip(): String? {
        return "请核对填写信息是否正确后重新开通"
    }
}
