/*
 * Mutable holder of sixteen public String fields with no methods or checks. Each field stays null
 * until a caller sets it, so readers must handle null.
 */
package com.eltavik.cardpass.nfc.zyreader;

public class MonthCardChargeReturn {
    public String icType;
    public String responseCode;
    public String errCode;
    public String monthMoney;
    public String logicNo;
    public String appMonthCount;
    public String implCode;
    public String icKey;
    public String mac;

    public String printNo;
    public String systemConsult;
    public String sysTime;
    public String terminalNo;
    public String terminalSeq;
    public String currentMonthCount;
    public String caption;
}
