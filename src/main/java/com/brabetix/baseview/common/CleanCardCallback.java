/*
 * Relays the result of the SDK's cleanCard request, issued by HceBaseViewApi.cleanCard, to the
 * caller's GalnelinHceCallBack. After the base-class handling, codes and errors are passed through
 * unchanged, and a completion result is cast to String and forwarded.
 */
package com.brabetix.baseview.common;

import android.content.Context;

import com.brabetix.baseview.galnelin.GalnelinHceCallBack;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class CleanCardCallback extends HceSdkCallback {
    private GalnelinHceCallBack callback;
    CleanCardCallback(HceBaseViewApi hceBaseViewApi, Context context,
            GalnelinHceCallBack galnelinHceCallBack) {
        super(context);
        this.callback = galnelinHceCallBack;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        callback.onCode(code, error);
    }

    @Override
    public final void onComplete(Object result) {
        String jsonString = (String) result;
        super.onComplete(jsonString);
        callback.onComplete(jsonString);
    }
}
