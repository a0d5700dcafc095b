/*
 * Holds three package-private strings, a bank card number, a result code and a result message,
 * each with a plain getter and setter; it extends BaseBean and implements Serializable, and all
 * three fields stay null until set.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class ChinaBankCreateAccountResponseBean extends BaseBean implements Serializable{

    String bankCardNum;
    String resultCode;
    String resultMsg;

    public String getBankCardNum() {
        return bankCardNum;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

}
