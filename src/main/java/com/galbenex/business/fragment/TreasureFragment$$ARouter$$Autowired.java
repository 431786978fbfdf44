/*
 * Fills a TreasureFragment's dataSetService field with the object ARouter returns for the
 * "/opensource/DataSetService" path. The target passed to inject must be a TreasureFragment, or
 * the cast throws ClassCastException.
 */
package com.galbenex.business.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class TreasureFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TreasureFragment substitute = (TreasureFragment)target;
    substitute.dataSetService = (DataSetService)ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
