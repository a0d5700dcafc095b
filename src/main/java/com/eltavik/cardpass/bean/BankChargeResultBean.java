/*
 * Result of a payment: top-level trade fields plus a nested ServiceResponse carrying a response
 * code and message. All values are Strings passed through plain accessors, with no parsing.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * 缴费结果
 */

public class BankChargeResultBean extends com.eltavik.cardpass.bean.BaseBean implements Serializable {
    private String accCurrCode;
    /**
     * Amount, dates and status are kept as Strings, so nothing here converts, compares or
     * validates them.
     */
    private String amount;
    private String custAccount;
    private String errMsg;
    private String otherBankCard;
    /**
     * Null until setServiceResponse is called, so callers reading its code must check for null
     * first.
     */
    private ServiceResponse serviceResponse;
    private String traceNo;
    private String tradeDate;
    private String tradeStatus;

    public String getAccCurrCode() {
        return accCurrCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCustAccount() {
        return custAccount;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getOtherBankCard() {
        return otherBankCard;
    }

    public ServiceResponse getServiceResponse() {
        return serviceResponse;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setAccCurrCode(String accCurrCode) {
        this.accCurrCode = accCurrCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCustAccount(String custAccount) {
        this.custAccount = custAccount;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setOtherBankCard(String otherBankCard) {
        this.otherBankCard = otherBankCard;
    }

    public void setServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    /**
     * Inner, not static. Each instance holds a hidden reference to a BankChargeResultBean, so
     * outside code must create it as outer.new ServiceResponse(). Serializing it also serializes
     * that enclosing object.
     */
    public class ServiceResponse extends com.eltavik.cardpass.bean.BaseBean implements Serializable {
        private String responseCode;
        private String responseMsg;

        public String getResponseCode() {
            return responseCode;
        }

        public String getResponseMsg() {
            return responseMsg;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setResponseMsg(String responseMsg) {
            this.responseMsg = responseMsg;
        }
    }
}
