/*
 * Receives the outcome of the card update that HceBaseViewApi.init requests for certain card
 * states. Apart from the base-class handling, both methods only write an error-level log line, and
 * no caller callback is involved.
 */
package com.brabetix.baseview.common;

import android.content.Context;

import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class CardValidityCallback extends HceSdkCallback {
    CardValidityCallback(HceBaseViewApi hceBaseViewApi, Context context) {
        super(context);
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        LogUtil.printError(HceBaseViewApi.LOG_TAG, "onComplete code: " + code + " error: " + error);
    }

    @Override
    public final void onComplete(Object result) {
        String jsonString = (String) result;
        super.onComplete(jsonString);
        LogUtil.printError(HceBaseViewApi.LOG_TAG, "checkCardValidity...onComplete...");
    }
}
