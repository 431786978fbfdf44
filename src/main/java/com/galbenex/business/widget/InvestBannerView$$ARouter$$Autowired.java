/*
 * Fills the `dataSetService` field of an `InvestBannerView` by looking the service up through
 * ARouter by its route path. This runs when the view calls ARouter's `inject` on itself.
 */
package com.galbenex.business.widget;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class InvestBannerView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws `ClassCastException` if `target` is not an `InvestBannerView`.
    InvestBannerView substitute = (InvestBannerView)target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
