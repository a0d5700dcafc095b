/*
 * When ARouter injects ChargeChinaBankWeb, fills its url2 field from the launching intent's "url"
 * string extra. inject must run before url2 is read; if the extra is absent, url2 is left null.
 */
package com.eltavik.cardpass.page.bank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChargeChinaBankWeb$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChargeChinaBankWeb substitute = (ChargeChinaBankWeb)target;
    substitute.url2 = substitute.getIntent().getStringExtra("url");
  }
}
