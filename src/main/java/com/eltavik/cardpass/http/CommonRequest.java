package com.eltavik.cardpass.http;

import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

/**
 * Fire-and-forget requests whose replies nobody reads.
 */
public class CommonRequest {

    /**
     * Counts one view of a discovery item or ad.
     */
    public static void discoverAdCount(int id) {
        ZYHttpRequest.getInstance().discoverCount(id).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
            }
        });
    }

    /**
     * Reports the outcome of a Bank of China charge page to the card service.
     */
    public static void sendChinaBankChargeResult(String value, String tradeNo) {
        CardHttpRequest.getInstance().sendBankChargeResult(value, tradeNo).subscribe(new HttpSubscriber<CardCMDResponse<Object>>() {
            @Override
            public void onSuccess(CardCMDResponse<Object> result) {
            }

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
            }
        });
    }
}
