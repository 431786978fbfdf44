/*
 * Fills a BuySmartActivity's dependencies from the ARouter router: inject looks up a
 * SerializationService into its own field, casts the target, and sets the activity's
 * dataSetService from the route path named by its Autowired annotation.
 */
package com.galbenex.business.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class BuySmartActivity$$ARouter$$Autowired implements ISyringe {
   private SerializationService serializationService;

   @Override
   public void inject(Object target) {
      this.serializationService = (SerializationService)ARouter.getInstance().navigation(SerializationService.class);
      BuySmartActivity substitute = (BuySmartActivity)target;
      substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
   }
}
