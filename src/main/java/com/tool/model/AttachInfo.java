package com.tool.model;

/**
 * The attach part of a card request: login token and the city the card is used in.
 */
public class AttachInfo {
    private String consumecardcity;
    private String loginToken;

    public String getConsumecardcity() {
        return consumecardcity;
    }

    public void setConsumecardcity(String consumecardcity) {
        this.consumecardcity = consumecardcity;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
