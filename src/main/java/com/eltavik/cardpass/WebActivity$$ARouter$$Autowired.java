/*
 * Copies the string extras "title", "pageName", "url" and "htmlCode" from the launching intent
 * into the WebActivity fields of the same names when inject is called. Extras not in the intent
 * leave the matching field null.
 */
package com.eltavik.cardpass;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.pageName = substitute.getIntent().getStringExtra("pageName");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.htmlCode = substitute.getIntent().getStringExtra("htmlCode");
  }
}
