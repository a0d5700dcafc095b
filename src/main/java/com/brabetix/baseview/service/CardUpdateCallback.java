/*
 * Handles the SDK's reply to GetInitService's notice-list request: an error code is only logged,
 * and a completed reply, cast to a String, is saved in GetInitService's preferences under the
 * notice key after the base callback has seen it.
 */
package com.brabetix.baseview.service;

import android.content.Context;

import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.SdkConstants;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

/**
 * Reply of getNoticeList: stored as the notice JSON (noticeInfo) that the card screen shows.
 */
final class CardUpdateCallback extends HceSdkCallback {
    private GetInitService service;

    CardUpdateCallback(GetInitService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        LogUtil.printError("GetInitService", "getNoticeList code=" + code + " error=" + error);
    }

    @Override
    public final void onComplete(Object result) {
        String json = (String) result;
        super.onComplete(json);
        service.prefUtil.setValue(SdkConstants.noticeInfoKey, json);
    }
}
