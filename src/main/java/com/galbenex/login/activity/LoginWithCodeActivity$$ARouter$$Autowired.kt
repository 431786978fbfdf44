/*
 * Fills the dataSetService field of a LoginWithCodeActivity through an ARouter route lookup. The
 * target passed to inject must be that activity, or the cast throws.
 */
package com.galbenex.login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.opensource.service.DataSetService

class `LoginWithCodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val sLoginWithCodeActivity: LoginWithCodeActivity = target as LoginWithCodeActivity
        // Casting to a nullable DataSetService lets a null navigation result leave the field null
        // instead of throwing.
        sLoginWithCodeActivity.dataSetService = ARouter.getInstance().build("/opensource/DataSetService").navigation() as DataSetService?
        
    }
}
