/*
 * Fills the @Autowired field of InvestDebtFragemnt by resolving the "/opensource/DataSetService"
 * route through ARouter. The object passed to inject must be an InvestDebtFragemnt, or the cast
 * throws ClassCastException.
 */
package com.galbenex.business.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class InvestDebtFragemnt$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvestDebtFragemnt substitute = (InvestDebtFragemnt)target;
    substitute.dataSetService = (DataSetService)ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
