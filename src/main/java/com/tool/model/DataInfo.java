package com.tool.model;

/**
 * Envelope of every SDK request and reply: the data (txninfo) and its signature (signcode).
 */
public class DataInfo {
    private String txninfo;
    private String signcode;

    public String getTxninfo() {
        return txninfo;
    }

    public void setTxninfo(String txninfo) {
        this.txninfo = txninfo;
    }

    public String getSigncode() {
        return signcode;
    }

    public void setSigncode(String signcode) {
        this.signcode = signcode;
    }
}
