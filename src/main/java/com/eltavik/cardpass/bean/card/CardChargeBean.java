/*
 * Wraps a single ParamBean of twelve string values so they travel together under one param member.
 * Both the wrapper and the nested class expose public fields alongside getters and setters, and
 * both routes reach the same storage, so a value written one way is visible the other way. Nothing
 * is parsed, checked or defaulted: every field is null until set.
 */
package com.eltavik.cardpass.bean.card;

public class CardChargeBean {

    /**
     * Null on a new instance, so callers must set it before reading nested values or
     * getParam().getLogicNo() throws NullPointerException.
     */
    public ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Static nested, so it can be built without a CardChargeBean instance and then attached with
     * setParam.
     */
    public static class ParamBean {
        public String logicNo;
        public String physicsNo;
        public String subType;
        public String preTerminalNo;
        public String preDealTime;
        /**
         * Named rand here but cpuRand in CardMonthChargeBean.ParamBean, so code copying fields
         * between the two by name will not carry this value across.
         */
        public String rand;
        public String cardCount;
        public String cardOffCount;
        /**
         * charge and balance are strings, so any caller doing arithmetic on them must parse them
         * and deal with null or non-numeric text itself.
         */
        public String charge;
        public String balance;
        public String mac;
        public String keyVersion;

        public String getLogicNo() {
            return logicNo;
        }

        public void setLogicNo(String logicNo) {
            this.logicNo = logicNo;
        }

        public String getPhysicsNo() {
            return physicsNo;
        }

        public void setPhysicsNo(String physicsNo) {
            this.physicsNo = physicsNo;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getPreTerminalNo() {
            return preTerminalNo;
        }

        public void setPreTerminalNo(String preTerminalNo) {
            this.preTerminalNo = preTerminalNo;
        }

        public String getPreDealTime() {
            return preDealTime;
        }

        public void setPreDealTime(String preDealTime) {
            this.preDealTime = preDealTime;
        }

        public String getRand() {
            return rand;
        }

        public void setRand(String rand) {
            this.rand = rand;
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

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getKeyVersion() {
            return keyVersion;
        }

        public void setKeyVersion(String keyVersion) {
            this.keyVersion = keyVersion;
        }
    }
}
