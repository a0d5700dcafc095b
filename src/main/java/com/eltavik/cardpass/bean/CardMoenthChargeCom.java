/*
 * Wraps one ParamBean of nine string fields for a monthly charge and converts it to and from the
 * stored DBLastMonthCharge record. creatParamFromDBBean copies the record's nine fields into a new
 * ParamBean; creatDBBeanFromParam copies the same nine back into a new record and adds the phone
 * number passed in. The outer object only carries the ParamBean, and setParam returns the wrapper
 * so creation and assignment can be chained in one expression.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * Serialization of the whole object works only because ParamBean also implements Serializable;
 * otherwise writing the outer object would fail on the param field with NotSerializableException.
 */
public class CardMoenthChargeCom implements Serializable{
    public ParamBean param;

    /**
     * Static nested, so a ParamBean can be created without an outer instance, as the factories
     * below do.
     */
    public static class ParamBean  implements Serializable{

        /**
         * Fields are private here, unlike the public param field on the outer class, so access
         * goes only through the accessors.
         */
        private String cardCount;
        private String cardOffCount;
        private String charge;
        private String logicNo;
        private String subType;
        private String sysTime;
        private String systemConsult;
        private String terminalSeq;
        private String writeStatus;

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

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getLogicNo() {
            return logicNo;
        }

        public void setLogicNo(String logicNo) {
            this.logicNo = logicNo;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getSysTime() {
            return sysTime;
        }

        public void setSysTime(String sysTime) {
            this.sysTime = sysTime;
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

        public String getWriteStatus() {
            return writeStatus;
        }

        public void setWriteStatus(String writeStatus) {
            this.writeStatus = writeStatus;
        }

    }

    public ParamBean getParam() {
        return param;
    }

    /**
     * Returns this instead of void, so an expression like new CardMoenthChargeCom().setParam(p)
     * yields the filled wrapper.
     */
    public CardMoenthChargeCom setParam(ParamBean param) {
        this.param = param;
        return this;
    }

    /**
     * info:从数据库对象转换数据是参数对象
     *
     * @param dbLastMonthCharge DBLastMonthCharge
     * @return ParamBean
     */
    public static ParamBean creatParamFromDBBean(DBLastMonthCharge dbLastMonthCharge) {
        // The result has no phone number, since ParamBean has no field for it; a null record
        // throws NullPointerException on the first field read.
        ParamBean paramBean = new ParamBean();
        paramBean.setCardCount(dbLastMonthCharge.cardCount);
        paramBean.setCardOffCount(dbLastMonthCharge.cardOffCount);
        paramBean.setCharge(dbLastMonthCharge.charge);
        paramBean.setLogicNo(dbLastMonthCharge.logicNo);
        paramBean.setSubType(dbLastMonthCharge.subType);
        paramBean.setSysTime(dbLastMonthCharge.sysTime);
        paramBean.setSystemConsult(dbLastMonthCharge.systemConsult);
        paramBean.setTerminalSeq(dbLastMonthCharge.terminalSeq);
        paramBean.setWriteStatus(dbLastMonthCharge.writeStatus);
        return paramBean;
    }

    /**
     * info:从参数对象中去数据去创建数据库对象
     *
     * @param param     ParamBean
     * @param phoneNum String
     * @return DBLastMonthCharge
     */
    public static DBLastMonthCharge creatDBBeanFromParam(ParamBean param, String phoneNum) {
        // The phone number is set before the param is read, so a null param throws only after the
        // new record has been partly built, and that record is then lost.
        DBLastMonthCharge dbLastMonthCharge = new DBLastMonthCharge();
        dbLastMonthCharge.setPhoneNum(phoneNum);
        dbLastMonthCharge.cardCount = param.getCardCount();
        dbLastMonthCharge.cardOffCount = param.getCardOffCount();
        dbLastMonthCharge.charge = param.getCharge();
        dbLastMonthCharge.logicNo = param.getLogicNo();
        dbLastMonthCharge.subType = param.getSubType();
        dbLastMonthCharge.sysTime = param.getSysTime();
        dbLastMonthCharge.systemConsult = param.getSystemConsult();
        dbLastMonthCharge.terminalSeq = param.getTerminalSeq();
        dbLastMonthCharge.writeStatus = param.getWriteStatus();
        return dbLastMonthCharge;
    }
}
