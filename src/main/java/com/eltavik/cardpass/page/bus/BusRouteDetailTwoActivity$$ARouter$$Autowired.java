/*
 * Copies the routeId and chooseStationId intent extras into a BusRouteDetailTwoActivity when
 * injected; each field keeps its current value if its extra is absent, because that value is
 * passed as the default.
 */
package com.eltavik.cardpass.page.bus;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusRouteDetailTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusRouteDetailTwoActivity substitute = (BusRouteDetailTwoActivity)target;
    substitute.routeId = substitute.getIntent().getIntExtra("routeId", substitute.routeId);
    substitute.chooseStationId = substitute.getIntent().getLongExtra("chooseStationId", substitute.chooseStationId);
  }
}
