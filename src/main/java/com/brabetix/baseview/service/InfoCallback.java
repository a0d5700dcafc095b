package com.brabetix.baseview.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.galnelin.ParameterInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

/**
 * Reply of getSdkResource: stores product name, copyright and the open-card and ride-card icon
 * JSON, then hands the open-card icons to GetInitService.parseOpenCardIcon.
 */
final class InfoCallback extends HceSdkCallback {
    private GetInitService service;

    InfoCallback(GetInitService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public final void onCode(String code, String error) {
        super.onCode(code, error);
        LogUtil.printError("GetInitService", "getSdkResource code=" + code + " error=" + error);
    }

    @Override
    public final void onComplete(Object result) {
        String json = (String) result;
        super.onComplete(json);
        LogUtil.printError("GetInitService", "getSdkResource back: " + json);
        // An empty or null reply stores nothing, so any values saved earlier stay as they are.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Gson gson = new Gson();
        ParameterInfo info = gson.fromJson(json, ParameterInfo.class);
        // Gson returns null for the JSON literal null or an input with only whitespace, so that
        // case also stores nothing.
        if (info == null) {
            return;
        }
        service.prefUtil.setValue(SdkConstants.productNameKey, info.getProduct_name());
        service.prefUtil.setValue(SdkConstants.copyrightKey, info.getCopyright());
        // open_card and ride_card arrive as JSON objects and are stored as their JSON text.
        if (info.getOpen_card() != null) {
            String openCard = gson.toJson(info.getOpen_card());
            service.prefUtil.setValue(SdkConstants.openCardIconKey, openCard);
            // This runs only after the open-card JSON has been saved under openCardIconKey.
            GetInitService.parseOpenCardIcon(service, openCard);
        }
        if (info.getRide_card() != null) {
            service.prefUtil.setValue(SdkConstants.rideCardIconKey, gson.toJson(info.getRide_card()));
        }
    }
}
