/*
 * Fills the activity's @Autowired fields from its launching Intent. The card bean is read as a
 * Serializable under "cultureCardBean" and the destination flag as a String under "type", after a
 * SerializationService lookup through ARouter.
 */
package com.eltavik.cardpass.page.culture;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eltavik.cardpass.bean.CultureCardBean;

public class CultureChangeCardTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CultureChangeCardTypeActivity substitute = (CultureChangeCardTypeActivity)target;
    // The launching Intent has to carry this extra, because initViews and refreshCardInfo read its
    // card kind without checking for null.
    substitute.cultureCardBean = (CultureCardBean) substitute.getIntent().getSerializableExtra("cultureCardBean");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
