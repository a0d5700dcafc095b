/*
 * Plain holder for the response to a month card charge, with every field kept as a String. Counts,
 * money and the mac value therefore stay as text, and the class does no parsing.
 */
package com.eltavik.cardpass.bean;

public class MonthCardChargeReturn {
    public String responseCode;
    public String errCode;
    public String caption;
    public String implCode;
    public String sysTime;
    public String systemConsult;
    public String terminalNo;
    public String logicNo;
    public String terminalSeq;
    public String printNo;
    public String currentMonthCount;
    public String appMonthCount;
    public String monthMoney;
    public String icType;
    public String icKey;
    public String mac;
}
