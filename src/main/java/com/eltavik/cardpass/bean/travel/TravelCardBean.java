/*
 * Holds a travel card's account and card details as plain strings plus one boolean flag, filled
 * through setters and read back through getters with no logic between them. hasAccount starts
 * false and stays false until setHasAccount(true) is called. It is not derived from accountNo,
 * accStatus or any other field.
 */
package com.eltavik.cardpass.bean.travel;

import com.eltavik.cardpass.bean.BaseBean;

import java.io.Serializable;

public class TravelCardBean extends BaseBean implements Serializable {
    /**
     * 账户状态
     */
    private String accStatus;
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
     * 旅游卡状态
     */
    private String cardStatus;
    /**
     * 旅游卡卡种
     */
    private String crdKind;
    /**
     * 旅游卡余额
     */
    private String mainAmt;
    /**
     * 是否已开通账户
     */
    private boolean hasAccount = false;

    public String getAccStatus() {
        return accStatus;
    }

    public String getAccType() {
        return accType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCrdKind() {
        return crdKind;
    }

    /**
     * The balance is text. Parse it before doing arithmetic, and handle null when it was never
     * set.
     */
    public String getMainAmt() {
        return mainAmt;
    }

    /**
     * Because this boolean getter uses the "is" prefix, JavaBeans tools see the property as
     * hasAccount. Renaming the method changes that property name.
     */
    public boolean isHasAccount() {
        return hasAccount;
    }

    public void setAccStatus(String accStatus) {
        this.accStatus = accStatus;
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

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCrdKind(String crdKind) {
        this.crdKind = crdKind;
    }

    public void setHasAccount(boolean hasAccount) {
        this.hasAccount = hasAccount;
    }

    public void setMainAmt(String mainAmt) {
        this.mainAmt = mainAmt;
    }
}
