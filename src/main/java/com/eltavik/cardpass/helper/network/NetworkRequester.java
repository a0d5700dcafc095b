package com.eltavik.cardpass.helper.network;

import android.content.Context;

import ccb.sdk.net.http.callback.HttpCallBack;

import com.eltavik.cardpass.bean.ccb.BaseReq;
import com.eltavik.cardpass.bean.ccb.SecurityReq;

import java.io.File;

import org.apache.http.client.CookieStore;

/**
 * The CCB SDK's network layer. The bank's service and its security layer cannot be had here, so,
 * as the MSA stand-in does, every request is answered at once that there is no service.
 */
public class NetworkRequester {
    private static final String NO_SERVICE = "CCB service not available";
    private static NetworkRequester instance;

    public static NetworkRequester getInstance() {
        if (instance == null) {
            instance = new NetworkRequester();
        }
        return instance;
    }

    public void post(Context context, String url, BaseReq reqEntity, SecurityReq securityReq, HttpCallBack callBack) {
        callBack.onFailure(NO_SERVICE);
    }

    public void upload(CookieStore cookieStore, String url, File file, BaseReq reqEntity, HttpCallBack callBack) {
        callBack.onFailure(NO_SERVICE);
    }
}
