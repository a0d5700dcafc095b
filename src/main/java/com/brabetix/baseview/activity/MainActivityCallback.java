/*
 * SDK callback for HceMainActivity whose type value decides any extra work. For type "1", a
 * completed String result is parsed as the card balance before the refresh. Error codes and the
 * refresh are both posted to the main looper.
 */
package com.brabetix.baseview.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class MainActivityCallback extends HceSdkCallback {
    final HceMainActivity activity;
    final String type;
    MainActivityCallback(HceMainActivity activity, Context context, String type) {
        super(context);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        new Handler(Looper.getMainLooper()).post(new MainActivityCodeRunnable(this, code, error));
        // hasUpdated is reset on both outcomes, so a later pay-open tap can request again.
        activity.hasUpdated = false;
    }

    @Override
    public final void onComplete(Object result) {
        String data = (String) result;
        super.onComplete(data);
        if ("1".equals(type)) {
            // Parsing runs on the callback's thread before the refresh is posted, so it has
            // finished by the time refreshCardState(2) runs.
            HceMainActivity.parseCardBalance(activity, data);
        }
        new Handler(Looper.getMainLooper()).post(new MainActivityRefreshRunnable(this));
        activity.hasUpdated = false;
    }
}
