/*
 * Fills the activity's card field from the launching Intent's serializable "card" extra when
 * ARouter's autowiring calls inject with the activity as target.
 */
package com.eltavik.cardpass.page.cardpackage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.bean.CardBean;

public class LostCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a LostCardActivity, or this cast throws ClassCastException.
    LostCardActivity substitute = (LostCardActivity)target;
    // A missing "card" extra leaves the field null.
    substitute.card = (CardBean) substitute.getIntent().getSerializableExtra("card");
  }
}
