/*
 * Fills BuyDebtActivity's dataSetService field by asking ARouter for the
 * "/opensource/DataSetService" route and casting the result. It also fetches a
 * SerializationService into its own field.
 */
package com.galbenex.business.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class BuyDebtActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BuyDebtActivity substitute = (BuyDebtActivity)target;
    // This is the only place the shown code assigns dataSetService, which initProtocol then
    // dereferences.
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
