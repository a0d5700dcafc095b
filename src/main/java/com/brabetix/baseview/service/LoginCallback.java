/*
 * Receives the SDK's answer to InitService's login request. An error code is only logged under the
 * service's log tag. A completed reply is cast to String after the base callback has seen it, then
 * handed to InitService.handleLoginResult along with the service.
 */
package com.brabetix.baseview.service;

import android.content.Context;

import com.brabetix.baseview.common.LogUtil;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

/**
 * Reply of InitService's user registration: the result goes on to handleLoginResult, a code is
 * only logged.
 */
final class LoginCallback extends HceSdkCallback {
    private InitService service;

    LoginCallback(InitService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        LogUtil.printError(service.logTag, "Login  code=" + code + "  error=" + error);
    }

    @Override
    public final void onComplete(Object result) {
        String json = (String) result;
        super.onComplete(json);
        InitService.handleLoginResult(service, json);
    }
}
