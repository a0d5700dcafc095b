/*
 * Sends bank requests through one lazily created shared instance. sendRequest initialises the
 * session manager with the caller's context before posting the request entity and its security
 * body to the fixed request URL. uploadFile builds its URL by appending the entity's ACTION to the
 * upload base URL, then hands the file and the caller's cookie store to the network requester.
 */
package com.eltavik.cardpass.page.bank.ccb;

import android.content.Context;

import ccb.sdk.net.http.callback.HttpCallBack;

import com.eltavik.cardpass.base.config.ApiUrls;
import com.eltavik.cardpass.bean.ccb.BaseReq;
import com.eltavik.cardpass.bean.ccb.FileUploadEntity;
import com.eltavik.cardpass.bean.ccb.SecurityReq;
import com.eltavik.cardpass.helper.network.NetworkRequester;
import com.eltavik.cardpass.helper.network.SessionManager;

import java.io.File;

import org.apache.http.client.CookieStore;

public class CcbRequestSender {

    private static CcbRequestSender instance;

    public static CcbRequestSender getInstance() {
        if (instance == null) {
            instance = new CcbRequestSender();
        }
        return instance;
    }


    public void sendRequest(Context context, BaseReq reqEntity, SecurityReq securityReqBody, HttpCallBack ahttpCallBackp) {
        // The session manager is initialised on every call, and always before the post is issued.
        SessionManager.getInstance().init(context);
        NetworkRequester.getInstance().post(context, ApiUrls.REQUEST_URL, reqEntity, securityReqBody, ahttpCallBackp);
    }

    public void uploadFile(CookieStore cookieStore, File file, BaseReq reqEntity, HttpCallBack ahttpCallBackp) {
        // reqEntity must actually be a FileUploadEntity; any other BaseReq subtype fails this cast
        // with a ClassCastException.
        String url = ApiUrls.UPLOAD_URL + ((FileUploadEntity) reqEntity).ACTION;
        NetworkRequester.getInstance().upload(cookieStore, url, file, reqEntity, ahttpCallBackp);
    }


}
