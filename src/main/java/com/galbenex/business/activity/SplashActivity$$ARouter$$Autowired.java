/*
 * Fills the SplashActivity's DataSetService field by asking ARouter for the service registered at
 * the "/opensource/DataSetService" path when inject is called with that activity.
 */
package com.galbenex.business.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

// Generated code. Do not modify!
public class SplashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SplashActivity, since any other object fails this cast.
    SplashActivity substitute = (SplashActivity)target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
