package com.eltavik.cardpass.helper.nfc.order;

import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.List;

/**
 * Paid charge orders of a card that still wait to be written to it.
 */
public final class CardOrderApi {

    /**
     * Reports the first unwritten order of the card, or that there is none.
     */
    public static void queryChargeOrder(String cardNo, final ChargeOrderCallback callback) {
        HSHttpRequest.getInstance().getGetUnWriteCardOrder(cardNo).subscribe(new HttpSubscriber<List<CardChargeOrderBean>>() {
            @Override
            public void onSuccess(List<CardChargeOrderBean> orders) {
                if (orders == null || orders.isEmpty()) {
                    callback.onNoUnwrittenOrder();
                } else {
                    callback.onHasUnwrittenOrder(orders.get(0));
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                callback.onError(except);
            }
        });
    }
}
