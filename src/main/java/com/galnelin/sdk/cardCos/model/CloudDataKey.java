/*
 * Five string fields, each with a plain getter and setter. Nothing is checked, trimmed or
 * converted, so every value keeps the exact form its setter or the Gson parser was given. A field
 * that is never set stays null.
 */
package com.galnelin.sdk.cardCos.model;

/**
 * Key data sent with the card records (Gson bean): city code, serial number, device id, date and
 * time.
 */
public class CloudDataKey {
    /**
     * Gson matches JSON members to these field names because no annotation renames them, so
     * renaming a field changes the JSON key it reads and writes.
     */
    private String citycode;
    private String seqno;
    private String imei;
    private String txndate;
    private String txntime;

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTxndate() {
        return txndate;
    }

    public void setTxndate(String txndate) {
        this.txndate = txndate;
    }

    public String getTxntime() {
        return txntime;
    }

    public void setTxntime(String txntime) {
        this.txntime = txntime;
    }
}
