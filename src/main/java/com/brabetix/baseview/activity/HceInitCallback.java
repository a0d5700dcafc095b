/*
 * SDK callback for the init screen that lets the base callback process an error code or a
 * completed result, then moves on to the activity's login step in both cases.
 */
package com.brabetix.baseview.activity;

import android.content.Context;

import com.brabetix.baseview.galnelin.GalnelinHceCallBack;

final class HceInitCallback extends GalnelinHceCallBack {
    private HceInitActivity activity;

    HceInitCallback(HceInitActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onCode(String code, String message) {
        super.onCode(code, message);
        activity.login();
    }

    @Override
    public final void onComplete(Object result) {
        // The result is cast to String, so a non-String completion value throws ClassCastException
        // and login is not reached.
        super.onComplete((String) result);
        activity.login();
    }
}
