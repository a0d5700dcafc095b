/*
 * Wraps a ParamBean of eighteen string values under one param member, laid out like
 * CardChargeBean: public fields plus getters and setters on both classes, no Serializable, and no
 * parsing or defaults, so every value is null until set. Compared with CardChargeBean.ParamBean it
 * keeps the shared card fields but has cpuRand in place of rand, drops charge, balance and mac,
 * and adds month count and date fields instead.
 */
package com.eltavik.cardpass.bean.card;

public class CardMonthChargeBean {

    /**
     * Null on a new instance, so param must be set, or getParam() checked, before any nested value
     * is read.
     */
    public ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Static nested, so a ParamBean can be filled on its own and attached afterwards with
     * setParam.
     */
    public static class ParamBean {

        public String logicNo;
        public String physicsNo;
        public String subType;
        public String preTerminalNo;
        public String preDealTime;
        /**
         * Called cpuRand here, while CardChargeBean.ParamBean has rand instead, so code copying
         * between the two by field name will not carry this value across.
         */
        public String cpuRand;
        public String cardCount;
        public String cardOffCount;
        /**
         * monthCount, remnantCount, appMonthCount and currentMonthCount are strings, so any
         * comparison or arithmetic on them needs parsing first; compared as text, "10" sorts
         * before "9".
         */
        public String monthCount;
        public String remnantCount;
        public String keyVersion;
        /**
         * The date fields are plain strings with no format enforced here; two values compare
         * correctly as text only when every value uses the same fixed-width,
         * most-significant-first layout, otherwise text order and time order can differ.
         */
        public String appStartDate;
        public String appEndDate;
        public String currentEndDate;
        public String appMonthCount;
        public String currentMonthCount;
        public String lastStartDate;
        public String lastEndDate;

        /**
         * Accessors follow the field order, and each one only reads or replaces its field, with no
         * copying or validation.
         */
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

        public String getCpuRand() {
            return cpuRand;
        }

        public void setCpuRand(String cpuRand) {
            this.cpuRand = cpuRand;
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

        public String getMonthCount() {
            return monthCount;
        }

        public void setMonthCount(String monthCount) {
            this.monthCount = monthCount;
        }

        public String getRemnantCount() {
            return remnantCount;
        }

        public void setRemnantCount(String remnantCount) {
            this.remnantCount = remnantCount;
        }

        public String getKeyVersion() {
            return keyVersion;
        }

        public void setKeyVersion(String keyVersion) {
            this.keyVersion = keyVersion;
        }

        public String getAppStartDate() {
            return appStartDate;
        }

        public void setAppStartDate(String appStartDate) {
            this.appStartDate = appStartDate;
        }

        public String getAppEndDate() {
            return appEndDate;
        }

        public void setAppEndDate(String appEndDate) {
            this.appEndDate = appEndDate;
        }

        public String getCurrentEndDate() {
            return currentEndDate;
        }

        public void setCurrentEndDate(String currentEndDate) {
            this.currentEndDate = currentEndDate;
        }

        public String getAppMonthCount() {
            return appMonthCount;
        }

        public void setAppMonthCount(String appMonthCount) {
            this.appMonthCount = appMonthCount;
        }

        public String getCurrentMonthCount() {
            return currentMonthCount;
        }

        public void setCurrentMonthCount(String currentMonthCount) {
            this.currentMonthCount = currentMonthCount;
        }

        public String getLastStartDate() {
            return lastStartDate;
        }

        public void setLastStartDate(String lastStartDate) {
            this.lastStartDate = lastStartDate;
        }

        public String getLastEndDate() {
            return lastEndDate;
        }

        public void setLastEndDate(String lastEndDate) {
            this.lastEndDate = lastEndDate;
        }
    }
}
