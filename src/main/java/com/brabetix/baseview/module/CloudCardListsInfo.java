/*
 * Plain holder for one card list entry: six strings covering fee, benefit text, business state,
 * photo path, city code and city name, with matching getters and setters.
 */
package com.brabetix.baseview.module;

/**
 * Every field stays null until its setter is called. No setter checks, trims or converts its
 * value.
 */
public class CloudCardListsInfo {
    private String basefee;
    private String benefitmsg;
    private String bizState;
    private String cardphotopath;
    private String citycode;
    private String cityname;

    public String getBasefee() {
        return basefee;
    }

    public String getBenefitmsg() {
        return benefitmsg;
    }

    public String getBizState() {
        return bizState;
    }

    public String getCardphotopath() {
        return cardphotopath;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public void setBasefee(String basefee) {
        this.basefee = basefee;
    }

    public void setBenefitmsg(String benefitmsg) {
        this.benefitmsg = benefitmsg;
    }

    public void setBizState(String bizState) {
        this.bizState = bizState;
    }

    public void setCardphotopath(String cardphotopath) {
        this.cardphotopath = cardphotopath;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
}
