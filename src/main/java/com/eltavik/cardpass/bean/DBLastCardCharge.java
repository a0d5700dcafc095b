/*
 * Stores one charge record, keyed by a Long id and a phone number, with counters, time, charge,
 * balance, tac, write status and order number kept as strings. The full constructor fills every
 * field at once, while the empty one lets code create a blank record and fill it through setters.
 * Most fields are public, so direct assignment and the setters change the same state.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * 数据库的最后充值
 */
public class DBLastCardCharge extends BaseBean implements Serializable {
    /**
     * Fixed at 1, so serialized records stay readable after compatible field changes; changing it
     * makes copies serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so unlike a primitive long it can hold null.
     */
    private Long id;
    public String systemConsult;
    public String terminalSeq;
    public String logicNO;
    public String subType;
    public String cardCount;
    public String cardOffCount;
    public String sysTime;
    public String charge;
    public String balance;
    public String tac;
    public String writeStatus;
    private String phoneNum;
    public String order_num;

    /**
     * Parameters run id, phoneNum, systemConsult, terminalSeq, logicNO, subType, cardCount,
     * cardOffCount, sysTime, charge, balance, tac, writeStatus, order_num; phoneNum comes second
     * even though it is declared near the end, and because all but id are Strings a swapped
     * argument still compiles.
     */
    public DBLastCardCharge(Long id, String phoneNum, String systemConsult,
                            String terminalSeq, String logicNO, String subType, String cardCount,
                            String cardOffCount, String sysTime, String charge, String balance,
                            String tac, String writeStatus, String order_num) {
        this.id = id;
        this.phoneNum = phoneNum;
        this.systemConsult = systemConsult;
        this.terminalSeq = terminalSeq;
        this.logicNO = logicNO;
        this.subType = subType;
        this.cardCount = cardCount;
        this.cardOffCount = cardOffCount;
        this.sysTime = sysTime;
        this.charge = charge;
        this.balance = balance;
        this.tac = tac;
        this.writeStatus = writeStatus;
        this.order_num = order_num;
    }

    public String getBalance() {
        return balance;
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

    public String getLogicNO() {
        return logicNO;
    }

    public String getOrder_num() {
        return order_num;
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

    public String getTac() {
        return tac;
    }

    public String getTerminalSeq() {
        return terminalSeq;
    }

    public String getWriteStatus() {
        return writeStatus;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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

    public void setLogicNO(String logicNO) {
        this.logicNO = logicNO;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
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

    public void setTac(String tac) {
        this.tac = tac;
    }

    public void setTerminalSeq(String terminalSeq) {
        this.terminalSeq = terminalSeq;
    }

    public void setWriteStatus(String writeStatus) {
        this.writeStatus = writeStatus;
    }

    /**
     * Sets no field, so id and every string stay null until set.
     */
    public DBLastCardCharge() {
        super();
    }
}
