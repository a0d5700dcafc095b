/*
 * Checks a signed payment reply and reports it to the wrapped callback, with the signature type
 * and the failure handling set per instance. The envelope's txninfo is verified with payType as
 * the last argument to SignUtil.verifySign, where the other handlers pass "1", and then parsed as
 * PledgePayInfo. Responsecode 000000 forwards the txninfo string to onResult. An empty reply gives
 * 001, a failed signature 003, and an exception 004 with an empty message.
 */
package com.galnelin.hce.sdk.hceservice;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tool.common.AppLogger;
import com.tool.common.ResultHandler;
import com.tool.model.DataInfo;
import com.tool.security.SignUtil;
import com.galnelin.hce.sdk.model.PledgePayInfo;

class PayCallback extends ResultHandler<String> {
    final ResultHandler callback;
    final CardServiceClient client;
    /**
     * payType goes to SignUtil.verifySign; mode decides how a responsecode other than 000000 is
     * reported.
     */
    final String payType, mode;
    PayCallback(CardServiceClient client, Context context, ResultHandler callback, String PayType, String mode) {
        super(context);
        this.client = client;
        this.callback = callback;
        this.payType = PayType;
        this.mode = mode;
    }

    @Override
    public void onResult(String msg) {
        super.onResult(msg);
        try {
            if (null != msg && !TextUtils.isEmpty(msg)) {
                AppLogger.log("InterfaceUnit", " back: " + msg.toString());
                Gson gson = new Gson();
                DataInfo dataInfo = gson.fromJson(msg, DataInfo.class);
                String signcode = dataInfo.getSigncode();
                String txninfo = dataInfo.getTxninfo();
                if (SignUtil.verifySign(context, txninfo, signcode, payType)) {
                    PledgePayInfo pledgePayInfo = gson.fromJson(txninfo, PledgePayInfo.class);
                    if ("000000".equals(pledgePayInfo.getResponsecode())) {

                        callback.onResult(txninfo);

                    } else {
                    	// Mode "1" reports the server's code and description, mode "2" passes
                    	// txninfo to onResult as on success, and any other mode calls neither.
                    	if("1".equals(mode)){
                    		callback.onStatus(pledgePayInfo.getResponsecode(), pledgePayInfo.getResponsedesc());
                    	}else if("2".equals(mode)){
                    		callback.onResult(txninfo);
                    	}
                        
                    }
                }else {
                	callback.onStatus("003", client.signFailMessage);
                }
            
            }else {
            	callback.onStatus("001", client.noDataMessage);
            }
        } catch (Exception e) {
            callback.onStatus("004", "");
            e.printStackTrace();
        }
    }
}
