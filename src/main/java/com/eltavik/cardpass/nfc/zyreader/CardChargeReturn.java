/*
 * Holds fifteen public String fields with no methods or checks; callers set and read them
 * directly, and each stays null until assigned.
 */
package com.eltavik.cardpass.nfc.zyreader;

public class CardChargeReturn {
    public String logicNO;
    public String maxMoney;
    public String minMoney;
    public String cardModel;
    public String systemConsult;
    public String secretKey;
    public String sysTime;
    public String terminalNo;
    public String errCode;
    public String caption;
    public String printNo;
    public String responseCode;
    public String terminalSeq;
    public String mac;
    public String implCode;
}
