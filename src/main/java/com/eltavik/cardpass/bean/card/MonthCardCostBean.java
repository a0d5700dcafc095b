/*
 * Public fields only, with no accessors; monthMoney and monthTimes start as empty strings, every
 * other field as null.
 */
package com.eltavik.cardpass.bean.card;

public class MonthCardCostBean {

    public String cardSubType;
    public String deposit;
    public String sign;
    public String name;
    public String valid;
    public String maxCharge;
    public String minCharge;
    public String monthMoney = "";// 月金额
    public String monthTimes = "";// 月次数
    public String needYearAudit;
}
