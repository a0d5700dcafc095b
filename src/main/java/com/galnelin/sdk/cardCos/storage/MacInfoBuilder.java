package com.galnelin.sdk.cardCos.storage;

/**
 * MAC data of a purchase (Gson bean, stored as "ListMac"): the terminal's MAC1, mac and uid = the
 * first and second 4 bytes of the purchase answer (TAC, MAC2), the card record's "oc", and the
 * offline counter, TAC, detail record and trade type when the card completed the purchase itself.
 */
public class MacInfoBuilder {
    private String uid;
    private String mac1;
    private String mac;
    private String oc;
    private String offCnt;
    private String offMac;
    private String offDetail;
    private String offTradeType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMac1() {
        return mac1;
    }

    public void setMac1(String mac1) {
        this.mac1 = mac1;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOc() {
        return oc;
    }

    public void setOc(String oc) {
        this.oc = oc;
    }

    public String getOffCnt() {
        return offCnt;
    }

    public void setOffCnt(String offCnt) {
        this.offCnt = offCnt;
    }

    public String getOffMac() {
        return offMac;
    }

    public void setOffMac(String offMac) {
        this.offMac = offMac;
    }

    public String getOffDetail() {
        return offDetail;
    }

    public void setOffDetail(String offDetail) {
        this.offDetail = offDetail;
    }

    public String getOffTradeType() {
        return offTradeType;
    }

    public void setOffTradeType(String offTradeType) {
        this.offTradeType = offTradeType;
    }
}
