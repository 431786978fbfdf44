/*
 * Fills the dependencies of a MainBottomTabView when ARouter injects it. inject looks up the
 * serialization service, then casts the target to MainBottomTabView and sets its dataSetService
 * from the route path.
 */
package com.galbenex.business.widget;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class MainBottomTabView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainBottomTabView substitute = (MainBottomTabView)target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
