/*
 * String-typed SDK callback for HceMainActivity that overrides only the error path. It posts a
 * LoginResultTask carrying the code to the main looper. Success keeps the base HceSdkCallback
 * behavior.
 */
package com.brabetix.baseview.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class MainActivityStringCallback extends HceSdkCallback<String> {

    final HceMainActivity activity;

    MainActivityStringCallback(HceMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        new Handler(Looper.getMainLooper()).post(new LoginResultTask(this, code));
    }
}
