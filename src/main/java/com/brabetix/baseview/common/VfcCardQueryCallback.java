/*
 * Forwards the outcome of the SDK's queryVfcCard request, made by HceBaseViewApi.vfcCardQuery, to
 * the caller's callback without parsing it.
 */
package com.brabetix.baseview.common;

import android.content.Context;

import com.brabetix.baseview.galnelin.GalnelinHceCallBack;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

    final class VfcCardQueryCallback extends HceSdkCallback {
        private GalnelinHceCallBack callback;
        VfcCardQueryCallback(HceBaseViewApi hceBaseViewApi, Context context,
                GalnelinHceCallBack galnelinHceCallBack) {
            super(context);
            this.callback = galnelinHceCallBack;
        }

        @Override
        public final void onCode(String code, String error) {
            super.onCode(code, error);
            LogUtil.printDebug(HceBaseViewApi.LOG_TAG, "code=" + code + "  error=" + error);
            callback.onCode(code, error);
        }

        @Override
        public final void onComplete(Object jsonString) {
            String result = (String) jsonString;

            // A completed result is delivered through onCode, not onComplete: the raw JSON string
            // arrives as the code with an empty error, so callers must tell a result from a
            // failure code by its content.
            super.onComplete(result);
            // 查询结果通过onCode返回
            callback.onCode(result,"");
        }
    }
