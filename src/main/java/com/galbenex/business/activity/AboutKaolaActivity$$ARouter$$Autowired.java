/*
 * Sets the activity's DataSetService field when ARouter calls inject with the activity as target,
 * by building the service's route and navigating to it.
 */
package com.galbenex.business.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class AboutKaolaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AboutKaolaActivity substitute = (AboutKaolaActivity)target;
    // The cast requires the target to be an AboutKaolaActivity, and the path must match the one in
    // the field's Autowired annotation, or the field is not filled from that service.
    substitute.dataSetService = (DataSetService)ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
