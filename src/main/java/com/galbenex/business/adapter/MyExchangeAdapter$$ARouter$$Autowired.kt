/*
 * Fills a MyExchangeAdapter for ARouter. It looks up the SerializationService and the service
 * registered at /opensource/DataSetService, then writes the latter into the adapter's
 * dataSetService field.
 */
package com.galbenex.business.adapter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.opensource.service.DataSetService

public class `MyExchangeAdapter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if target is not a MyExchangeAdapter.
        val substitute = target as MyExchangeAdapter
        substitute.dataSetService = ARouter.getInstance().build("/opensource/DataSetService").navigation() as DataSetService?
    }
}
