/*
 * Fills the autowired field of LoginOrSignUpActivity. inject casts its target to that activity,
 * then sets dataSetService to the service routed at /opensource/DataSetService.
 */
package com.galbenex.login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.opensource.service.DataSetService

class `LoginOrSignUpActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoginOrSignUpActivity
        // The as cast throws if navigation returns null or an object that is not a DataSetService.
        substitute.dataSetService = ARouter.getInstance().build("/opensource/DataSetService").navigation() as DataSetService
    }
}
