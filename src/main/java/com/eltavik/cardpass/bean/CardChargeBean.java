/*
 * Holder for card charge values: a ParamBean keeps the card and terminal values as Strings and
 * sits inside a wrapper that also carries an isapp flag. Unlike most beans here, it neither
 * extends BaseBean nor implements Serializable.
 */
package com.eltavik.cardpass.bean;

public class CardChargeBean {

    /**
     * Null until setParam is called or the public field is assigned directly; the wrapper never
     * creates one itself.
     */
    public ParamBean param;
    /**
     * Defaults to true for every new instance; nothing here sets it to false.
     */
    public boolean isapp = true;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Static nested, so it can be built on its own and attached through setParam; it is not
     * Serializable either.
     */
    public static class ParamBean {
        /**
         * Every value, amounts and counters included, is a String, so leading zeros and formatting
         * are kept as given. No arithmetic or range check happens here.
         */
        public String balance; // 充值前余额
        public String cardCount; // 卡交易次数
        public String cardOffCount; // 卡脱机交易次数
        public String charge; // 充值金额
        public String keyVersion; // 密钥版本
        /**
         * Fields are public and also have accessors, so either route reads or writes the same
         * value.
         */
        public String logicNo;
        public String mac; // 计算出来的mac码
        public String physicsNo;
        public String preDealTime; // 前置机处理时间
        public String preTerminalNo; // 前置机终端编号
        public String rand;
        public String subType; // 卡子类型

        public String getBalance() {
            return balance;
        }

        public String getCardCount() {
            return cardCount;
        }

        public String getCardOffCount() {
            return cardOffCount;
        }

        public String getCharge() {
            return charge;
        }

        public String getKeyVersion() {
            return keyVersion;
        }

        public String getLogicNo() {
            return logicNo;
        }

        public String getMac() {
            return mac;
        }

        public String getPhysicsNo() {
            return physicsNo;
        }

        public String getPreDealTime() {
            return preDealTime;
        }

        public String getPreTerminalNo() {
            return preTerminalNo;
        }

        public String getRand() {
            return rand;
        }

        public String getSubType() {
            return subType;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCardCount(String cardCount) {
            this.cardCount = cardCount;
        }

        public void setCardOffCount(String cardOffCount) {
            this.cardOffCount = cardOffCount;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public void setKeyVersion(String keyVersion) {
            this.keyVersion = keyVersion;
        }

        public void setLogicNo(String logicNo) {
            this.logicNo = logicNo;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setPhysicsNo(String physicsNo) {
            this.physicsNo = physicsNo;
        }

        public void setPreDealTime(String preDealTime) {
            this.preDealTime = preDealTime;
        }

        public void setPreTerminalNo(String preTerminalNo) {
            this.preTerminalNo = preTerminalNo;
        }

        public void setRand(String rand) {
            this.rand = rand;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }
    }
}
