/*
 * Adapts an HCE SDK callback for the card-state query that HceBaseViewApi.getCardInfo starts.
 * Codes and errors are logged and forwarded unchanged to the caller's callback. A completed result
 * goes to HceBaseViewApi.notifyCardResult, which turns it into a card status.
 */
package com.brabetix.baseview.common;

import android.content.Context;

import com.brabetix.baseview.galnelin.GalnelinHceCallBack;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class CardStateCallback extends HceSdkCallback {
    private GalnelinHceCallBack callback;

    private HceBaseViewApi owner;

    CardStateCallback(HceBaseViewApi owner, Context context, GalnelinHceCallBack callback) {
        super(context);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        LogUtil.printDebug(HceBaseViewApi.LOG_TAG, "code=" + code + "  error=" + error);
        callback.onCode(code, error);
    }

    @Override
    public final void onComplete(Object jsonString) {
        // The SDK result must be a String. Passing null as cardInfo makes notifyCardResult parse
        // it as PledgePayInfo JSON, and that method then calls the caller's onComplete.
        String result = (String) jsonString;
        super.onComplete(result);
        // 赋值
        HceBaseViewApi.notifyCardResult(null, result, this.callback);
    }
}
