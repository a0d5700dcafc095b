/*
 * Holds one reply page: total counts all matching accounts while data carries only this page's
 * entries, so total can be larger than data's size.
 */
package com.eltavik.cardpass.bean;

import java.util.List;

/**
 * Bank accounts bound for charging: a total and one page of entries.
 */
public class BankQueryBean {
    private int total;
    /**
     * No default list, so it stays null when the reply omits it; check before iterating.
     */
    private List<Data> data;

    public int getTotal() {
        return total;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Read-only entry of one account; with no setters, its values are filled only by writing the
     * fields directly, as a JSON parser does.
     */
    public static class Data {
        private String frontTraceNo;
        private String certNo;
        private String custAccount;
        private String name;
        private String surName;
        private String otherBankCard;

        public String getFrontTraceNo() {
            return frontTraceNo;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getCustAccount() {
            return custAccount;
        }

        public String getName() {
            return name;
        }

        public String getSurName() {
            return surName;
        }

        public String getOtherBankCard() {
            return otherBankCard;
        }
    }
}
