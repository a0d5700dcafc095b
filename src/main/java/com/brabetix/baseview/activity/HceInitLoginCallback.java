/*
 * Login callback for the init screen. On failure it logs the code and error under the activity's
 * tag and shows the root warning. On success it passes the String result to saveLoginInfo.
 */
package com.brabetix.baseview.activity;

import android.content.Context;

import com.brabetix.baseview.common.LogUtil;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class HceInitLoginCallback extends HceSdkCallback {
    private HceInitActivity activity;

    HceInitLoginCallback(HceInitActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        // The code and error only go to the log; the only thing the user sees is the root warning.
        LogUtil.printError(activity.tag, "Login  code=" + code + "  error=" + error);
        activity.showRootWarning();
    }

    @Override
    public final void onComplete(Object result) {
        String obj = (String) result;
        super.onComplete(obj);
        activity.saveLoginInfo(obj);
    }
}
