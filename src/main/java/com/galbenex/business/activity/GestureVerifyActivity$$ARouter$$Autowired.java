/*
 * Fills the routed field of a GestureVerifyActivity. inject casts the target and looks up the
 * DataSetService registered at "/opensource/DataSetService" through the ARouter singleton. It must
 * run before the activity's onCreate, which uses that service immediately.
 */
package com.galbenex.business.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class GestureVerifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GestureVerifyActivity substitute = (GestureVerifyActivity)target;
    substitute.dataSetService = (DataSetService)ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
