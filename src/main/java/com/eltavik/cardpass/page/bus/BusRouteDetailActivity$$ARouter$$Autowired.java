/*
 * Copies the routeId and chooseStationId int extras from the activity's launching intent into its
 * fields. When an extra is absent, the field keeps the value it already had.
 */
package com.eltavik.cardpass.page.bus;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusRouteDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusRouteDetailActivity substitute = (BusRouteDetailActivity)target;
    substitute.routeId = substitute.getIntent().getIntExtra("routeId", substitute.routeId);
    substitute.chooseStationId = substitute.getIntent().getIntExtra("chooseStationId", substitute.chooseStationId);
  }
}
