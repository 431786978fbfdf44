/*
 * When ARouter injects BankListActivity, this casts the target and fills its data-set service
 * field by looking that service up under its route path.
 */
package com.galbenex.bank.activity.bank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class BankListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BankListActivity substitute = (BankListActivity)target;
    // The cast assumes the route resolves to a DataSetService. Any other type there throws
    // ClassCastException.
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
