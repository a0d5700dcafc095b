/*
 * ARouter injector for CCBMainActivity: when injection runs for that activity, it copies the
 * "ccbUrl" intent extra into its ccbUrl field.
 */
package com.eltavik.cardpass.page.bank.ccb;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CCBMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CCBMainActivity substitute = (CCBMainActivity)target;
    // A missing extra leaves ccbUrl null.
    substitute.ccbUrl = substitute.getIntent().getStringExtra("ccbUrl");
  }
}
