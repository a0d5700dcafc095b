/*
 * Holds fifteen public String fields with no methods, so callers read and write them directly and
 * every field is null until assigned.
 */
package com.eltavik.cardpass.bean;

public class CardChargeReturn {
    public String printNo;
    public String mac;
    public String cardModel;
    public String secretKey;
    public String implCode;
    public String terminalNo;
    public String terminalSeq;
    public String systemConsult;
    public String caption;
    public String minMoney;
    public String logicNO;
    public String responseCode;
    public String errCode;
    public String maxMoney;
    public String sysTime;
}
