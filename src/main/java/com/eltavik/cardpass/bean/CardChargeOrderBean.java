/*
 * Plain mutable holder for one charge order: seventeen private fields, each with a getter and a
 * setter that only read or assign it. The amounts needpay, paymoney and totalmoney are floats,
 * identifiers and status codes are ints, and times and references such as create_time and orderno
 * stay as text, so no parsing happens in this class. Unlike ChargeOrderBean in this package, it
 * neither extends a base class nor implements Serializable.
 */
package com.eltavik.cardpass.bean;

/**
 * 公交卡充值订单bean
 */
public class CardChargeOrderBean {

    /**
     * Every field starts at its Java default, null for strings and 0 for numbers, so an order read
     * before being filled reports status 0 and amount 0.0.
     */
    private String create_time;
    private int id;
    /**
     * Amounts are float, which holds about seven significant digits; a value like 0.1 is stored
     * only approximately, so sums of several amounts may differ slightly from the decimal total.
     */
    private float needpay;
    private String orderno;
    private int orderstatus;
    private int ordertype;
    private String paymentnotifystr;
    private String paymenttradeno;
    private float paymoney;
    private int paytype;
    private String remark;
    private int saletype;
    private String targetobject;
    private String targetobjectextend;
    private String targetobjecttype;
    private float totalmoney;
    private int uid;

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public float getNeedpay() {
        return needpay;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public String getPaymentnotifystr() {
        return paymentnotifystr;
    }

    public String getPaymenttradeno() {
        return paymenttradeno;
    }

    public float getPaymoney() {
        return paymoney;
    }

    public int getPaytype() {
        return paytype;
    }

    public String getRemark() {
        return remark;
    }

    public int getSaletype() {
        return saletype;
    }

    public String getTargetobject() {
        return targetobject;
    }

    public String getTargetobjectextend() {
        return targetobjectextend;
    }

    public String getTargetobjecttype() {
        return targetobjecttype;
    }

    public float getTotalmoney() {
        return totalmoney;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Setters accept any value, including negative amounts or null strings, with no checks.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedpay(float needpay) {
        this.needpay = needpay;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public void setPaymentnotifystr(String paymentnotifystr) {
        this.paymentnotifystr = paymentnotifystr;
    }

    public void setPaymenttradeno(String paymenttradeno) {
        this.paymenttradeno = paymenttradeno;
    }

    public void setPaymoney(float paymoney) {
        this.paymoney = paymoney;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }

    public void setTargetobject(String targetobject) {
        this.targetobject = targetobject;
    }

    public void setTargetobjectextend(String targetobjectextend) {
        this.targetobjectextend = targetobjectextend;
    }

    public void setTargetobjecttype(String targetobjecttype) {
        this.targetobjecttype = targetobjecttype;
    }

    public void setTotalmoney(float totalmoney) {
        this.totalmoney = totalmoney;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
