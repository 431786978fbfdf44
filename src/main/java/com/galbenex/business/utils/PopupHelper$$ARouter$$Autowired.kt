/*
 * Fills PopupHelper's dataSetService with the service ARouter returns for path
 * /opensource/DataSetService. ARouter.inject(this) in PopupHelper's init reaches this class, so
 * the field is set before the popup config is read.
 */
package com.galbenex.business.utils

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.opensource.service.DataSetService

class `PopupHelper$$ARouter$$Autowired`: ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =  ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PopupHelper
        substitute.dataSetService =
            ARouter.getInstance().build("/opensource/DataSetService").navigation() as DataSetService?
    }
}
