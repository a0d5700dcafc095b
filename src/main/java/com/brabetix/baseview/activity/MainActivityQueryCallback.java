/*
 * Callback for a request on HceMainActivity. Failure clears hasUpdated, shows the error as a toast
 * and hides loading. Success goes on to updateCardData for type "4", or to updateCard("2") for any
 * other type.
 */
package com.brabetix.baseview.activity;

import android.content.Context;

import com.brabetix.baseview.common.UiUtils;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class MainActivityQueryCallback extends HceSdkCallback {
    private HceMainActivity activity;
    private String type;

    MainActivityQueryCallback(HceMainActivity activity, Context context, String type) {
        super(context);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        activity.hasUpdated = false;
        UiUtils.showToast(activity, error);
        HceMainActivity.hideLoading(activity);
    }

    @Override
    public final void onComplete(Object result) {
        super.onComplete(result);
        // Only the exact string "4" takes the first branch; a null or any other type goes to
        // updateCard("2").
        if ("4".equals(type)) {
            activity.updateCardData();
        } else {
            activity.updateCard("2");
        }
    }
}
