/*
 * Fills ReadDianziCardDetailActivity's cardBean from the "card" serializable extra of its
 * launching Intent. inject looks up ARouter's serialization service first. The field becomes null
 * when the extra is missing.
 */
package com.eltavik.cardpass.page.readcard;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.bean.newreadcard.CardBean;

public class ReadDianziCardDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadDianziCardDetailActivity substitute = (ReadDianziCardDetailActivity)target;
    // The cast throws ClassCastException if the extra holds some other Serializable type.
    substitute.cardBean = (CardBean) substitute.getIntent().getSerializableExtra("card");
  }
}
