/*
 * Passes the SDK's card-update reply back to InitService for logging only: the error code with its
 * message and the completed result are each written under the service's log tag after the base
 * callback has handled them, with no state changed.
 */
package com.brabetix.baseview.service;

import android.content.Context;

import com.brabetix.baseview.common.LogUtil;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

/**
 * Only logs the outcome of the card update started by InitService.
 */
final class UpdateCardCallback extends HceSdkCallback {
    private InitService service;

    UpdateCardCallback(InitService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        LogUtil.printError(service.logTag, "updateCard code=" + code + " error=" + error);
    }

    @Override
    public final void onComplete(Object result) {
        super.onComplete(result);
        LogUtil.printError(service.logTag, "updateCard onComplete: " + result);
    }
}
