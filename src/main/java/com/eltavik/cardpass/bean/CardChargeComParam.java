/*
 * Holds the twelve string fields of one card charge and converts them to and from the stored
 * DBLastCardCharge record. creatParamFromDBBean reads each field straight off the record, and
 * creatDBBeanFromParam writes them back through this object's getters, adding a phone number that
 * has no field here. Both directions copy the same twelve fields, so a record turned into a
 * parameter and back keeps every value except the phone number, which the caller must pass in
 * again. No value is parsed, checked or trimmed, so nulls and empty strings pass through
 * unchanged.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String, so the whole object can be written out
 * with no extra handling.
 */
public class CardChargeComParam implements Serializable {
    /**
     * All fields are public and also have plain getters and setters; the factories below use the
     * setters and getters of this class, which behave the same as direct field access.
     */
    public String balance;

    public String cardCount;

    public String cardOffCount;

    public String charge;

    public String logicNO;

    public String order_num;

    public String subType;

    public String sysTime;

    public String systemConsult;

    public String tac;

    public String terminalSeq;

    public String writeStatus;


    /**
     * info:从数据库对象转换数据是参数对象
     *
     * @param dbLastCardCharge DBLastCardCharge
     * @return CardChargeComParam
     */
    public static CardChargeComParam creatParamFromDBBean(DBLastCardCharge dbLastCardCharge) {
        // Dereferences the argument on each line, so a null record throws NullPointerException
        // before anything is returned.
        CardChargeComParam cardChargeComParam = new CardChargeComParam();
        cardChargeComParam.setSystemConsult(dbLastCardCharge.systemConsult);
        cardChargeComParam.setTerminalSeq(dbLastCardCharge.terminalSeq);
        cardChargeComParam.setLogicNO(dbLastCardCharge.logicNO);
        cardChargeComParam.setSubType(dbLastCardCharge.subType);
        cardChargeComParam.setCardCount(dbLastCardCharge.cardCount);
        cardChargeComParam.setCardOffCount(dbLastCardCharge.cardOffCount);
        cardChargeComParam.setSysTime(dbLastCardCharge.sysTime);
        cardChargeComParam.setCharge(dbLastCardCharge.charge);
        cardChargeComParam.setBalance(dbLastCardCharge.balance);
        cardChargeComParam.setTac(dbLastCardCharge.tac);
        cardChargeComParam.setWriteStatus(dbLastCardCharge.writeStatus);
        cardChargeComParam.setOrder_num(dbLastCardCharge.order_num);
        return cardChargeComParam;
    }

    /**
     * info:从参数对象中去数据去创建数据库对象
     *
     * @param param     CardChargeComParam
     * @param phoneNum String
     * @return DBLastCardCharge
     */
    public static DBLastCardCharge creatDBBeanFromParam(CardChargeComParam param, String phoneNum) {
        // Always returns a fresh DBLastCardCharge; a null param throws NullPointerException at the
        // first getter call, after the phone number has already been set on the new object, which
        // is then discarded.
        DBLastCardCharge dbLastCardCharge = new DBLastCardCharge();
        dbLastCardCharge.setPhoneNum(phoneNum);
        dbLastCardCharge.systemConsult = param.getSystemConsult();
        dbLastCardCharge.terminalSeq = param.getTerminalSeq();
        dbLastCardCharge.logicNO = param.getLogicNO();
        dbLastCardCharge.subType = param.getSubType();
        dbLastCardCharge.cardCount = param.getCardCount();
        dbLastCardCharge.cardOffCount = param.getCardOffCount();
        dbLastCardCharge.sysTime = param.getSysTime();
        dbLastCardCharge.charge = param.getCharge();
        dbLastCardCharge.balance = param.getBalance();
        dbLastCardCharge.tac = param.getTac();
        dbLastCardCharge.writeStatus = param.getWriteStatus();
        dbLastCardCharge.order_num = param.getOrder_num();
        return dbLastCardCharge;
    }

    /**
     * The getters and setters below only read and assign, with no copying or validation.
     */
    public String getBalance() {
        return this.balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCardCount() {
        return this.cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public String getCardOffCount() {
        return this.cardOffCount;
    }

    public void setCardOffCount(String cardOffCount) {
        this.cardOffCount = cardOffCount;
    }

    public String getCharge() {
        return this.charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getLogicNO() {
        return this.logicNO;
    }

    public void setLogicNO(String logicNO) {
        this.logicNO = logicNO;
    }

    public String getOrder_num() {
        return this.order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getSubType() {
        return this.subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSysTime() {
        return this.sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getSystemConsult() {
        return this.systemConsult;
    }

    public void setSystemConsult(String systemConsult) {
        this.systemConsult = systemConsult;
    }

    public String getTac() {
        return this.tac;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public String getTerminalSeq() {
        return this.terminalSeq;
    }

    public void setTerminalSeq(String terminalSeq) {
        this.terminalSeq = terminalSeq;
    }

    public String getWriteStatus() {
        return this.writeStatus;
    }

    public void setWriteStatus(String writeStatus) {
        this.writeStatus = writeStatus;
    }


}
