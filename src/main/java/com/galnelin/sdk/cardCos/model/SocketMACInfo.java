/*
 * Twelve string fields, each with a plain getter and setter and nothing derived, defaulted or
 * validated. A field read before its setter runs is null. Because every value stays text, hex
 * amounts and counters keep their leading zeros.
 */
package com.galnelin.sdk.cardCos.model;

/**
 * Purchase data exchanged with the card server for an online MAC (Gson bean): socket host/path,
 * the PURCHASE command, MAC1, terminal number (posid), card random, offline counter, amount (hex),
 * PBOC trade type (05/06/09), trade_type "01" (a consumption), date yyyyMMdd and time HHmmss.
 */
public class SocketMACInfo {
    private String host;
    private String path;
    private String apduStr;
    private String mac1;
    private String posid;
    private String random;
    private String offlineNum;
    private String tradeAmt;
    /**
     * Gson keys each member on its exact field name, so tradeType and trade_type are two separate
     * JSON members. Renaming either field, or merging the two, changes the JSON this bean produces
     * and accepts.
     */
    private String tradeType;
    private String trade_type;
    /**
     * Date and time stay strings, so a time such as 090500 keeps its leading zero. Parsing it into
     * a number would drop that digit.
     */
    private String trade_date;
    private String trade_time;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getApduStr() {
        return apduStr;
    }

    public void setApduStr(String apduStr) {
        this.apduStr = apduStr;
    }

    public String getMac1() {
        return mac1;
    }

    public void setMac1(String mac1) {
        this.mac1 = mac1;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getOfflineNum() {
        return offlineNum;
    }

    public void setOfflineNum(String offlineNum) {
        this.offlineNum = offlineNum;
    }

    public String getTradeAmt() {
        return tradeAmt;
    }

    public void setTradeAmt(String tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * The getter and setter names keep the underscore of their field. Each pair stays named after
     * its own field, which keeps the members distinct from getTradeType and setTradeType.
     */
    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }
}
