/*
 * Fills PersonalFragment's dataSetService field through ARouter. inject casts its target to
 * PersonalFragment and assigns the object found at route /opensource/DataSetService, so it must
 * run before initViews dereferences that field.
 */
package com.galbenex.business.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;

public class PersonalFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalFragment substitute = (PersonalFragment)target;
    substitute.dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
  }
}
