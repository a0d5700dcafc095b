/*
 * Keeps one charge record with a Long id, a phone number and string fields for the logical number,
 * counters, time, charge, write status and sub type. It mirrors DBLastCardCharge but has no
 * balance, tac or order number, and spells its logical-number member logicNo with getter
 * getLogicNo rather than getLogicNO. It has both a full constructor and an empty one, and most
 * fields are public alongside their setters.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * 数据库-上月最后充值
 */
public class DBLastMonthCharge extends BaseBean implements Serializable {
    /**
     * Fixed at 2; keep it stable so records serialized earlier still load, and change it only when
     * old copies must be rejected.
     */
    private static final long serialVersionUID = 2L;
    private Long id;
    private String phoneNum;
    public String logicNo;
    public String systemConsult;
    public String terminalSeq;
    public String cardCount;
    public String cardOffCount;
    public String sysTime;
    public String charge;
    public String writeStatus;
    public String subType;

    /**
     * Order is id, phoneNum, logicNo, systemConsult, terminalSeq, cardCount, cardOffCount,
     * sysTime, charge, writeStatus, subType, with subType last here rather than sixth as in
     * DBLastCardCharge; all but id are Strings, so a misplaced argument is not caught at compile
     * time.
     */
    public DBLastMonthCharge(Long id, String phoneNum, String logicNo, String systemConsult,
                             String terminalSeq, String cardCount, String cardOffCount,
                             String sysTime, String charge, String writeStatus, String subType) {
        this.id = id;
        this.phoneNum = phoneNum;
        this.logicNo = logicNo;
        this.systemConsult = systemConsult;
        this.terminalSeq = terminalSeq;
        this.cardCount = cardCount;
        this.cardOffCount = cardOffCount;
        this.sysTime = sysTime;
        this.charge = charge;
        this.writeStatus = writeStatus;
        this.subType = subType;
    }

    public String getCardCount() {
        return cardCount;
    }

    public String getCardOffCount() {
        return cardOffCount;
    }

    public String getCharge() {
        return charge;
    }

    public Long getId() {
        return id;
    }

    public String getLogicNo() {
        return logicNo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSubType() {
        return subType;
    }

    public String getSysTime() {
        return sysTime;
    }

    public String getSystemConsult() {
        return systemConsult;
    }

    public String getTerminalSeq() {
        return terminalSeq;
    }

    public String getWriteStatus() {
        return writeStatus;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public void setCardOffCount(String cardOffCount) {
        this.cardOffCount = cardOffCount;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLogicNo(String logicNo) {
        this.logicNo = logicNo;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public void setSystemConsult(String systemConsult) {
        this.systemConsult = systemConsult;
    }

    public void setTerminalSeq(String terminalSeq) {
        this.terminalSeq = terminalSeq;
    }

    public void setWriteStatus(String writeStatus) {
        this.writeStatus = writeStatus;
    }

    public DBLastMonthCharge() {
        super();
    }
}
