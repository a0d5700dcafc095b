/*
 * Wraps one ParamBean that carries eighteen string fields, among them cardCount, logicNo and
 * several start and end date fields. Both the wrapper's param and every ParamBean field are public
 * and also have plain accessors, so direct field access and the getters or setters read and write
 * the same value. Nothing is parsed, so dates and counts remain text in whatever format the caller
 * supplied, and nothing checks that a start date precedes its end date.
 */
package com.eltavik.cardpass.bean;

/**
 * Unlike CardMoenthChargeCom, neither this class nor its ParamBean implements Serializable, so
 * Java serialization of either throws NotSerializableException.
 */
public class CardMonthChargeBean {

    /**
     * Null until setParam or a direct assignment supplies a ParamBean; getParam then returns that
     * same instance, so changes made through it show up in the wrapper.
     */
    public ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Static nested, so it can be created on its own and attached later with setParam.
     */
    public static class ParamBean {

        /**
         * All eighteen fields start null; an unset date or count stays null, not an empty string.
         */
        public String appEndDate;
        public String appMonthCount;
        public String appStartDate;
        public String cardCount;
        public String cardOffCount;
        /**
         * cpuRand, keyVersion and physicsNo are held as text like the rest; no conversion to bytes
         * or numbers happens here.
         */
        public String cpuRand;
        public String currentEndDate;
        public String currentMonthCount;
        public String keyVersion;
        public String lastEndDate;
        public String lastStartDate;
        public String logicNo;
        public String monthCount;
        public String physicsNo;
        public String preDealTime;
        public String preTerminalNo;
        public String remnantCount;
        public String subType;

        /**
         * Each accessor pair below only returns or assigns its field, with no trimming, copying or
         * format check.
         */
        public String getAppEndDate() {
            return appEndDate;
        }

        public void setAppEndDate(String appEndDate) {
            this.appEndDate = appEndDate;
        }

        public String getAppMonthCount() {
            return appMonthCount;
        }

        public void setAppMonthCount(String appMonthCount) {
            this.appMonthCount = appMonthCount;
        }

        public String getAppStartDate() {
            return appStartDate;
        }

        public void setAppStartDate(String appStartDate) {
            this.appStartDate = appStartDate;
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

        public String getCpuRand() {
            return cpuRand;
        }

        public void setCpuRand(String cpuRand) {
            this.cpuRand = cpuRand;
        }

        public String getCurrentEndDate() {
            return currentEndDate;
        }

        public void setCurrentEndDate(String currentEndDate) {
            this.currentEndDate = currentEndDate;
        }

        public String getCurrentMonthCount() {
            return currentMonthCount;
        }

        public void setCurrentMonthCount(String currentMonthCount) {
            this.currentMonthCount = currentMonthCount;
        }

        public String getKeyVersion() {
            return keyVersion;
        }

        public void setKeyVersion(String keyVersion) {
            this.keyVersion = keyVersion;
        }

        public String getLastEndDate() {
            return lastEndDate;
        }

        public void setLastEndDate(String lastEndDate) {
            this.lastEndDate = lastEndDate;
        }

        public String getLastStartDate() {
            return lastStartDate;
        }

        public void setLastStartDate(String lastStartDate) {
            this.lastStartDate = lastStartDate;
        }

        public String getLogicNo() {
            return logicNo;
        }

        public void setLogicNo(String logicNo) {
            this.logicNo = logicNo;
        }

        public String getMonthCount() {
            return monthCount;
        }

        public void setMonthCount(String monthCount) {
            this.monthCount = monthCount;
        }

        public String getPhysicsNo() {
            return physicsNo;
        }

        public void setPhysicsNo(String physicsNo) {
            this.physicsNo = physicsNo;
        }

        public String getPreDealTime() {
            return preDealTime;
        }

        public void setPreDealTime(String preDealTime) {
            this.preDealTime = preDealTime;
        }

        public String getPreTerminalNo() {
            return preTerminalNo;
        }

        public void setPreTerminalNo(String preTerminalNo) {
            this.preTerminalNo = preTerminalNo;
        }

        public String getRemnantCount() {
            return remnantCount;
        }

        public void setRemnantCount(String remnantCount) {
            this.remnantCount = remnantCount;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }
    }
}
