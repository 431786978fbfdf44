/*
 * Sets the presenter's @Autowired field: inject casts the target to WithdrawBalancePresenter and
 * assigns dataSetService the object ARouter resolves for the /opensource/DataSetService path.
 */
package com.galbenex.bank.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class WithdrawBalancePresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any other type of object.
    WithdrawBalancePresenter substitute = (WithdrawBalancePresenter)target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
