/*
 * Describes one travel card order as nine independent strings, set and read through plain
 * accessors. Dates, amounts and the transaction type are kept as text, so callers must parse and
 * null-check them. Nothing links createDate to txnDate or checks the format of either.
 */
package com.eltavik.cardpass.bean.travel;

import com.eltavik.cardpass.bean.BaseBean;

import java.io.Serializable;

/**
 * 旅游卡订单
 */
public class TravelCardOrderBean extends BaseBean implements Serializable {
    /**
     * 账户类型
     */
    private String accType;
    /**
     * 旅游卡账号
     */
    private String accountNo;
    /**
     * 旅游卡号
     */
    private String cardId;
    /**
     * 旅游卡卡种
     */
    private String crdKind;
    /**
     * 创建日期
     */
    private String createDate;
    /**
     * 旅游卡余额
     */
    private String mainAmt;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 交易日期
     */
    private String txnDate;
    /**
     * 交易类型
     */
    private String txnType;

    public String getAccType() {
        return accType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCrdKind() {
        return crdKind;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns the balance recorded with the order as the text that was set. It is not recomputed
     * from any other field.
     */
    public String getMainAmt() {
        return mainAmt;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns the transaction date as set. It can differ from createDate, and neither value is
     * parsed here.
     */
    public String getTxnDate() {
        return txnDate;
    }

    /**
     * The transaction type is an opaque string with no constants in this class, so compare it
     * against the values the source actually sends.
     */
    public String getTxnType() {
        return txnType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCrdKind(String crdKind) {
        this.crdKind = crdKind;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setMainAmt(String mainAmt) {
        this.mainAmt = mainAmt;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

}
