/*
 * Fills the activity's card field from the launching Intent's serializable extra named "card"
 * whenever inject is called with a ChargeMonthActivity.
 */
package com.eltavik.cardpass.page.readcard;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.bean.newreadcard.CardBean;

public class ChargeMonthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChargeMonthActivity substitute = (ChargeMonthActivity)target;
    // The cast throws ClassCastException if the extra holds another type, and card is left null
    // when the extra is absent.
    substitute.card = (CardBean) substitute.getIntent().getSerializableExtra("card");
  }
}
