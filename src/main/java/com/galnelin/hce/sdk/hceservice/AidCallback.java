/*
 * Turns a signed AID-list reply into a call on the wrapped callback. The reply JSON is read as a
 * DataInfo envelope, and its txninfo is checked against signcode by SignUtil.verifySign with "1"
 * before it is parsed as AidListInfo. A responsecode of 000000 forwards the raw txninfo string to
 * onResult. Another code goes to onStatus with the server's code and description. A failed check
 * gives 003, an empty reply 001, and any exception, including a malformed envelope, 004.
 */
package com.galnelin.hce.sdk.hceservice;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tool.common.AppLogger;
import com.tool.common.ResultHandler;
import com.tool.model.DataInfo;
import com.tool.security.SignUtil;
import com.galnelin.hce.sdk.model.AidListInfo;

class AidCallback extends ResultHandler<String> {
    final ResultHandler callback;
    /**
     * Supplies the message texts sent with statuses 001, 003 and 004.
     */
    final CardServiceClient client;

    AidCallback(CardServiceClient client, Context context, ResultHandler callback) {
        super(context);
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResult(String msg) {
        super.onResult(msg);
        try {
            if (null != msg && !TextUtils.isEmpty(msg)) {
                AppLogger.log("InterfaceUnit", "aid back: " + msg);
                Gson gson = new Gson();
                DataInfo dataInfo = gson.fromJson(msg, DataInfo.class);
                String signcode = dataInfo.getSigncode();
                String txninfo = dataInfo.getTxninfo();
                if (SignUtil.verifySign(context, txninfo, signcode, "1")) {
                    AidListInfo aidInfo = gson.fromJson(txninfo, AidListInfo.class);
                    if (!"000000".equals(aidInfo.getResponsecode())) {
                        callback.onStatus(aidInfo.getResponsecode(), aidInfo.getResponsedesc());
                        return;
                    }
                    callback.onResult(txninfo);
                }else {
                	callback.onStatus("003", client.signFailMessage);
                }
            }else {
            	callback.onStatus("001", client.noDataMessage);
            }
        } catch (Exception e) {
            callback.onStatus("004", client.errorMessage);
            e.printStackTrace();
        }
    }
}
