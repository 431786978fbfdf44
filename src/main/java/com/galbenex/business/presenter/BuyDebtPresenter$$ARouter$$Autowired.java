/*
 * Fills BuyDebtPresenter's @Autowired field with the service registered at
 * /opensource/DataSetService, looked up through ARouter. BuyDebtPresenter's constructor triggers
 * this by calling ARouter.getInstance().inject(this).
 */
package com.galbenex.business.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class BuyDebtPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a BuyDebtPresenter, or this cast throws ClassCastException.
    BuyDebtPresenter substitute = (BuyDebtPresenter)target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
