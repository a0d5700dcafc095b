/*
 * Holds fee options as strings. monthMoney and monthTimes start as empty strings, while every
 * other field starts as null.
 */
package com.eltavik.cardpass.bean;

/**
 * 缴费费用
 */
public class MonthCardCostBean {

    public String sign;
    public String name;
    public String cardSubType;
    public String valid;
    public String monthMoney="";
    public String monthTimes="";
    public String maxCharge;
    public String minCharge;
    public String deposit;
    public String needYearAudit;

}
