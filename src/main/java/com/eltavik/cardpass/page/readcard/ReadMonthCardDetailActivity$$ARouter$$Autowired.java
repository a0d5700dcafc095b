/*
 * Fills the activity's card field from the launching Intent's serializable "card" extra when
 * ARouter injection runs, after fetching the registered SerializationService from ARouter.
 */
package com.eltavik.cardpass.page.readcard;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.bean.newreadcard.CardBean;

public class ReadMonthCardDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadMonthCardDetailActivity substitute = (ReadMonthCardDetailActivity)target;
    // A missing extra leaves card null, which the activity then shows as the tap-card prompt.
    substitute.card = (CardBean) substitute.getIntent().getSerializableExtra("card");
  }
}
