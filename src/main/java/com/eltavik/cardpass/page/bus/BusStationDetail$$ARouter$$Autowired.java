/*
 * Fills BusStationDetail's stationId from the launching intent's int extra of the same name. When
 * the extra is absent, the field keeps its current value. inject must run before the activity
 * reads stationId.
 */
package com.eltavik.cardpass.page.bus;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusStationDetail$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusStationDetail substitute = (BusStationDetail)target;
    substitute.stationId = substitute.getIntent().getIntExtra("stationId", substitute.stationId);
  }
}
