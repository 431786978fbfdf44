/*
 * Each time ARouter injects a LoginActivity, this fills its dataSetService from the
 * "/opensource/DataSetService" route; it also looks up the serialization service on every inject
 * call.
 */
package com.galbenex.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a LoginActivity, or this cast throws ClassCastException.
    LoginActivity substitute = (LoginActivity) target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
