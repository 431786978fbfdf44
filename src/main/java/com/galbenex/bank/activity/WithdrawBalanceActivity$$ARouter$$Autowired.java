/*
 * Fills the @Autowired fields of WithdrawBalanceActivity through ARouter: inject receives the
 * activity as a plain Object, casts it, and sets its DataSetService from the
 * "/opensource/DataSetService" route.
 */
package com.galbenex.bank.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class WithdrawBalanceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type makes this cast throw ClassCastException.
    WithdrawBalanceActivity substitute = (WithdrawBalanceActivity)target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
