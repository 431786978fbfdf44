/*
 * Sets MainFragment's dataSetService to the service that ARouter returns for the
 * "/opensource/DataSetService" route whenever inject is called. It also looks up a
 * SerializationService first. The target is cast to MainFragment, so any other object throws
 * ClassCastException.
 */
package com.galbenex.business.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class MainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainFragment substitute = (MainFragment)target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
