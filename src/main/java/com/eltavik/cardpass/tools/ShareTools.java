/*
 * Shares a fixed download page to WeChat through the WeChat open SDK, either to a chat or to the
 * Moments timeline. Each call creates and registers a new IWXAPI, keeps it in the static api
 * field, and sends one web-page message request.
 */
package com.eltavik.cardpass.tools;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareTools {
        public static final String APP_ID = "YOUR_WX_APP_ID";

        public static IWXAPI api;

    public static void shareToWx(Context context,boolean IS_TALK_PAGE){


        // The third argument, true, asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context, APP_ID,true);

        api.registerApp(APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = "https://download.example/wx/download.html";//参数值为网页URL

        WXMediaMessage msg = new WXMediaMessage(webpage);//这里WXWebpageObject传递下载链接
        msg.title = "红山通app";//标题
        msg.description = "红动全城，智惠生活";

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = buildTransaction("web");
        req.message = msg;
        // true picks a chat session; false picks the Moments timeline.
        req.scene =  IS_TALK_PAGE ? SendMessageToWX.Req.WXSceneSession :SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }


    public static String buildTransaction(String type) {

        // Appends the current time in milliseconds so each request gets its own transaction id,
        // "web" followed by digits here. A null type gives the digits alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();

    }
 }
