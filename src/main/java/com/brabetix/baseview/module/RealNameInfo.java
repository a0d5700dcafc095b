/*
 * Holds the fields of the real-name verification request, filled one by one through setters before
 * the request is sent. The class has no constructor logic and does no checks, so any field left
 * unset stays null.
 */
package com.brabetix.baseview.module;

/**
 * Real-name verification request (realnameVerified) sent to the HCE server.
 */
public class RealNameInfo {
    private String instid;
    private String mchntid;
    private String mch_userid;
    private String verifiedinfo;
    private String city;
    private String syssesq;
    private String txncode;
    private String txndate;
    private String txntime;
    private String attach;
    private String version;

    /**
     * This is the only getter; every other field can be set but not read back through this class.
     */
    public String getInstid() {
        return instid;
    }

    public void setInstid(String instid) {
        this.instid = instid;
    }

    public void setMchntid(String mchntid) {
        this.mchntid = mchntid;
    }

    public void setMch_userid(String mch_userid) {
        this.mch_userid = mch_userid;
    }

    public void setVerifiedinfo(String verifiedinfo) {
        this.verifiedinfo = verifiedinfo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSyssesq(String syssesq) {
        this.syssesq = syssesq;
    }

    public void setTxncode(String txncode) {
        this.txncode = txncode;
    }

    public void setTxndate(String txndate) {
        this.txndate = txndate;
    }

    public void setTxntime(String txntime) {
        this.txntime = txntime;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
