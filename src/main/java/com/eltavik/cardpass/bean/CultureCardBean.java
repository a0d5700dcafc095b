/*
 * Holds one card's display and account data: three int flags and twelve strings, extending
 * BaseBean and implementing Serializable. Seven setters return this so a card can be built in one
 * chained expression, while the rest return void and must be called separately. No accessor
 * converts or checks values, so amounts such as mainAmt stay as text.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * 卡数据
 */
public class CultureCardBean extends BaseBean implements Serializable {

    int imageRes;//卡图片资源id
    /**
     * Starts at -1, which is neither of the two documented values, so a card whose status was
     * never set can be told apart from one set to 0 or 1.
     */
    int openStatus = -1;//是否已开通0开通 1未开通
    /**
     * Has no initializer, so it defaults to 0, the value the field comment gives for already
     * cleared.
     */
    int cleanFlag;//是否清算 0  已清算  1未清算

    String accStatus;//账户状态
    String accType;//储蓄账户类型
    String accountNo;//储蓄账户
    String crdKind;//卡类型

    String cardID;//卡号
    String mainAmt;//可用钱
    String deputyAmt;//次要钱
    String useYear;//有限月
    String surplusAmt;//剩余导入钱
    String cardStatus;// 卡状态
    String accTypeName;//储蓄卡名
    String cardDes;




    public String getAccStatus() {
        return accStatus;
    }

    public String getAccType() {
        return accType;
    }


    public String getAccTypeName() {
        return accTypeName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getCardDes() {
        return cardDes;
    }

    public String getCardID() {
        return cardID;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public int getCleanFlag() {
        return cleanFlag;
    }

    public String getCrdKind() {
        return crdKind;
    }

    public String getDeputyAmt() {
        return deputyAmt;
    }

    public int getImageRes() {
        return imageRes;
    }

    /**
     * getMainAmtl and setMainAmtl read and write the mainAmt field; no accessor uses the plain
     * mainAmt name.
     */
    public String getMainAmtl() {
        return mainAmt;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public String getSurplusAmt() {
        return surplusAmt;
    }

    public String getUseYear() {
        return useYear;
    }

    public void setAccStatus(String accStatus) {
        this.accStatus = accStatus;
    }

    /**
     * Returns this, so new CultureCardBean().setCardID(id).setImageRes(res) works; void setters
     * such as setAccStatus cannot be chained and must be called after the chain ends.
     */
    public CultureCardBean setAccType(String accType) {
        this.accType = accType;
        return this;
    }

    public CultureCardBean setAccTypeName(String accTypeName) {
        this.accTypeName = accTypeName;
        return this;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public CultureCardBean setCardDes(String cardDes) {
        this.cardDes = cardDes;
        return this;
    }

    public CultureCardBean setCardID(String cardID) {
        this.cardID = cardID;
        return this;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCleanFlag(int cleanFlag) {
        this.cleanFlag = cleanFlag;
    }

    public CultureCardBean setCrdKind(String crdKind) {
        this.crdKind = crdKind;
        return this;
    }

    public void setDeputyAmt(String deputyAmt) {
        this.deputyAmt = deputyAmt;
    }

    public CultureCardBean setImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public void setMainAmtl(String mainAmt) {
        this.mainAmt = mainAmt;
    }

    public CultureCardBean setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
        return this;
    }

    public void setSurplusAmt(String surplusAmt) {
        this.surplusAmt = surplusAmt;
    }

    public void setUseYear(String useYear) {
        this.useYear = useYear;
    }
}
