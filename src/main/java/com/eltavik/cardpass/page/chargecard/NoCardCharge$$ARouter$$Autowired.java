/*
 * Copies the "cardNo" string extra from the launching Intent into a NoCardCharge activity's cardNo
 * field when ARouter runs injection; the target must be a NoCardCharge or the cast fails.
 */
package com.eltavik.cardpass.page.chargecard;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoCardCharge$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoCardCharge substitute = (NoCardCharge)target;
    substitute.cardNo = substitute.getIntent().getStringExtra("cardNo");
  }
}
