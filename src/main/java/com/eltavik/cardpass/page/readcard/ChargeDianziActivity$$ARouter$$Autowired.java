/*
 * Runs when ARouter injects a ChargeDianziActivity: it casts the target and copies the launching
 * intent's Serializable extra "card" into cardBean, which stays null if the extra is absent.
 */
package com.eltavik.cardpass.page.readcard;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.bean.newreadcard.CardBean;

public class ChargeDianziActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ChargeDianziActivity substitute = (ChargeDianziActivity) target;
        substitute.cardBean = (CardBean) substitute.getIntent().getSerializableExtra("card");
    }
}
