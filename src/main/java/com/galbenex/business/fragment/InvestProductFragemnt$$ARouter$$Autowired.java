/*
 * Fills the fragment's dataSetService with the service that ARouter resolves for the route path
 * /opensource/DataSetService.
 */
package com.galbenex.business.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class InvestProductFragemnt$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
      // The target must be an InvestProductFragemnt, or this cast throws ClassCastException.
      InvestProductFragemnt substitute = (InvestProductFragemnt) target;
      substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
