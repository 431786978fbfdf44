/*
 * Fills RechargeActivity's routed dependency: it looks up a SerializationService by class, then
 * sets dataSetService from the "/opensource/DataSetService" route via the ARouter singleton.
 */
package com.galbenex.bank.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class RechargeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other class throws ClassCastException here.
    RechargeActivity substitute = (RechargeActivity)target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
