/*
 * Fills the injected fields of GestureSettingActivity. inject casts the given object to that
 * activity and sets its dataSetService from the "/opensource/DataSetService" route through
 * ARouter, after first fetching the SerializationService.
 */
package com.galbenex.business.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class GestureSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type makes this cast throw ClassCastException before any field is set.
    GestureSettingActivity substitute = (GestureSettingActivity)target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
