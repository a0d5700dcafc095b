/*
 * Checks a signed query reply and reports it to the wrapped callback. Once SignUtil.verifySign
 * with "1" accepts the envelope's txninfo, txninfo is read with org.json rather than a Gson model.
 * Responsecode 000000 forwards the raw string to onResult, and any other code goes to onStatus
 * with its description. An empty reply gives 001, a failed signature 003 with
 * client.signFailMessage, and an exception 004 with an empty message.
 */
package com.galnelin.hce.sdk.hceservice;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tool.common.AppLogger;
import com.tool.common.ResultHandler;
import com.tool.model.DataInfo;
import com.tool.retain.SPrefUtil;
import com.tool.security.SignUtil;

import org.json.JSONObject;

class QueryCallback extends ResultHandler<String> {
    final ResultHandler callback;
    final CardServiceClient client;

    QueryCallback(CardServiceClient client, Context context, ResultHandler callback) {
        super(context);
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResult(String s) {
        super.onResult(s);
        try {
        	
            if(s != null && !TextUtils.isEmpty(s)) {
            	Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            	AppLogger.log("InterfaceUnit", "vcardQuery back====" + s);
            	DataInfo dataInfo = gson.fromJson(s, DataInfo.class);
            	String signcode = dataInfo.getSigncode();
            	String txninfo = dataInfo.getTxninfo();
            	SPrefUtil prefs = SPrefUtil.getInstance(context);
        		if (SignUtil.verifySign(context, txninfo, signcode, "1")) {
        			JSONObject json = new JSONObject(txninfo);
        			// getString throws when a key is missing, so a txninfo without responsecode,
        			// or a failing one without responsedesc, ends as status 004.
        			if(!"000000".equals(json.getString("responsecode"))){
                		callback.onStatus(json.getString("responsecode"), json.getString("responsedesc"));
                		return;
                	}
            		callback.onResult(txninfo);
            	}else {
            		callback.onStatus("003", client.signFailMessage);
            	}
            }else {
            	callback.onStatus("001", client.noDataMessage);
            }
        }catch (Exception e){
        	callback.onStatus("004", "");
            e.printStackTrace();
        }

    }
}
