/*
 * Callback for an init-screen SDK call. On failure it shows the error text as a toast and then the
 * root warning. On success it opens the next screen through startOpenActivity, after the base
 * callback has seen the String result.
 */
package com.brabetix.baseview.activity;

import android.content.Context;

import com.brabetix.baseview.common.UiUtils;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class HceInitErrorCallback extends HceSdkCallback {
    private HceInitActivity activity;

    HceInitErrorCallback(HceInitActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        UiUtils.showToast(activity, error);
        activity.showRootWarning();
    }

    @Override
    public final void onComplete(Object result) {
        String data = (String) result;
        super.onComplete(data);
        activity.startOpenActivity();
    }
}
