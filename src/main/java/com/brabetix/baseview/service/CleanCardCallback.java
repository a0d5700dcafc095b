package com.brabetix.baseview.service;

import android.content.Context;

import com.brabetix.baseview.galnelin.GalnelinHceCallBack;

/**
 * Either outcome of clearing the previous user's card, error code or completion, goes on to login
 * once the base callback has run.
 */
final class CleanCardCallback extends GalnelinHceCallBack {
    private InitService service;

    CleanCardCallback(InitService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public final void onCode(String code, String message) {
        super.onCode(code, message);
        service.login2();
    }

    @Override
    public final void onComplete(Object result) {
        super.onComplete(result);
        service.login2();
    }
}
