/*
 * Fills BottomTabHelper for ARouter. It looks up the SerializationService and the service
 * registered at /opensource/DataSetService, then writes the latter into the helper's
 * dataSetService field.
 */
package com.galbenex.business.utils

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.opensource.service.DataSetService

public class `BottomTabHelper$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target that is not BottomTabHelper.
        val substitute = target as BottomTabHelper
        substitute.dataSetService = ARouter.getInstance().build("/opensource/DataSetService").navigation() as DataSetService?
    }
}
