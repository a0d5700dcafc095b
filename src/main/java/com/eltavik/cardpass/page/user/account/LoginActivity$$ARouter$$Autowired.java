/*
 * Fills LoginActivity's phone field from the "phone" string extra of the intent that started it;
 * LoginActivity.initViews then copies a non-empty value into the username field.
 */
package com.eltavik.cardpass.page.user.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    // The field is null when the intent carries no such extra.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
