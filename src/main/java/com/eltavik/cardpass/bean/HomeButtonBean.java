package com.eltavik.cardpass.bean;

/**
 * The home buttons row with the user's balance and points.
 */
public class HomeButtonBean {
    private String cash = "";
    private String point = "";

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
