/*
 * Fills the routed field of a GuideActivity: inject casts the target and looks up the
 * DataSetService at "/opensource/DataSetService" through ARouter. onPageSelected reads it, so it
 * must be set before the last page is reached.
 */
package com.galbenex.business.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class GuideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideActivity substitute = (GuideActivity)target;
    substitute.dataSetService = (DataSetService)ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
