/*
 * Copies the routing extras of the launching Intent into the autowired fields of DiyPayActivity
 * when ARouter injects it. Three extras are read as Serializable objects and cast to their bean
 * types, three as strings, and the int area number falls back to the field's current value when
 * its extra is absent.
 */
package com.eltavik.cardpass.page.diy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.bean.DiySettingBean;
import com.eltavik.cardpass.bean.ImageFile;

public class DiyPayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DiyPayActivity substitute = (DiyPayActivity)target;
    // The key "diySetting" matches the field name because that field's @Autowired annotation gives
    // no name.
    substitute.diySetting = (DiySettingBean) substitute.getIntent().getSerializableExtra("diySetting");
    substitute.rightSideImg = (ImageFile) substitute.getIntent().getSerializableExtra("right_side_img");
    substitute.wrongSideImg = (ImageFile) substitute.getIntent().getSerializableExtra("wrong_side_img");
    substitute.receiverPhoneNumber = substitute.getIntent().getStringExtra("receiver_phone_number");
    // If the Intent has no "area_number", the field keeps whatever it already holds (0 for a fresh
    // activity).
    substitute.areaNumber = substitute.getIntent().getIntExtra("area_number", substitute.areaNumber);
    substitute.areaText = substitute.getIntent().getStringExtra("area_text");
    substitute.receiverNameText = substitute.getIntent().getStringExtra("receiver_name_text");
  }
}
