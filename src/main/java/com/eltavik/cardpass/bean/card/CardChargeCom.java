/*
 * Wraps a ParamBean of twelve string values under one param member. Unlike CardChargeBean, both
 * classes implement Serializable, so instances can go through Java serialization; the nested class
 * must stay serializable too, or writing an outer object with a non-null param would fail. The
 * param field is private here, so it is reached only through getParam and setParam, while the
 * nested fields stay public. All values are null until set.
 */
package com.eltavik.cardpass.bean.card;

import java.io.Serializable;

public class CardChargeCom implements Serializable {

    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean implements Serializable {
        /**
         * Spelled logicNO, unlike logicNo in CardChargeBean.ParamBean and
         * CardMoenthChargeCom.ParamBean, so anything matching members by name treats them as
         * different keys.
         */
        public String logicNO;
        public String subType;
        public String cardCount;
        public String cardOffCount;
        public String sysTime;
        public String charge;
        public String balance;
        public String systemConsult;
        public String tac;
        public String terminalSeq;
        public String writeStatus;
        /**
         * Has no getter or setter, so it is read and written only as the public field, and tools
         * that work only through accessors will not see it.
         */
        public String order_num;// 充值订单号

        public String getSystemConsult() {
            return systemConsult;
        }

        public void setSystemConsult(String systemConsult) {
            this.systemConsult = systemConsult;
        }

        public String getTerminalSeq() {
            return terminalSeq;
        }

        public void setTerminalSeq(String terminalSeq) {
            this.terminalSeq = terminalSeq;
        }

        public String getLogicNO() {
            return logicNO;
        }

        public void setLogicNO(String logicNO) {
            this.logicNO = logicNO;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getCardCount() {
            return cardCount;
        }

        public void setCardCount(String cardCount) {
            this.cardCount = cardCount;
        }

        public String getCardOffCount() {
            return cardOffCount;
        }

        public void setCardOffCount(String cardOffCount) {
            this.cardOffCount = cardOffCount;
        }

        public String getSysTime() {
            return sysTime;
        }

        public void setSysTime(String sysTime) {
            this.sysTime = sysTime;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTac() {
            return tac;
        }

        public void setTac(String tac) {
            this.tac = tac;
        }

        public String getWriteStatus() {
            return writeStatus;
        }

        public void setWriteStatus(String writeStatus) {
            this.writeStatus = writeStatus;
        }
    }
}
