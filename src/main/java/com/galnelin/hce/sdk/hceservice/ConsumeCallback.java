/*
 * Checks a signed consume reply and reports it to the wrapped callback. The DataInfo envelope's
 * txninfo must pass SignUtil.verifySign with "1" before it is parsed as PledgePayInfo. A
 * responsecode of 000000 then forwards that object to onResult, and any other code goes to
 * onStatus with the server's code and description. An empty reply gives 001, a failed signature
 * 003 with client.signFailMessage, and an exception 004.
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
import com.galnelin.hce.sdk.model.PledgePayInfo;

class ConsumeCallback extends ResultHandler<String> {
    final ResultHandler callback;
    final CardServiceClient client;

    ConsumeCallback(CardServiceClient client, Context context, ResultHandler callback) {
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
                AppLogger.log("InterfaceUnit", "vfcCardConsume back====" + s);
                DataInfo dataInfo = gson.fromJson(s, DataInfo.class);
                String signcode = dataInfo.getSigncode();
                String txninfo = dataInfo.getTxninfo();
                SPrefUtil prefs = SPrefUtil.getInstance(context);
                if (SignUtil.verifySign(context, txninfo, signcode, "1")) {
                    PledgePayInfo pledgePayInfo = gson.fromJson(txninfo, PledgePayInfo.class);
                    if (!"000000".equals(pledgePayInfo.getResponsecode())) {
                        callback.onStatus(pledgePayInfo.getResponsecode(), pledgePayInfo.getResponsedesc());
                        return;
                    }
                    // The caller receives the parsed PledgePayInfo object, not the txninfo string
                    // that the AID handler sends.
                    callback.onResult(pledgePayInfo);
                } else {
                    callback.onStatus("003", client.signFailMessage);
                }
            }else {
                callback.onStatus("001", client.noDataMessage);
            }
        }catch (Exception e){
            // The 004 status here carries an empty message, not client.errorMessage.
            callback.onStatus("004", "");
            e.printStackTrace();
        }
    }
}
