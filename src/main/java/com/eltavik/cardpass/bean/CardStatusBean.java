/*
 * Holds one status text and a flag marking whether it is the last entry, set through chained
 * setters. status_text has no default, so it stays null until set.
 */
package com.eltavik.cardpass.bean;

public class CardStatusBean {

    boolean isLast = false;
    String status_text;

    public String getStatus_text() {
        return status_text;
    }

    public CardStatusBean setStatus_text(String status_text) {
        this.status_text = status_text;
        return this;
    }

    public boolean isLast() {
        return isLast;
    }

    public CardStatusBean setLast(boolean last) {
        isLast = last;
        return this;
    }
}
