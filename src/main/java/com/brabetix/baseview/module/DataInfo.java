package com.brabetix.baseview.module;

/**
 * Data of the page's issue-card call: the city of the card to install.
 */
public class DataInfo {
    private String cardCity;

    public String getCardCity() {
        return cardCity;
    }
}
