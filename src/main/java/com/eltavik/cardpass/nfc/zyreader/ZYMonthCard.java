/*
 * Serializable holder for month-card fields that ZYMonthCardReader fills from card replies;
 * keyVersion starts as "0001", needYearAudit as "0" and several fields as empty strings, while the
 * others stay null until set.
 */
package com.eltavik.cardpass.nfc.zyreader;

import java.io.Serializable;

public class ZYMonthCard implements Serializable {
    public String physicsNo;//4
    public String subType;//1
    public String cardCount;
    public String keyVersion = "0001";
    public String cardOffCount;//2
    public String cpuRand;//4
    public String logicNo;//8
    public String currentEndDate="";
    public String needYearAudit="0";
    public String remnantCount;
    public String appStartDate="";//4
    public String appEndDate="";//4
    public String appMonthCount="";//2
    public String monthCount;
    public String yearAuditDate="";
    public String lastStartDate = "";
    public String lastEndDate;
    public String currentMonthCount;//2
    public String preTerminalNo;
    public String preDealTime;
}
