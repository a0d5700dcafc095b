package com.eltavik.cardpass.helper.nfc.order;

import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

/**
 * Answer of CardOrderApi.queryChargeOrder: whether the card has a paid charge not yet written to it.
 */
public abstract class ChargeOrderCallback {

    public abstract void onNoUnwrittenOrder();

    public abstract void onHasUnwrittenOrder(CardChargeOrderBean orderBean);

    public void onError(ResponseErrorExcept except) {
    }
}
