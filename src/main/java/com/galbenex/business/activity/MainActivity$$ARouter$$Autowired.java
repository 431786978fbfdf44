/*
 * Fills MainActivity's dataSetService field by asking the ARouter instance to navigate to the
 * "/opensource/DataSetService" route; the target must be a MainActivity or the cast throws
 * ClassCastException.
 */
package com.galbenex.business.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MainActivity substitute = (MainActivity)target;
        substitute.dataSetService=(DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
    }
}
