/*
 * Wraps a Serializable ParamBean of nine string values under one param member, so both classes can
 * go through Java serialization together. The param field is public while the nested fields are
 * private, the reverse of CardChargeCom, so nested values are reached only through their getters
 * and setters. Compared with CardChargeCom.ParamBean it has no balance, tac or order_num, and
 * every value is null until set.
 */
package com.eltavik.cardpass.bean.card;

import java.io.Serializable;

public class CardMoenthChargeCom  implements Serializable{

    public ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean  implements Serializable{

        /**
         * Spelled logicNo here but logicNO in CardChargeCom.ParamBean, so the accessor names
         * differ as well: getLogicNo here versus getLogicNO there.
         */
        private String logicNo;
        private String subType;
        private String cardCount;
        private String cardOffCount;
        private String sysTime;
        private String charge;
        private String systemConsult;
        private String writeStatus;
        private String terminalSeq;

        /**
         * The accessor order differs from the field order; each pair still reads and writes only
         * the field of the same name.
         */
        public String getLogicNo() {
            return logicNo;
        }

        public void setLogicNo(String logicNo) {
            this.logicNo = logicNo;
        }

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

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getWriteStatus() {
            return writeStatus;
        }

        public void setWriteStatus(String writeStatus) {
            this.writeStatus = writeStatus;
        }

    }
}
