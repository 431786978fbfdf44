/*
 * ARouter injector for RechargePresenter. inject() casts the target and fills its package-visible
 * dataSetService field by navigating to the "/opensource/DataSetService" route. It also looks up a
 * SerializationService into its own field.
 */
package com.galbenex.bank.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class RechargePresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a RechargePresenter fails here with ClassCastException.
    RechargePresenter substitute = (RechargePresenter)target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
