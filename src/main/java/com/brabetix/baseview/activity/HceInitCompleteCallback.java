/*
 * Card-query callback for the init screen where both outcomes end in handleCardQueryResult. On
 * failure it receives the error code, and on success the String result, so that one method sees
 * either value.
 */
package com.brabetix.baseview.activity;

import android.content.Context;

import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class HceInitCompleteCallback extends HceSdkCallback {
    private HceInitActivity activity;

    HceInitCompleteCallback(HceInitActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        activity.handleCardQueryResult(code);
    }

    @Override
    public final void onComplete(Object result) {
        String obj = (String) result;
        super.onComplete(obj);
        activity.handleCardQueryResult(obj);
    }
}
