/*
 * Holds one card order record: a date-time, shop name, order number and details as Strings, plus a
 * double amount. It implements Serializable, so a record can be passed whole in an Intent extra.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class UserCardOrderBean implements Serializable{

    private String datetime;
    private String shop;
    private String ordernumber;
    /**
     * money is a double, so amounts carry binary rounding; for example, 0.1 + 0.2 is stored as
     * 0.30000000000000004.
     */
    private double money;
    private String details;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
