/*
 * Sends SDK requests as JSON through the HCE SDK's post call. Each method fills request fields on
 * the caller's parameter object, serializes it with Gson, picks an endpoint from the SDK config
 * and posts it. Results reach the caller through its HceSdkCallback. Real-name and card-list
 * requests go to the HCE URL; registration, resource and notice requests go to the PHP URL. Any
 * exception before posting is reported to the callback as code "004" with an empty message.
 */
package com.brabetix.baseview.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brabetix.baseview.module.RealNameInfo;
import com.brabetix.baseview.galnelin.ParameterInfo;
import com.galnelin.hce.sdk.model.LoginInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;

public final class HceApiClient {
    private Context context;
    private HceSdkApi hceApi;

    /**
     * The SDK instance comes from HceSdkFactory for this context and is reused by every request.
     */
    public HceApiClient(Context context) {
        this.context = context;
        this.hceApi = HceSdkFactory.getInstance(context);
    }

    /**
     * Changes param in place before serializing it: sets the serial, transaction code, date, time,
     * an empty attach and version "1.0".
     */
    public final void submitRealName(RealNameInfo param, HceSdkCallback callback) {
        try {
            String time = UiUtils.formatTime("yyyyMMddHHmmss");
            param.setSyssesq(UiUtils.generateTimestampId(20, 0));

            param.setTxncode("realnameVerified");
            // time is yyyyMMddHHmmss, so characters 0-7 form the date part and characters 8-13 the
            // HHmmss time part.
            param.setTxndate(time.substring(0, 8));
            param.setTxntime(time.substring(8, 14));
            param.setAttach("");
            param.setVersion("1.0");

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String result = gson.toJson(param);
            // The initiator flag passed to post is 1 only when instid equals "10000030", and 0
            // otherwise.
            boolean UM_INITIATOR = "10000030".equals(param.getInstid());
            int umInitiator = UM_INITIATOR ? 1 : 0;
            String url = hceApi.getConfig(this.context).getHceUrl();
            hceApi.post(result, url, "1", "1",umInitiator, callback);
        } catch (Exception e) {
            callback.onCode("004", "");
            e.printStackTrace();
        }
    }

    /**
     * Sets only the transaction code; no serial or timestamp is added.
     */
    public final void getSdkResource(ParameterInfo param, HceSdkCallback callback) {
        try {
            param.setTxncode("getSdkResource");
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String result = gson.toJson(param);
            LogUtil.printError("InterfaceUnit", "getIcon send=== " + result);
            String url = hceApi.getConfig(this.context).getPhpURL();
            hceApi.post(result, url, "2", "1",0, callback);
        } catch (Exception e) {
            callback.onCode("004", "");
            e.printStackTrace();
        }
    }

    public final void registerUser(LoginInfo param, HceSdkCallback callback) {
        try {
            String time = UiUtils.formatTime("yyyyMMddHHmmss");
            param.setSyssesq(UiUtils.generateTimestampId(20, 0));

            param.setTxncode("user_register");
            param.setTxndate(time.substring(0, 8));
            param.setTxntime(time.substring(8, 14));

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String result = gson.toJson(param);
            LogUtil.printError("InterfaceUnit", "Login send=== " + result);
            String url = hceApi.getConfig(this.context).getPhpURL();
            hceApi.post(result, url, "2", "1",0, callback);
        } catch (Exception e) {
            callback.onCode("004", "");
            e.printStackTrace();
        }
    }

    public final void getNoticeList(ParameterInfo param, HceSdkCallback callback) {
        try {
            param.setTxncode("getNoticeList");
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String result = gson.toJson(param);
            LogUtil.printError("InterfaceUnit", "getNotice send=== " + result);
            String url = hceApi.getConfig(this.context).getPhpURL();
            hceApi.post(result, url, "2", "1",0, callback);
        } catch (Exception e) {
            callback.onCode("004", "");
            e.printStackTrace();
        }
    }

    /**
     * Takes time and serial from DateUtil, so the serial is always 20 characters whatever the
     * first argument.
     */
    public final void getCardList(ParameterInfo param, HceSdkCallback callback) {
        try {
            String time = DateUtil.formatNow("yyyyMMddHHmmss");
            param.setSyssesq(DateUtil.generateSerialNo(20, 0));
            param.setTxndate(time.substring(0, 8));
            param.setTxntime(time.substring(8, 14));
            param.setTxncode("queryCloudCardList");

            String result = new GsonBuilder().disableHtmlEscaping().create().toJson(param);
            LogUtil.printError("InterfaceUnit", "getcardList send=== " + result);
            String url = hceApi.getConfig(this.context).getHceUrl();
            LogUtil.printError("InterfaceUnit", "url=" + url);
            hceApi.post(result, url, "1", "1",0, callback);
        } catch (Exception e) {
            callback.onCode("004", "");
            e.printStackTrace();
        }
    }
}
