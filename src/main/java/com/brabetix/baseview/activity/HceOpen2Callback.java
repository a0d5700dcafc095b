/*
 * SDK callback bound to HceMainActivity that moves UI work onto the main looper. An error code
 * goes to HceOpen2CodeRunnable, and a completed result goes to HceOpen2RefreshRunnable.
 */
package com.brabetix.baseview.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class HceOpen2Callback extends HceSdkCallback {
    final HceMainActivity activity;

    HceOpen2Callback(HceMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        new Handler(Looper.getMainLooper()).post(new HceOpen2CodeRunnable(this, code, error));
        // hasUpdated is cleared right after posting, before the runnable has run, so the pay-open
        // button can start another request.
        activity.hasUpdated = false;
    }

    @Override
    public final void onComplete(Object result) {
        String data = (String) result;
        super.onComplete(data);
        new Handler(Looper.getMainLooper()).post(new HceOpen2RefreshRunnable(this));
        activity.hasUpdated = false;
    }
}
