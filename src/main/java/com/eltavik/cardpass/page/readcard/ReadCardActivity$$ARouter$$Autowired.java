/*
 * Fills ReadCardActivity's dianziReadCard flag from the Intent that launched it. inject first
 * looks up ARouter's serialization service, then casts the target and reads the boolean
 * "isDianziReadCard" extra. If the extra is absent, the field keeps its current value.
 */
package com.eltavik.cardpass.page.readcard;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReadCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadCardActivity substitute = (ReadCardActivity)target;
    substitute.dianziReadCard = substitute.getIntent().getBooleanExtra("isDianziReadCard", substitute.dianziReadCard);
  }
}
